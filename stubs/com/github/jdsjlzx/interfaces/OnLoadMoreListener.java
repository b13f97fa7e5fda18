// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: a listener of an LRecyclerView.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
