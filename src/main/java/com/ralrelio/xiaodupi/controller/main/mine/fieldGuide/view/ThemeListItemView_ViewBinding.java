/*
 * Binds six child views of a theme list item to the target's fields by resource id, and later
 * releases them. The constructor looks up the left and right theme views, the suit layout, both
 * arrow images and the grid inside the given source view. Butterknife's findRequiredViewAsType
 * fails at bind time if a view is missing or has the wrong type. unbind nulls the same six fields
 * and can run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ThemeListItemView_ViewBinding implements Unbinder {
  private ThemeListItemView target;

  public ThemeListItemView_ViewBinding(ThemeListItemView target, View source) {
    this.target = target;

    target.leftTheme = Utils.findRequiredViewAsType(source, R.id.left_theme, "field 'leftTheme'", ThemeItemView.class);
    target.rightTheme = Utils.findRequiredViewAsType(source, R.id.right_theme, "field 'rightTheme'", ThemeItemView.class);
    target.suitLayout = Utils.findRequiredViewAsType(source, R.id.suit_layout, "field 'suitLayout'", LinearLayout.class);
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
  }

  @Override
  public void unbind() {
    ThemeListItemView target = this.target;
    // The binding's own reference is the marker of a live binding, so a second unbind call is
    // rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTheme = null;
    target.rightTheme = null;
    target.suitLayout = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.gridLayout = null;
  }
}
