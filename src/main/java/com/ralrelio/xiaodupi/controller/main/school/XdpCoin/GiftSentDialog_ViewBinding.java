/*
 * Connects a GiftSentDialog's view fields and its close handler to views found under a source
 * view, then undoes this on unbind. The dialog's fields are filled once in the constructor. The
 * two clickable views are kept so their listeners can be removed later.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class GiftSentDialog_ViewBinding implements Unbinder {
  private GiftSentDialog target;

  /**
   * Both clickable views are held here so unbind can detach their listeners without looking them
   * up again.
   */
  private View closeBtn;

  private View rootView;

  public GiftSentDialog_ViewBinding(GiftSentDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted description is used in that error.
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", ScaleButton.class);
    target.tipsContentTV = Utils.findRequiredViewAsType(source, R.id.tips_content_tv, "field 'tipsContentTV'", XDPTextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'clcikClose'");
    closeBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // clcikClose twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcikClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.root_view, "method 'clcikClose'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcikClose();
      }
    });
  }

  @Override
  public void unbind() {
    GiftSentDialog target = this.target;
    // A second unbind is rejected, because the target and the stored views are already null after
    // the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureBtn = null;
    target.tipsContentTV = null;
    target.mainLayout = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into a dialog that has been unbound.
    closeBtn.setOnClickListener(null);
    closeBtn = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
