/*
 * Binds ChatGameBaseView's game fields on top of the parent message bindings and routes content
 * clicks to ClickGame. The superclass binds first in the constructor. unbind clears this level's
 * fields and listener before calling super.unbind, so each level releases its own references.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ChatGameBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  /**
   * This level's typed reference; the parent binding keeps its own.
   */
  private ChatGameBaseView target;

  private View contentLayoutView;

  public ChatGameBaseView_ViewBinding(final ChatGameBaseView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.gameTitle = Utils.findRequiredViewAsType(source, R.id.game_title, "field 'gameTitle'", XDPTextView.class);
    target.gameState = Utils.findRequiredViewAsType(source, R.id.game_state_text, "field 'gameState'", XDPTextView.class);
    target.gamePlayerNum = Utils.findRequiredViewAsType(source, R.id.game_player_num, "field 'gamePlayerNum'", XDPTextView.class);
    // One lookup serves both the field and the click method. castView then checks that the view is
    // a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout' and method 'ClickGame'");
    target.contentLayout = Utils.castView(view, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener.
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickGame();
      }
    });
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatGameBaseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTitle = null;
    target.gameState = null;
    target.gamePlayerNum = null;
    target.contentLayout = null;
    target.ivFinish = null;

    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;

    // The parent is cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
