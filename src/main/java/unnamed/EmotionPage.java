/*
 * A page meets ScrollableFragment just by returning its content view, which getScrollableView
 * reuses.
 */
package unnamed;

import android.view.View;

/**
 * An emoticon picker page; its content view is the view that scrolls.
 */
public interface EmotionPage extends ScrollableFragment {
    View getContentView();

    @Override
    default View getScrollableView() {
        return getContentView();
    }
}
