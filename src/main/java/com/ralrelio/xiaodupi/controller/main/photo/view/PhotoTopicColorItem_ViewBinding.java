/*
 * Connects PhotoTopicColorItem's annotated fields to the views inside a given source view, and
 * clears them again on unbind. Each field is filled by one id lookup that checks the view's type.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.R;

public class PhotoTopicColorItem_ViewBinding implements Unbinder {
  private PhotoTopicColorItem target;

  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view has
   * another type, so a layout without one of these ids fails here.
   */
  public PhotoTopicColorItem_ViewBinding(PhotoTopicColorItem target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.colorBg = Utils.findRequiredViewAsType(source, R.id.color_bg, "field 'colorBg'", RoundImageView.class);
    target.cubicBg = Utils.findRequiredViewAsType(source, R.id.cubic_bg, "field 'cubicBg'", RoundImageView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.classNameText = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'classNameText'", TextView.class);
    target.windowBg = Utils.findRequiredViewAsType(source, R.id.window_bg, "field 'windowBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoTopicColorItem target = this.target;
    // Clearing target first makes unbind one-shot, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the item's references to its child views.
    target.rootView = null;
    target.colorBg = null;
    target.cubicBg = null;
    target.textContent = null;
    target.classNameText = null;
    target.windowBg = null;
  }
}
