/*
 * Binds the birthday text view of a BirthdayBaseView through ButterKnife's helpers and clears it
 * again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class BirthdayBaseView_ViewBinding implements Unbinder {
  private BirthdayBaseView target;

  public BirthdayBaseView_ViewBinding(BirthdayBaseView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or that view is not an
    // XDPTextView.
    target.birthday_text = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthday_text'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    BirthdayBaseView target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthday_text = null;
  }
}
