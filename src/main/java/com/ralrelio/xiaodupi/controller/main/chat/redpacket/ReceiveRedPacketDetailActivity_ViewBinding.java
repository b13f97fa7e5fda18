/*
 * Links the activity's back_btn view to its backBtn field and sends each click to clickBack
 * through a debouncing listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.redpacket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class ReceiveRedPacketDetailActivity_ViewBinding implements Unbinder {
  private ReceiveRedPacketDetailActivity target;

  private View backBtnView;

  public ReceiveRedPacketDetailActivity_ViewBinding(final ReceiveRedPacketDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when back_btn is not in the layout, and the message names the field
    // and method.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'clickBack'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ScaleButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveRedPacketDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;

    // Clears the listener so the view no longer holds a reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
