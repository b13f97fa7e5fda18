/*
 * Binds PeopleTipAvatarItemView. The avatar is looked up once, cast to RoundedAvatarView for the
 * avatarView field and given a debouncing listener that calls clickAvatar, and then the count
 * TextView is bound. unbind clears the fields and the listener and throws if called twice.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class PeopleTipAvatarItemView_ViewBinding implements Unbinder {
  private PeopleTipAvatarItemView target;

  private View avatarClickView;

  public PeopleTipAvatarItemView_ViewBinding(final PeopleTipAvatarItemView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarView' and method 'clickAvatar'");
    // castView fails if the avatar id points at a view of another type.
    target.avatarView = Utils.castView(view, R.id.avatar, "field 'avatarView'", RoundedAvatarView.class);
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAvatar();
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    PeopleTipAvatarItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.textView = null;

    // Detaching the listener keeps clicks from reaching the released view.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
  }
}
