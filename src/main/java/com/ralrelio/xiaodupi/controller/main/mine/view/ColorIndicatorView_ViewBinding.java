/*
 * Fills ColorIndicatorView's four view fields by looking up each id in the source view, and clears
 * them again on unbind. ButterKnife.bind(this) in the view's constructor reaches this class by
 * name.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ColorIndicatorView_ViewBinding implements Unbinder {
  private ColorIndicatorView target;

  public ColorIndicatorView_ViewBinding(ColorIndicatorView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.indicatorImg = Utils.findRequiredViewAsType(source, R.id.indicator_img, "field 'indicatorImg'", ImageView.class);
    target.currentImg = Utils.findRequiredViewAsType(source, R.id.current_color, "field 'currentImg'", ImageView.class);
    target.doodleThree = Utils.findRequiredViewAsType(source, R.id.doodle_three, "field 'doodleThree'", ImageView.class);
    target.currentLayout = Utils.findRequiredViewAsType(source, R.id.current_color_layout, "field 'currentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ColorIndicatorView target = this.target;
    // Only one unbind is allowed: the target is set to null before the fields are cleared, so a
    // repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorImg = null;
    target.currentImg = null;
    target.doodleThree = null;
    target.currentLayout = null;
  }
}
