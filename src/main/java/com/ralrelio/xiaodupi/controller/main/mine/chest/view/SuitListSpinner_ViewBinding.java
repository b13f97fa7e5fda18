/*
 * Finds SuitListSpinner's views by id in the inflated layout and wires the edit icon and the
 * spinner header to clickSuitNameEdit and clickSuitSpinner. unbind clears those fields and removes
 * both click listeners. The two clicked views are kept only for that purpose.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class SuitListSpinner_ViewBinding implements Unbinder {
  private SuitListSpinner target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View editView;

  private View spinnerView;

  @UiThread
  public SuitListSpinner_ViewBinding(final SuitListSpinner target, View source) {
    this.target = target;

    target.rvSuit = Utils.findRequiredViewAsType(source, R.id.rv_suit, "field 'rvSuit'", RecyclerView.class);
    target.clSuitList = Utils.findRequiredViewAsType(source, R.id.cl_suit_list, "field 'clSuitList'", ConstraintLayout.class);
    // One lookup serves both the ivSuitEdit field and its click handler; the cast then checks that
    // the view is an ImageView.
    View view = Utils.findRequiredView(source, R.id.iv_suit_edit, "field 'ivSuitEdit' and method 'clickSuitNameEdit'");
    target.ivSuitEdit = Utils.castView(view, R.id.iv_suit_edit, "field 'ivSuitEdit'", ImageView.class);
    editView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // rapid taps open the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickSuitNameEdit();
      }
    });
    target.etSuitName = Utils.findRequiredViewAsType(source, R.id.et_suit_name, "field 'etSuitName'", EditText.class);
    target.tvSuitName = Utils.findRequiredViewAsType(source, R.id.tv_suit_name, "field 'tvSuitName'", TextView.class);
    target.viewArrow = Utils.findRequiredView(source, R.id.view_arrow, "field 'viewArrow'");
    // The header is bound only for its click; no field holds it.
    view = Utils.findRequiredView(source, R.id.cl_suit_spinner, "method 'clickSuitSpinner'");
    spinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.clickSuitSpinner();
      }
    });
  }

  @Override
  public void unbind() {
    SuitListSpinner target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSuit = null;
    target.clSuitList = null;
    target.ivSuitEdit = null;
    target.etSuitName = null;
    target.tvSuitName = null;
    target.viewArrow = null;

    // Removing the listeners drops their references to the spinner.
    editView.setOnClickListener(null);
    editView = null;

    spinnerView.setOnClickListener(null);
    spinnerView = null;
  }
}
