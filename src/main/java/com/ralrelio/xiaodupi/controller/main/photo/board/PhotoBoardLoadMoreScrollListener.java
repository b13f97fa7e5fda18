/*
 * Scroll listener for the board list that asks the activity for the next page when the list cannot
 * scroll further down. It uses the activity's loadingMore flag and isAllFinished to avoid
 * duplicate or pointless requests.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;


/**
 * Triggers the next page load when scrolling settles at the bottom of the list.
 */
final class PhotoBoardLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final PhotoBoardActivity activity;

    PhotoBoardLoadMoreScrollListener(PhotoBoardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // the list can no longer scroll down: load the next page
        if (!ViewCompat.canScrollVertically(recyclerView, 1) && !activity.loadingMore && !activity.isAllFinished()) {
            // Set before the call so a scroll event fired during the request is ignored.
            activity.loadingMore = true;
            // The request runs with loadingMore already true; only the activity can clear it
            // again.
            PhotoBoardActivity.loadMoreBoardData(activity);
        }
    }
}
