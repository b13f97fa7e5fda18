/*
 * Assigns the event row's icon container and text view from its inflated layout and clears them on
 * unbind. A missing or mistyped view throws in the constructor, and a second unbind throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class FriendCommonEventItemView_ViewBinding implements Unbinder {
  private FriendCommonEventItemView target;

  public FriendCommonEventItemView_ViewBinding(FriendCommonEventItemView target, View source) {
    this.target = target;

    target.commomImg = Utils.findRequiredViewAsType(source, R.id.common_img, "field 'commomImg'", RelativeLayout.class);
    target.commonTV = Utils.findRequiredViewAsType(source, R.id.common_tv, "field 'commonTV'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    FriendCommonEventItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomImg = null;
    target.commonTV = null;
  }
}
