/*
 * Connects a CommonTipsDialog to its inflated layout by looking up seven views by id and assigning
 * them to the dialog's fields. No click handlers are attached here; the dialog registers itself on
 * the buttons in onCreate. unbind nulls every field and refuses a second call.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class CommonTipsDialog_ViewBinding implements Unbinder {
  private CommonTipsDialog target;

  public CommonTipsDialog_ViewBinding(CommonTipsDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so every
    // listed id must exist in the dialog layout.
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", XDPTextView.class);
    target.messegeText = Utils.findRequiredViewAsType(source, R.id.messege_text, "field 'messegeText'", XDPTextView.class);
    target.cancleBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'cancleBtn'", ScaleButton.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'sureBtn'", ScaleButton.class);
    // rightTips is bound even though the dialog's shown code never reads it; removing the view
    // from the layout would make this lookup throw.
    target.rightTips = Utils.findRequiredViewAsType(source, R.id.right_tips, "field 'rightTips'", XDPTextView.class);
    target.imageEmoji = Utils.findRequiredViewAsType(source, R.id.image_emoji, "field 'imageEmoji'", ImageView.class);
    target.prlContainer = Utils.findRequiredViewAsType(source, R.id.prl_container, "field 'prlContainer'", PercentRelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommonTipsDialog target = this.target;
    // A null target means unbind has already run; the exception makes a repeated call visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, any later access to them from the dialog, such as in
    // onCreate, would hit null references.
    target.tipsText = null;
    target.messegeText = null;
    target.cancleBtn = null;
    target.sureBtn = null;
    target.rightTips = null;
    target.imageEmoji = null;
    target.prlContainer = null;
  }
}
