/*
 * Binds the fragment's grid view from the inflated layout when built and clears it on unbind;
 * unbinding twice throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import unnamed.R;

public class RewardAchieveFragmentNew_ViewBinding implements Unbinder {
  private RewardAchieveFragmentNew target;

  public RewardAchieveFragmentNew_ViewBinding(RewardAchieveFragmentNew target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view has another type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewWithHeaderAndFooter.class);
  }

  @Override
  public void unbind() {
    RewardAchieveFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
