/*
 * Fills the six annotated fields of BaseTipsDialog by id from the source view, failing if a view
 * is missing or of the wrong type. Note that left_btn maps to cancleBtn and right_btn maps to
 * sureBtn. unbind clears all six fields and throws IllegalStateException if it is called a second
 * time.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class BaseTipsDialog_ViewBinding implements Unbinder {
  private BaseTipsDialog target;

  public BaseTipsDialog_ViewBinding(BaseTipsDialog target, View source) {
    this.target = target;

    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", XDPTextView.class);
    target.messegeText = Utils.findRequiredViewAsType(source, R.id.messege_text, "field 'messegeText'", XDPTextView.class);
    target.cancleBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'cancleBtn'", ScaleButton.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'sureBtn'", ScaleButton.class);
    target.rightTips = Utils.findRequiredViewAsType(source, R.id.right_tips, "field 'rightTips'", XDPTextView.class);
    target.imageEmoji = Utils.findRequiredViewAsType(source, R.id.image_emoji, "field 'imageEmoji'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail fast instead of
    // clearing twice.
    this.target = null;

    target.tipsText = null;
    target.messegeText = null;
    target.cancleBtn = null;
    target.sureBtn = null;
    target.rightTips = null;
    target.imageEmoji = null;
  }
}
