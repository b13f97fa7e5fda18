// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH), which no registry serves: the footer that shows the load-more state.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

/**
 * BRVAH's version builds the footer from layout ids that subclasses return.
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** Makes the footer view. */
    public abstract View createView(ViewGroup parent);

    /** Shows the current status in a footer view made by createView. */
    public abstract void convert(View view);
}
