/*
 * Connects BoardContentView's annotated fields to the views in its inflated layout, and later
 * releases them. Each lookup finds the view by id under source, and throws with the field name in
 * its message if the view is absent. unbind nulls every field the constructor set and refuses a
 * second call.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class BoardContentView_ViewBinding implements Unbinder {
  private BoardContentView target;

  public BoardContentView_ViewBinding(BoardContentView target, View source) {
    this.target = target;

    target.tvBoardTitle = Utils.findRequiredViewAsType(source, R.id.tv_board_title, "field 'tvBoardTitle'", TextView.class);
    target.tvSingleBoardTitle = Utils.findRequiredViewAsType(source, R.id.tv_single_board_title, "field 'tvSingleBoardTitle'", TextView.class);
    target.tvBoard1Title = Utils.findRequiredViewAsType(source, R.id.tv_board1_title, "field 'tvBoard1Title'", TextView.class);
    target.tvBoard2Title = Utils.findRequiredViewAsType(source, R.id.tv_board2_title, "field 'tvBoard2Title'", TextView.class);
    // viewBoard and its two siblings are plain View fields, so they are looked up without a type
    // check. The typed fields, including the Group and the inner ConstraintLayout, are checked
    // against their class.
    target.viewBoard = Utils.findRequiredView(source, R.id.view_board, "field 'viewBoard'");
    target.viewBoard1 = Utils.findRequiredView(source, R.id.view_board1, "field 'viewBoard1'");
    target.viewBoard2 = Utils.findRequiredView(source, R.id.view_board2, "field 'viewBoard2'");
    target.tvBoard1Name1 = Utils.findRequiredViewAsType(source, R.id.tv_board1_name1, "field 'tvBoard1Name1'", TextView.class);
    target.tvBoard2Name1 = Utils.findRequiredViewAsType(source, R.id.tv_board2_name1, "field 'tvBoard2Name1'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.groupStar = Utils.findRequiredViewAsType(source, R.id.group_star, "field 'groupStar'", Group.class);
  }

  @Override
  public void unbind() {
    BoardContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind fail at the check above.
    this.target = null;

    target.tvBoardTitle = null;
    target.tvSingleBoardTitle = null;
    target.tvBoard1Title = null;
    target.tvBoard2Title = null;
    target.viewBoard = null;
    target.viewBoard1 = null;
    target.viewBoard2 = null;
    target.tvBoard1Name1 = null;
    target.tvBoard2Name1 = null;
    target.clContent = null;
    target.groupStar = null;
  }
}
