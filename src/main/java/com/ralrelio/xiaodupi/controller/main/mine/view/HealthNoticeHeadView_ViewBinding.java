/*
 * Binds HealthNoticeHeadView's eight counter text views, four for the add row and four for the
 * reduce row, by looking up each id in the source view. unbind sets all eight to null again.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class HealthNoticeHeadView_ViewBinding implements Unbinder {
  private HealthNoticeHeadView target;

  /**
   * ButterKnife.bind(this) in the view's constructor passes the view as both target and source,
   * after the layout has been inflated into it.
   */
  public HealthNoticeHeadView_ViewBinding(HealthNoticeHeadView target, View source) {
    this.target = target;

    // Every lookup is required and type-checked, so it throws if the layout lacks an id or holds
    // another view type there. The layout and these ids must stay in step.
    target.tvAddTotal = Utils.findRequiredViewAsType(source, R.id.tv_add_total, "field 'tvAddTotal'", TextView.class);
    target.tvAddRest = Utils.findRequiredViewAsType(source, R.id.tv_add_rest, "field 'tvAddRest'", TextView.class);
    target.tvAddAlready = Utils.findRequiredViewAsType(source, R.id.tv_add_already, "field 'tvAddAlready'", TextView.class);
    target.tvAddHistory = Utils.findRequiredViewAsType(source, R.id.tv_add_history, "field 'tvAddHistory'", TextView.class);
    target.tvReduceTotal = Utils.findRequiredViewAsType(source, R.id.tv_reduce_total, "field 'tvReduceTotal'", TextView.class);
    target.tvReduceRest = Utils.findRequiredViewAsType(source, R.id.tv_reduce_rest, "field 'tvReduceRest'", TextView.class);
    target.tvReduceAlready = Utils.findRequiredViewAsType(source, R.id.tv_reduce_already, "field 'tvReduceAlready'", TextView.class);
    target.tvReduceHistory = Utils.findRequiredViewAsType(source, R.id.tv_reduce_history, "field 'tvReduceHistory'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthNoticeHeadView target = this.target;
    // A second unbind throws, because the target reference was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddTotal = null;
    target.tvAddRest = null;
    target.tvAddAlready = null;
    target.tvAddHistory = null;
    target.tvReduceTotal = null;
    target.tvReduceRest = null;
    target.tvReduceAlready = null;
    target.tvReduceHistory = null;
  }
}
