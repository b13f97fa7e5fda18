/*
 * Wires five views from a layout root onto a MessageCenterActivity's fields and later releases
 * them. The constructor fills the fields, and unbind nulls them and drops the target, so it can
 * run only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.moreOptions.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  /**
   * Each lookup needs the view to be under source with the given id and type. The quoted field
   * name is used in the error if the lookup fails.
   */
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rbUser = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rbUser'", RadioButton.class);
    target.rbSystem = Utils.findRequiredViewAsType(source, R.id.rb_system, "field 'rbSystem'", RadioButton.class);
    target.ivSystemTip = Utils.findRequiredViewAsType(source, R.id.iv_system_tip, "field 'ivSystemTip'", ImageView.class);
    target.ivUserTip = Utils.findRequiredViewAsType(source, R.id.iv_user_tip, "field 'ivUserTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // The target is nulled just below, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
    target.rbUser = null;
    target.rbSystem = null;
    target.ivSystemTip = null;
    target.ivUserTip = null;
  }
}
