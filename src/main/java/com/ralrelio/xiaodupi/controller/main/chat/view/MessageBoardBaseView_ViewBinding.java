/*
 * Fills MessageBoardBaseView's boardContentView from the layout after the parent chat-message
 * bindings are done, and clears it again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.view.board.BoardContentView;

import unnamed.R;

public class MessageBoardBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  private MessageBoardBaseView target;

  public MessageBoardBaseView_ViewBinding(MessageBoardBaseView target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or that view is not a BoardContentView.
    target.boardContentView = Utils.findRequiredViewAsType(source, R.id.view_board_content, "field 'boardContentView'", BoardContentView.class);
  }

  @Override
  public void unbind() {
    MessageBoardBaseView target = this.target;
    // The target is cleared first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boardContentView = null;

    super.unbind();
  }
}
