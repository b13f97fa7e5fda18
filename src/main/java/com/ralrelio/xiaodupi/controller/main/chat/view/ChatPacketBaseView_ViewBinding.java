/*
 * Binds imageContent and routes its clicks to clickPacket through a debouncing listener. unbind
 * clears the field, removes the click listener and then lets the base binding clear its own
 * fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class ChatPacketBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  private ChatPacketBaseView target;

  private View viewImageContent;

  public ChatPacketBaseView_ViewBinding(final ChatPacketBaseView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.imageContent, "field 'imageContent' and method 'clickPacket'");
    target.imageContent = Utils.castView(view, R.id.imageContent, "field 'imageContent'", ImageView.class);
    // The view is kept so unbind can remove the listener after the target's field has been set to
    // null.
    viewImageContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPacket();
      }
    });
  }

  @Override
  public void unbind() {
    ChatPacketBaseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageContent = null;

    viewImageContent.setOnClickListener(null);
    viewImageContent = null;

    super.unbind();
  }
}
