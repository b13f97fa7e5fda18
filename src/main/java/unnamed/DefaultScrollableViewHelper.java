/*
 * Decides whether a page is at its top from the view that ScrollableViewHelper reports as current.
 */
package unnamed;

import android.view.View;

/**
 * A page is at its top when its view cannot scroll further up (or when there is no view).
 */
public class DefaultScrollableViewHelper extends ScrollableViewHelper {

    @Override
    public boolean isTop() {
        View view = getCurrentScrollableView();
        // canScrollVertically(-1) asks whether the view can still move up, so false means it is
        // already at the top.
        return view == null || !view.canScrollVertically(-1);
    }
}
