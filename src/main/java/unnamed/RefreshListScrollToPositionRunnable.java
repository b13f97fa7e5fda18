/*
 * Runnable that smooth-scrolls a pull-to-refresh list's inner ListView so the item at position
 * lands with offset 0 from the top. Posting it delays the scroll until the thread's current work
 * is done.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Smooth-scrolls the refreshable list so position sits at the top edge.
 */
public final class RefreshListScrollToPositionRunnable implements Runnable {

    final PullToRefreshListView refreshListView;
    final int position;

    public RefreshListScrollToPositionRunnable(PullToRefreshListView refreshListView, int position) {
        this.refreshListView = refreshListView;
        this.position = position;
    }

    @Override
    public final void run() {
        ListView listView = refreshListView.getRefreshableView();
        listView.smoothScrollToPositionFromTop(position, 0);
    }

}
