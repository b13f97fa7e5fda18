/*
 * ButterKnife binding for BaseModelTableFragment. The constructor fills backBtn from back_btn, or
 * with null when that view is absent, and unbind clears the field. A second unbind throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class BaseModelTableFragment_ViewBinding implements Unbinder {
  private BaseModelTableFragment target;

  public BaseModelTableFragment_ViewBinding(BaseModelTableFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findOptionalViewAsType(source, R.id.back_btn, "field 'backBtn'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    BaseModelTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
  }
}
