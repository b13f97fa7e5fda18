/*
 * A single callback: the list's owner calls loadMore to ask for the next page.
 */
package com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore;

/**
 * Loads the next page when a PtrFrameLayout's list reaches its end; the loader then calls loadMoreComplete(hasMore).
 */
public interface OnLoadMoreListener {
    void loadMore();
}
