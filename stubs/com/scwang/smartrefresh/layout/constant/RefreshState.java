// Stand-in for SmartRefreshLayout, which no registry serves: the states of a refresh.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Only the pull-down refresh states; the library also has load-more and two-level states.
     */
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
