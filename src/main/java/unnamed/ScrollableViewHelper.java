/*
 * Subclasses decide, from the view currently held, whether the page is at its top; the held view
 * is replaced each time the pager moves to another page.
 */
package unnamed;

import android.view.View;

/**
 * Keeps the scrolling view of the current pager page for a sticky layout, which lets the page
 * scroll only once its header is gone, and hands the header back only when the page is at its top.
 */
public abstract class ScrollableViewHelper {

    private View currentScrollableView;

    public View getCurrentScrollableView() {
        return currentScrollableView;
    }

    public void setCurrentScrollableView(View view) {
        currentScrollableView = view;
    }

    /**
     * The header is handed back to the sticky layout only when this returns true.
     */
    public abstract boolean isTop();
}
