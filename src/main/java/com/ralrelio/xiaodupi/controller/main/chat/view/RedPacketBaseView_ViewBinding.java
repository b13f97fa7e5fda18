/*
 * Extends the base chat-message binding with the red packet's image, name and role views, and
 * wires a debounced click on the packet image to clickIvRedPacket. Construction binds the
 * superclass fields first. unbind releases this level's fields and listener and then calls
 * super.unbind, so teardown runs from the subclass down to the base.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class RedPacketBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  private RedPacketBaseView target;

  private View ivRedPacketView;

  public RedPacketBaseView_ViewBinding(final RedPacketBaseView redPacketBaseView, View view) {
    super(redPacketBaseView, view);
    this.target = redPacketBaseView;
    // Found once and kept both as the ivRedPacket field and in ivRedPacketView, so unbind can
    // remove the click listener after the field has been nulled.
    View view1 = Utils.findRequiredView(view, R.id.iv_red_packet, "field 'ivRedPacket' and method 'clickIvRedPacket'");
    redPacketBaseView.ivRedPacket = Utils.castView(view1, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
    this.ivRedPacketView = view1;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap triggers clickIvRedPacket once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // clickIvRedPacket is overridden in the left and right views, so this call runs their
        // versions.
        redPacketBaseView.clickIvRedPacket();
      }
    });
    redPacketBaseView.groupMemberName = Utils.findRequiredViewAsType(view, R.id.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
    redPacketBaseView.tvRole = Utils.findRequiredViewAsType(view, R.id.tv_role, "field 'tvRole'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketBaseView redPacketBaseView = this.target;
    if(redPacketBaseView == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      redPacketBaseView.ivRedPacket = null;
      redPacketBaseView.groupMemberName = null;
      redPacketBaseView.tvRole = null;
      // The listener is removed before super.unbind tears down the base fields.
      this.ivRedPacketView.setOnClickListener(null);
      this.ivRedPacketView = null;
      super.unbind();
    }
  }
}
