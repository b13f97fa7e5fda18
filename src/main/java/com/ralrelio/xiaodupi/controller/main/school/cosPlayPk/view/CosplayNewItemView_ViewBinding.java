/*
 * Fills CosplayNewItemView's six view fields by id from a source view and releases them on unbind.
 * Lookups throw if a view is absent or of the wrong type, and unbind works only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class CosplayNewItemView_ViewBinding implements Unbinder {
  private CosplayNewItemView target;

  public CosplayNewItemView_ViewBinding(CosplayNewItemView target, View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'userHead'", RoundedAvatarView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", XDPTextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, R.id.order_num_text, "field 'orderNumText'", XDPTextView.class);
    // Casting to CosplayItemContentView means the content_img id in the inflated layout must be
    // that custom view, or binding throws.
    target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", CosplayItemContentView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CosplayNewItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second unbind fails at the null check instead of repeating
    // the cleanup.
    this.target = null;

    target.userHead = null;
    target.scoreText = null;
    target.orderNumText = null;
    target.contentImg = null;
    target.scoreLayout = null;
    target.contentLayout = null;
  }
}
