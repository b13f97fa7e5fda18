// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: the pull-to-refresh header of an LRecyclerView.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface IRefreshHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    void onReset();

    void onPrepare();

    void onRefreshing();

    /** offSet is this move's distance, sumOffSet the whole pull so far. */
    void onMove(float offSet, float sumOffSet);

    /** Called when the finger lifts; returns whether a refresh starts. */
    boolean onRelease();

    void refreshComplete();

    View getHeaderView();

    int getVisibleHeight();
}
