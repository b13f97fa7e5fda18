/*
 * Looks up the four child views of a GetGiftItemView by id and assigns them to its fields.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has the wrong type. unbind
 * clears the fields again.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.R;

public class GetGiftItemView_ViewBinding implements Unbinder {
  private GetGiftItemView target;

  public GetGiftItemView_ViewBinding(GetGiftItemView target, View source) {
    this.target = target;

    // source is the view GetGiftItemView passes after inflating, which is itself. The quoted text
    // names the field in any lookup error.
    target.getGiftDayTV = Utils.findRequiredViewAsType(source, R.id.tv_get_gift_day, "field 'getGiftDayTV'", MagicTextView.class);
    target.giftIV = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'giftIV'", ImageView.class);
    target.giftAvailableAureoleIV = Utils.findRequiredViewAsType(source, R.id.iv_gift_already_get, "field 'giftAvailableAureoleIV'", ImageView.class);
    target.ivReceive = Utils.findRequiredViewAsType(source, R.id.iv_receive, "field 'ivReceive'", ImageView.class);
  }

  @Override
  public void unbind() {
    GetGiftItemView target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getGiftDayTV = null;
    target.giftIV = null;
    target.giftAvailableAureoleIV = null;
    target.ivReceive = null;
  }
}
