/*
 * Keeps no state: each list event goes straight to the Callback, the scroll state unchanged and
 * each scroll turned into a single pixel offset.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener of the chat tab's list: it tells the owner when scrolling starts and stops (the
 * list's scroll state) and how far the list's top has moved up.
 */
public final class ChatScrollListener implements AbsListView.OnScrollListener {
    final Callback callback;

    public ChatScrollListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        callback.onTabStateChanged(scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        // No child has been laid out yet, for example in an empty list, so there is no offset to
        // report.
        if (first == null) {
            return;
        }
        // Past the first row (the header) the list has moved at least a screen.
        callback.onScroll(view, firstVisibleItem == 0 ? -first.getTop() : view.getHeight());
    }

    public interface Callback {
        /** The list's scroll state (AbsListView.OnScrollListener.SCROLL_STATE_*). */
        void onTabStateChanged(int scrollState);

        /**
         * Pixels the list's top has moved up: a first row whose top is at -40 gives 40, and once
         * that row is off screen the offset is the list's height.
         */
        void onScroll(AbsListView view, int offset);
    }
}
