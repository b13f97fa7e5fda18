/*
 * Looks up nine child views of a PhotoShareBoardContentView by resource id and stores them in the
 * target's fields, and unbind nulls those fields again. The constructor must run before unbind,
 * and unbind works only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoShareBoardContentView_ViewBinding implements Unbinder {
    private PhotoShareBoardContentView target;

    /**
     * Every lookup is required, so a layout lacking any of these ids makes construction fail
     * instead of leaving a null field.
     */
    public PhotoShareBoardContentView_ViewBinding(PhotoShareBoardContentView target, View source) {
        this.target = target;

        target.tvSingleBoardTitle = Utils.findRequiredViewAsType(source, R.id.tv_single_board_title, "field 'tvSingleBoardTitle'", TextView.class);
        target.tvBoard1Title = Utils.findRequiredViewAsType(source, R.id.tv_board1_title, "field 'tvBoard1Title'", TextView.class);
        target.tvBoard2Title = Utils.findRequiredViewAsType(source, R.id.tv_board2_title, "field 'tvBoard2Title'", TextView.class);
        // The three board views are kept as plain View with no cast, so any view type in the
        // layout fits.
        target.viewBoard = Utils.findRequiredView(source, R.id.view_board, "field 'viewBoard'");
        target.viewBoard1 = Utils.findRequiredView(source, R.id.view_board1, "field 'viewBoard1'");
        target.viewBoard2 = Utils.findRequiredView(source, R.id.view_board2, "field 'viewBoard2'");
        target.tvBoard1Name1 = Utils.findRequiredViewAsType(source, R.id.tv_board1_name1, "field 'tvBoard1Name1'", TextView.class);
        target.tvBoard2Name1 = Utils.findRequiredViewAsType(source, R.id.tv_board2_name1, "field 'tvBoard2Name1'", TextView.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        PhotoShareBoardContentView target = this.target;
        // Target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSingleBoardTitle = null;
        target.tvBoard1Title = null;
        target.tvBoard2Title = null;
        target.viewBoard = null;
        target.viewBoard1 = null;
        target.viewBoard2 = null;
        target.tvBoard1Name1 = null;
        target.tvBoard2Name1 = null;
        target.clContent = null;
    }
}
