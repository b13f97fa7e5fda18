/*
 * Connects the dialog's three ids to its click handlers through debounced listeners and keeps each
 * view so unbind can remove the listeners. It sets no fields on the dialog, because
 * RemoveRelationDialog has no @BindView fields. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class RemoveRelationDialog_ViewBinding implements Unbinder {
  private RemoveRelationDialog target;

  private View rlContentView;

  private View leftBtnView;

  private View rightBtnView;

  public RemoveRelationDialog_ViewBinding(final RemoveRelationDialog removeRelationDialog, View view) {
    this.target = removeRelationDialog;
    // findRequiredView throws if the dialog layout lacks rl_content, left_btn or right_btn, so all
    // three ids must be present.
    View view1 = Utils.findRequiredView(view, R.id.rl_content, "method 'clickRlContent'");
    this.rlContentView = view1;
    // Each listener holds the dialog directly and keeps calling into it until unbind removes the
    // listener.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        removeRelationDialog.clickRlContent();
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.left_btn, "method 'clickCancel'");
    this.leftBtnView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        removeRelationDialog.clickCancel();
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.right_btn, "method 'clickConfirm'");
    this.rightBtnView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        removeRelationDialog.clickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    if(this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // After this the views no longer call the dialog's methods, even if the views outlive the
      // dialog.
      this.target = null;
      this.rlContentView.setOnClickListener(null);
      this.rlContentView = null;
      this.leftBtnView.setOnClickListener(null);
      this.leftBtnView = null;
      this.rightBtnView.setOnClickListener(null);
      this.rightBtnView = null;
    }
  }
}
