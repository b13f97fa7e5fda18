/*
 * Fills the list row holder's left and right name views by id and clears them on unbind, throwing
 * if unbind runs twice.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoBoardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private PhotoBoardAdapter.ItemViewHolder target;

    public PhotoBoardAdapter$ItemViewHolder_ViewBinding(PhotoBoardAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first means a repeat unbind fails at the check instead of clearing fields
        // twice.
        PhotoBoardAdapter.ItemViewHolder holder = target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        holder.tvLeft = null;
        holder.tvRight = null;
    }
}
