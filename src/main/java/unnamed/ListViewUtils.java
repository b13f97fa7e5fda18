/*
 * One helper that turns a data index into a list position by skipping the pull-to-refresh list's
 * header views.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Scrolling of the pull-to-refresh lists.
 */
public final class ListViewUtils {
    private ListViewUtils() {
    }

    /**
     * Brings the item at that index of the list's data to the top; the list's own header views
     * come before the data.
     */
    public static void scrollListViewToPosition(PullToRefreshListView pullListView, int position) {
        ListView listView = pullListView.getRefreshableView();
        // Example: with 2 header views, data index 3 selects list position 5.
        listView.setSelection(position + listView.getHeaderViewsCount());
    }
}
