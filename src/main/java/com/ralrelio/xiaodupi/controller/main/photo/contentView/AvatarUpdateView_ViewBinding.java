/*
 * Connects the avatar view's round image field and click handler to the inflated layout, and
 * releases both on unbind. The constructor looks up the required view, casts it and attaches a
 * debouncing listener that calls clickAvatar. Unbind clears the field and the listener.
 */
package com.ralrelio.xiaodupi.controller.main.photo.contentView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.R;

public class AvatarUpdateView_ViewBinding implements Unbinder {
  private AvatarUpdateView target;

  private View avatarIvView;

  public AvatarUpdateView_ViewBinding(final AvatarUpdateView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_change_avatar, "field 'avatarIv' and method 'clickAvatar'");
    target.avatarIv = Utils.castView(view, R.id.iv_change_avatar, "field 'avatarIv'", RoundImageView.class);
    // The view is kept so unbind can still detach its listener after the target's field has been
    // nulled.
    avatarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAvatar();
      }
    });
  }

  @Override
  public void unbind() {
    AvatarUpdateView target = this.target;
    // The target reference serves as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;

    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
  }
}
