/*
 * Binds PhotoBoardView's single BoardContentView field by id and clears it on unbind. The lookup
 * throws if the view is missing or is not a BoardContentView, and a second unbind throws as well.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoBoardView_ViewBinding implements Unbinder {
  private PhotoBoardView target;

  public PhotoBoardView_ViewBinding(PhotoBoardView target, View source) {
    this.target = target;

    target.boardContentView = Utils.findRequiredViewAsType(source, R.id.view_board_content, "field 'boardContentView'", BoardContentView.class);
  }

  @Override
  public void unbind() {
    PhotoBoardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boardContentView = null;
  }
}
