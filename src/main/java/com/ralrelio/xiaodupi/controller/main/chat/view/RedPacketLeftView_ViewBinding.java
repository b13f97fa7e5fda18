/*
 * Adds the rl_message lookup on top of the red-packet base binding and installs its own debounced
 * click listener on iv_red_packet. Because it runs after super, this listener replaces the one the
 * base binding set on the same view. Both call the same overridden clickIvRedPacket, so taps
 * behave the same either way.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class RedPacketLeftView_ViewBinding extends RedPacketBaseView_ViewBinding {
  private RedPacketLeftView target;

  private View ivRedPacketView;

  public RedPacketLeftView_ViewBinding(final RedPacketLeftView redPacketLeftView, View view) {
    super(redPacketLeftView, view);
    this.target = redPacketLeftView;
    redPacketLeftView.rlMessage = Utils.findRequiredViewAsType(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    // The view is looked up again here; the error text names only the method because the
    // ivRedPacket field is bound by the superclass binding.
    View view1 = Utils.findRequiredView(view, R.id.iv_red_packet, "method 'clickIvRedPacket'");
    this.ivRedPacketView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        redPacketLeftView.clickIvRedPacket();
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketLeftView redPacketLeftView = this.target;
    if(redPacketLeftView == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      redPacketLeftView.rlMessage = null;
      // Clears the shared listener before super.unbind, which clears it again on the same view.
      this.ivRedPacketView.setOnClickListener(null);
      this.ivRedPacketView = null;
      super.unbind();
    }
  }
}
