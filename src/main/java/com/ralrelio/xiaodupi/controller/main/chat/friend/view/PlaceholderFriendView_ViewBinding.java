/*
 * Resolves the placeholder_bottom view into a PlaceholderFriendView and releases it on unbind.
 * There are no click listeners to manage, and a second unbind throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PlaceholderFriendView_ViewBinding implements Unbinder {
  private PlaceholderFriendView target;

  public PlaceholderFriendView_ViewBinding(PlaceholderFriendView target, View source) {
    this.target = target;

    // Required lookup as a plain View, so no type check is needed; a missing id fails with the
    // quoted text.
    target.placeholderBottom = Utils.findRequiredView(source, R.id.placeholder_bottom, "field 'placeholderBottom'");
  }

  @Override
  public void unbind() {
    PlaceholderFriendView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholderBottom = null;
  }
}
