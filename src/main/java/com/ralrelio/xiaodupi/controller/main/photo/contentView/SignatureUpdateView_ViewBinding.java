/*
 * Sets the target's signature view field from the required id in the source and nulls it on
 * unbind. The stored target reference tracks whether the bindings are live, so unbind may run only
 * once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.contentView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView;

import unnamed.R;

public class SignatureUpdateView_ViewBinding implements Unbinder {
  private SignatureUpdateView target;

  public SignatureUpdateView_ViewBinding(SignatureUpdateView target, View source) {
    this.target = target;

    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signature_view_update, "field 'signatureView'", SignatureView.class);
  }

  @Override
  public void unbind() {
    SignatureUpdateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureView = null;
  }
}
