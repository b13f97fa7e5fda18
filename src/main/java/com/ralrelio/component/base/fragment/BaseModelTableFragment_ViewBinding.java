/*
 * Binds the optional left_btn view from the given root into the fragment's backBtn and clears it
 * again on unbind.
 */
package com.ralrelio.component.base.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class BaseModelTableFragment_ViewBinding implements Unbinder {
  private BaseModelTableFragment target;

  public BaseModelTableFragment_ViewBinding(BaseModelTableFragment target, View source) {
    this.target = target;

    // This is an optional lookup, so a layout without left_btn leaves backBtn null instead of
    // failing.
    target.backBtn = Utils.findOptionalViewAsType(source, R.id.left_btn, "field 'backBtn'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    BaseModelTableFragment target = this.target;
    // A second unbind call throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
  }
}
