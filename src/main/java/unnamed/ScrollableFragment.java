/*
 * A pager page hands over the view that scrolls inside it, so the sticky layout can check where
 * that view is.
 */
package unnamed;

import android.view.View;

/**
 * A pager page whose scrolling view the sticky keyboard layout watches.
 */
public interface ScrollableFragment {
    View getScrollableView();
}
