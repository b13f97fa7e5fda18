/*
 * Butter Knife binding for SummaryImpressionItemView. The constructor looks up the grid in source
 * and stores it in the target's gridLayout, and unbind clears both the target reference and that
 * field.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Binds the grid that holds the impression labels; a missing id fails at bind time.
 */
public class SummaryImpressionItemView_ViewBinding implements Unbinder {
  private SummaryImpressionItemView target;

  public SummaryImpressionItemView_ViewBinding(SummaryImpressionItemView target, View source) {
    this.target = target;

    // The description string goes into the error message when the id is missing or the view is not
    // a GridLayout.
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
  }

  @Override
  public void unbind() {
    SummaryImpressionItemView target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridLayout = null;
  }
}
