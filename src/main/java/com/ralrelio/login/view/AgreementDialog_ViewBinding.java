/*
 * Connects an AgreementDialog to its inflated view tree. The constructor looks up five views by
 * id, stores them in the dialog's fields and attaches debounced click handlers that forward to the
 * dialog's reject and agree methods. The two clickable views are also kept here, so that unbind
 * can detach their listeners after clearing the dialog's fields. A binding can be unbound only
 * once.
 */
package com.ralrelio.login.view;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View rejectView;

  private View agreeView;

  /**
   * Each required lookup throws if its id is missing or has the wrong type, so a layout lacking
   * any of these views fails here rather than on later use.
   */
  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReject, "field 'tvReject' and method 'onRejectClick'");
    target.tvReject = Utils.castView(view, R.id.tvReject, "field 'tvReject'", TextView.class);
    // Kept so that unbind can remove the listener even after the dialog's field has been nulled.
    rejectView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
    // being handled, so a double tap calls onRejectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onRejectClick();
      }
    });
    target.svTextContainer = Utils.findRequiredViewAsType(source, R.id.svTextContainer, "field 'svTextContainer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'onAgreeClick'");
    target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", ScaleButton.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onAgreeClick();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTips = null;
    target.tvReject = null;
    target.svTextContainer = null;
    target.btnAgree = null;

    // Listeners are detached so the views no longer hold the anonymous handlers, which reference
    // the dialog.
    rejectView.setOnClickListener(null);
    rejectView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
