/*
 * Fills CosplayItemView's five view fields by id from a source view and clears them on unbind.
 * Each lookup requires the view to exist and have the declared type; unbind may be called only
 * once.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class CosplayItemView_ViewBinding implements Unbinder {
  private CosplayItemView target;

  public CosplayItemView_ViewBinding(CosplayItemView target, View source) {
    // The target is stored only so unbind can reach it later; a null target marks the binding as
    // already released.
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'userHead'", RoundedAvatarView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", XDPTextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, R.id.order_num_text, "field 'orderNumText'", XDPTextView.class);
    target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", RoundedImageView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CosplayItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target before clearing the fields makes any repeated unbind fail at the check
    // above.
    this.target = null;

    target.userHead = null;
    target.scoreText = null;
    target.orderNumText = null;
    target.contentImg = null;
    target.scoreLayout = null;
  }
}
