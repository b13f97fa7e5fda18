/*
 * A labelled span with a summary; hasRange is true only when end exceeds start.
 */
package unnamed;

public final class LabelRange {
    public int end;
    public String label;
    public String summary;
    public int start;

    public final boolean hasRange() {
        return this.end - this.start > 0;
    }
}
