/*
 * Adds only a debounced click listener on iv_red_packet, which replaces the one from
 * RedPacketBaseView_ViewBinding and calls this subclass's clickIvRedPacket. unbind removes that
 * listener and then hands the shared fields to super.unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class RedPacketRightView_ViewBinding extends RedPacketBaseView_ViewBinding {
  private RedPacketRightView target;

  private View ivRedPacketView;

  public RedPacketRightView_ViewBinding(final RedPacketRightView redPacketRightView, View view) {
    super(redPacketRightView, view);
    this.target = redPacketRightView;
    View view1 = Utils.findRequiredView(view, R.id.iv_red_packet, "method 'clickIvRedPacket'");
    this.ivRedPacketView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        redPacketRightView.clickIvRedPacket();
      }
    });
  }

  @Override
  public void unbind() {
    // Checked against this class's own target, so a second unbind throws here before it reaches
    // the superclass.
    if(this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      this.ivRedPacketView.setOnClickListener(null);
      this.ivRedPacketView = null;
      super.unbind();
    }
  }
}
