/*
 * Fills PropRowView's three tile fields from the inflated row layout, and unbind clears them
 * again. Each lookup requires a PropItemView with that id.
 */
package com.ralrelio.xiaodupi.controller.main.school.prop.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PropRowView_ViewBinding implements Unbinder {
  private PropRowView target;

  public PropRowView_ViewBinding(PropRowView target, View source) {
    this.target = target;

    target.propItemFirst = Utils.findRequiredViewAsType(source, R.id.first_item, "field 'propItemFirst'", PropItemView.class);
    target.propItemSecond = Utils.findRequiredViewAsType(source, R.id.second_item, "field 'propItemSecond'", PropItemView.class);
    target.propItemThird = Utils.findRequiredViewAsType(source, R.id.third_item, "field 'propItemThird'", PropItemView.class);
  }

  @Override
  public void unbind() {
    PropRowView target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.propItemFirst = null;
    target.propItemSecond = null;
    target.propItemThird = null;
  }
}
