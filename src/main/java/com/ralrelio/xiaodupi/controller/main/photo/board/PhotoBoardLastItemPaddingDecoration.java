/*
 * Item decoration for the board list that adds a bottom gap under the last adapter item, but only
 * once the activity reports that every page is loaded. Before that, no offsets are added.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Adds bottom padding under the last adapter item, but only once the activity reports all pages
 * loaded.
 */
final class PhotoBoardLastItemPaddingDecoration extends RecyclerView.ItemDecoration {
    final PhotoBoardActivity activity;

    PhotoBoardLastItemPaddingDecoration(PhotoBoardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // once everything is loaded, leave extra space below the last item
        if (activity.isAllFinished()) {
            // An empty adapter gives count - 1 == -1, which equals the NO_POSITION returned for a
            // detached view, so that view would get the padding.
            int count = activity.adapter.getItemCount();
            // Converted on every call so the gap tracks the current density; 120dp is 360px at
            // density 3.
            int bottom = AutoSizeUtils.dp2px(view.getContext(), 120f);
            // Only the view at the last adapter position gets the gap; every other view keeps zero
            // offsets because outRect is left untouched.
            if (parent.getChildAdapterPosition(view) == count - 1) {
                outRect.bottom = bottom;
            }
        }
    }
}
