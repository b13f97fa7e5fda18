/*
 * Assigns ServeProfessionDialog's flow layout and its two buttons from the views with matching ids
 * in a source view, and nulls them again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import org.apmem.tools.layouts.FlowLayout;

import unnamed.R;

public class ServeProfessionDialog_ViewBinding implements Unbinder {
  private ServeProfessionDialog target;

  public ServeProfessionDialog_ViewBinding(ServeProfessionDialog target, View source) {
    this.target = target;

    // The lookup throws, naming the field, when the id is missing or the view is not a FlowLayout.
    target.serverProfessionLayout = Utils.findRequiredViewAsType(source, R.id.privilege_grid_view, "field 'serverProfessionLayout'", FlowLayout.class);
    target.cancleBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'cancleBtn'", ScaleButton.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'sureBtn'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    ServeProfessionDialog target = this.target;
    // A repeated unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serverProfessionLayout = null;
    target.cancleBtn = null;
    target.sureBtn = null;
  }
}
