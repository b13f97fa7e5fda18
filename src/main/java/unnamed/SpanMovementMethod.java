/*
 * Records on every finger-up whether the touch landed on a LinkSpan by setting the TextView's tag
 * to true or false. It then lets the base class handle the event and always reports the event
 * consumed. getInstance gives one shared instance, and linkTouchEnabled is a public static flag
 * that this class only initialises.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import unnamed.PhotoItemListener.LinkSpan;

public final class SpanMovementMethod extends BaseMovementMethod
{
    private static SpanMovementMethod instance;
    public static boolean linkTouchEnabled;
    
    static {
        SpanMovementMethod.instance = null;
        SpanMovementMethod.linkTouchEnabled = false;
    }
    
    @Override
    public final boolean onTouchEvent(final TextView textView, final Spannable text, final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        // Only action 1 runs the hit test; every other action goes straight to the base class.
        if (action == 1) {
            // Removes the padding and adds the scroll offset to turn the touch point into layout
            // coordinates, so a scrolled view still maps to the right line.
            final int x = (int)motionEvent.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
            final int y = (int)motionEvent.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
            final Layout layout = textView.getLayout();
            final int lineForVertical = layout.getLineForVertical(y);
            // Finds the line from y, then the character offset nearest x on that line.
            final int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, (float)x);
            LinkSpan span;
            // Offsets at the end of the line do not count as a touch on a link
            if (offsetForHorizontal != layout.getLineEnd(lineForVertical)) {
                // The offset just before the line end is excluded as well, so both of the last two
                // offsets count as a miss.
                if (offsetForHorizontal != layout.getLineEnd(lineForVertical) - 1) {
                    // getSpans with an empty range returns the spans that cover that offset, and
                    // only the first match is used.
                    final LinkSpan[] spans = text.getSpans(offsetForHorizontal, offsetForHorizontal, LinkSpan.class);
                    if (spans.length > 0) {
                        span = spans[0];
                    }
                    else {
                        span = null;
                    }
                }
                else {
                    span = null;
                }
            }
            else {
                span = null;
            }
            if (span != null) {
                // The tag is overwritten on every finger-up, so a reader never sees a result from
                // an earlier tap.
                textView.setTag((Object)true);
            }
            else {
                textView.setTag((Object)false);
            }
        }
        super.onTouchEvent(textView, text, motionEvent);
        return true;
    }
    
    /**
     * Lazily creates the shared instance on first call.
     */
    public static MovementMethod getInstance() {
        if (SpanMovementMethod.instance == null) {
            SpanMovementMethod.instance = new SpanMovementMethod();
        }
        return SpanMovementMethod.instance;
    }
}
