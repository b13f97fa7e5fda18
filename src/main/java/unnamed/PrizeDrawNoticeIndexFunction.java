/*
 * Maps each tick number of an RxJava stream to the index of the notice to show.
 * PrizeDrawNoticeObserver.onNext reads that index and shows nothing for -1.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class PrizeDrawNoticeIndexFunction implements Function {

    PrizeDrawNotices owner;
    boolean loop;
    int count, start, size;

    public PrizeDrawNoticeIndexFunction(PrizeDrawNotices owner, boolean loop, int count, int start, int size) {
        this.owner = owner;
        this.loop = loop;
        this.count = count;
        this.start = start;
        this.size = size;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        // Tick number l becomes the index (l + start) % size, so notices cycle from start. Without
        // looping, the last tick gives -1. With start 2 and size 3, ticks 0, 1, 2 give 2, 0, 1.
        long l = (long)value;
        // Only equality is tested: with loop false and count 5, tick 4 gives -1 while ticks 0 to 3
        // give indices.
        if (!loop && l == count - 1) {
            return -1;
        }
        else {
            return (int)(l + start) % size;
        }
    }

}
