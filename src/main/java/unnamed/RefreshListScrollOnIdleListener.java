/*
 * Scroll listener for a pull-to-refresh list that, the first time scrolling goes idle, posts a
 * smooth scroll that brings position to the list's top edge. The shared flag is set only inside
 * the posted run, so idle states that arrive before it runs can post again.
 */
package unnamed;

import android.os.Handler;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Smooth-scrolls to position once, on the first idle scroll state. scrolled is a one-element array
 * so the creator sees the flag change.
 */
public final class RefreshListScrollOnIdleListener implements AbsListView.OnScrollListener {

    final boolean[] scrolled;
    final PullToRefreshListView refreshListView;
    final int position;

    public RefreshListScrollOnIdleListener(boolean[] scrolled, PullToRefreshListView refreshListView, int position) {
        this.scrolled = scrolled;
        this.refreshListView = refreshListView;
        this.position = position;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int state) {
        // State 0 is SCROLL_STATE_IDLE. Posting defers the scroll until the current callback
        // returns.
        if (state == 0 && !scrolled[0]) {
            // new Handler() binds to the calling thread's looper, which here is the UI thread that
            // delivers the scroll callbacks.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    ListView listView = refreshListView.getRefreshableView();
                    listView.smoothScrollToPositionFromTop(position, 0);
                    scrolled[0] = true;
                }
            });
        }
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
