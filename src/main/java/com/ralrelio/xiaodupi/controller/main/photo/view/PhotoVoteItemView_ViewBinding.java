/*
 * Binds PhotoVoteItemView's avatar field to the rounded_user_head view and nulls it on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class PhotoVoteItemView_ViewBinding implements Unbinder {
  private PhotoVoteItemView target;

  public PhotoVoteItemView_ViewBinding(PhotoVoteItemView target, View source) {
    this.target = target;

    target.roundedAvatarView = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
  }

  @Override
  public void unbind() {
    PhotoVoteItemView target = this.target;
    // Unbind works once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedAvatarView = null;
  }
}
