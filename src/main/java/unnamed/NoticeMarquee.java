/*
 * A lazily created singleton. Its running flag lets showNotices work only between start and stop,
 * and shownCount remembers how much of the caller's growing list has been scheduled. Each call
 * subscribes an interval on the main thread. PrizeDrawNoticeIndexFunction turns ticks into list
 * indexes, and PrizeDrawNoticeObserver, sharing the same PrizeDrawNotices, shows the notices and
 * then runs the completion.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.prizeDraw.NoticeBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The winners ticker of the old prize-draw screen, on the same pieces as PrizeDrawNotices: every 2 s
 * the next notice slides into the container. The caller hands over the whole list it has loaded so
 * far; the ticker goes on from the first notice it has not shown yet. On the last page
 * (isFinish 1) it loops without end, otherwise it asks for the next page after the last notice,
 * passing the label then on screen.
 */
public final class NoticeMarquee {

    public static final String TYPE_PRIZE_DRAW = PrizeDrawNotices.PRIZE_TYPE;

    public interface OnLoadMoreListener {
        void onLoadMore(TextView label);
    }

    private static NoticeMarquee instance;

    private final PrizeDrawNotices notices = new PrizeDrawNotices();
    private boolean running;
    /**
     * Reset only by stop, so a new screen must call stop and start to begin from its first notice.
     */
    private int shownCount;

    public static synchronized NoticeMarquee getInstance() {
        if (instance == null) {
            instance = new NoticeMarquee();
        }
        return instance;
    }

    public void start() {
        running = true;
    }

    /** Ends the ticking and forgets what was shown; the next screen starts from its first notice. */
    public void stop() {
        running = false;
        notices.subscriptions.clear();
        shownCount = 0;
    }

    public void showNotices(Context context, String type, final RelativeLayout container, List<NoticeBean> list,
                            int isFinish, final OnLoadMoreListener listener) {
        // Ignored before start, after stop and for an empty list; list must not be null.
        if (!running || list.isEmpty()) {
            return;
        }
        boolean loop = isFinish == 1;
        // Example: with 3 notices shown before and a list of 8 now, start is 3. Passing the same 8
        // again gives start 0, which replays from the first notice.
        int start = shownCount < list.size() ? shownCount : 0;
        // Without looping, the ticks cover the unshown notices plus one: start 3 of 8 gives 6.
        int count = loop ? Integer.MAX_VALUE : list.size() - start + 1;
        // Set before any tick runs, so the next page's call continues after the end of this list.
        shownCount = list.size();
        Observable.interval(0L, 2L, TimeUnit.SECONDS)
                .take(count)
                .map(new PrizeDrawNoticeIndexFunction(notices, loop, count, start, list.size()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrizeDrawNoticeObserver(notices, list, container, context, type, new PrizeDrawNotices.Completion() {
                    @Override
                    public void onComplete() {
                        // The last child is taken as the label on screen, so it must be a
                        // TextView; an empty container hands onLoadMore null.
                        int children = container.getChildCount();
                        listener.onLoadMore(children > 0 ? (TextView) container.getChildAt(children - 1) : null);
                    }
                }));
    }

    /** Puts the given label (back) into the container, as the notice shown while the next page loads. */
    public void showLabel(Context context, RelativeLayout container, TextView label) {
        // addView throws for a view that already has a parent, so a label still attached anywhere
        // is left in place.
        if (label.getParent() == null) {
            container.addView(label);
        }
    }
}
