/*
 * Assigns the required nickname text view from the source to the target's field, and nulls that
 * field on unbind. The stored target reference is cleared on the first unbind, so calling unbind
 * again throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.photo.contentView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class NicknameUpdateView_ViewBinding implements Unbinder {
  private NicknameUpdateView target;

  public NicknameUpdateView_ViewBinding(NicknameUpdateView target, View source) {
    this.target = target;

    // ButterKnife fails here if the id is missing from the source or the view has another type.
    target.previousNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_previous_nickname, "field 'previousNicknameTv'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    NicknameUpdateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previousNicknameTv = null;
  }
}
