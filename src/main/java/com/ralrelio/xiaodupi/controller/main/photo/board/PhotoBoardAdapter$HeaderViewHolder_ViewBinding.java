/*
 * Fills the header row holder's three visibility groups and six text views from its inflated
 * layout, and clears them again on unbind. Every lookup is required, so a layout that lacks any of
 * these ids makes construction throw. The adapter shows the single-title set or the two
 * board-title sets by toggling these groups.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoBoardAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private PhotoBoardAdapter.HeaderViewHolder target;

    public PhotoBoardAdapter$HeaderViewHolder_ViewBinding(PhotoBoardAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        // Each Group shows or hides a whole set of title and count views together, so one
        // visibility call in the adapter switches a layout mode.
        target.groupSingleTitle = Utils.findRequiredViewAsType(source, R.id.group_single_title, "field 'groupSingleTitle'", Group.class);
        target.groupBoard1Title = Utils.findRequiredViewAsType(source, R.id.group_board1_title, "field 'groupBoard1Title'", Group.class);
        target.groupBoard2Title = Utils.findRequiredViewAsType(source, R.id.group_board2_title, "field 'groupBoard2Title'", Group.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvBoard1Title = Utils.findRequiredViewAsType(source, R.id.tv_board1_title, "field 'tvBoard1Title'", TextView.class);
        target.tvBoard1Num = Utils.findRequiredViewAsType(source, R.id.tv_board1_num, "field 'tvBoard1Num'", TextView.class);
        target.tvBoard2Title = Utils.findRequiredViewAsType(source, R.id.tv_board2_title, "field 'tvBoard2Title'", TextView.class);
        target.tvBoard2Num = Utils.findRequiredViewAsType(source, R.id.tv_board2_num, "field 'tvBoard2Num'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoBoardAdapter.HeaderViewHolder holder = target;
        // A second unbind finds target already null and throws, since the holder's fields were
        // already cleared.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        holder.groupSingleTitle = null;
        holder.groupBoard1Title = null;
        holder.groupBoard2Title = null;
        holder.tvTitle = null;
        holder.tvNum = null;
        holder.tvBoard1Title = null;
        holder.tvBoard1Num = null;
        holder.tvBoard2Title = null;
        holder.tvBoard2Num = null;
    }
}
