/*
 * Callers set the laid-out position and the offsets, then call onViewLayout to shift the view to
 * match.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Keeps a view moved by an offset from the place its layout gave it: layoutTop/layoutLeft are
 * the laid-out position, offsetTop/offsetLeft the wanted offset, and onViewLayout moves the view
 * so that both hold again (own copy of the design library's internal helper).
 */
public class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void onViewLayout() {
        // Moves the view by the wanted offset minus the current one. With layoutTop 100, current
        // top 110 and offsetTop 30, the view moves by 30 - 10 = 20 to 130. Calling it again then
        // moves the view by 0.
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }
}
