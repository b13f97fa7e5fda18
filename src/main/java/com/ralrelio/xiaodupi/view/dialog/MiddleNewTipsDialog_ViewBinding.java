/*
 * Adds MiddleNewTipsDialog's four views on top of the base tips binding. The superclass
 * constructor runs first for the inherited views; this class then binds rootLayout, imageView,
 * middleSpace and dialogLayout from the same source view. unbind nulls these four fields, then
 * lets the superclass clear its own.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.support.percent.PercentRelativeLayout;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import unnamed.R;

public class MiddleNewTipsDialog_ViewBinding extends BaseNewTipsDialog_ViewBinding {
  private MiddleNewTipsDialog target;

  public MiddleNewTipsDialog_ViewBinding(MiddleNewTipsDialog target, View source) {
    super(target, source);

    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootLayout'", PercentRelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.middleSpace = Utils.findRequiredViewAsType(source, R.id.margin_right, "field 'middleSpace'", Space.class);
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'dialogLayout'", PercentRelativeLayout.class);
  }

  @Override
  public void unbind() {
    MiddleNewTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.imageView = null;
    target.middleSpace = null;
    target.dialogLayout = null;

    // Runs only after this class's own check has passed, so a repeated unbind fails here first.
    super.unbind();
  }
}
