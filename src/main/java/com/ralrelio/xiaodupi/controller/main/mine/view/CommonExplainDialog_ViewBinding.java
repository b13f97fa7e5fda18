/*
 * Wires up CommonExplainDialog's views. It assigns the image, close button and root layout fields
 * from the source view and routes close-button taps to clickClose. The close view is kept in its
 * own field so unbind can remove the listener as well as null the fields.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class CommonExplainDialog_ViewBinding implements Unbinder {
  private CommonExplainDialog target;

  private View closeBtnView;

  public CommonExplainDialog_ViewBinding(final CommonExplainDialog target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    View view;
    // Fetched first as a plain View because it serves both the closeBtn field and the click
    // handler; castView then checks that it is a ScaleButton.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'clickClose'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ScaleButton.class);
    closeBtnView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one double tap does
    // not call clickClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    target.dialogRootRL = Utils.findRequiredViewAsType(source, R.id.rl_dialog_health_explain, "field 'dialogRootRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommonExplainDialog target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.closeBtn = null;
    target.dialogRootRL = null;

    // Removing the listener drops its hold on the fragment, which the anonymous class reaches
    // through target.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
