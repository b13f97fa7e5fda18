/*
 * Connects the activity's view fields to views found under a source view and routes clicks on the
 * change button to submit through a debouncing listener. On unbind it clears the fields and that
 * listener. unbind may run only once, because a second call finds target already null and throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class ChangeMineBgActivity_ViewBinding implements Unbinder {
  private ChangeMineBgActivity target;

  private View viewBtnChange;

  /**
   * Each lookup is a required one, so a missing or wrongly typed view makes binding fail with the
   * quoted field description in the message.
   */
  public ChangeMineBgActivity_ViewBinding(final ChangeMineBgActivity target, View source) {
    this.target = target;

    View view;
    target.rivContent = Utils.findRequiredViewAsType(source, R.id.riv_content, "field 'rivContent'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedAvatarView.class);
    // The button is kept as a plain View in viewBtnChange before the cast, so unbind can remove
    // the listener from the same object.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'submit'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", ScaleButton.class);
    viewBtnChange = view;
    // The debouncing listener drops repeat clicks that arrive too close together, so one double
    // tap does not run submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rbMineBg = Utils.findRequiredViewAsType(source, R.id.rb_mine_bg, "field 'rbMineBg'", RadioButton.class);
    target.bubbleBadgeIV = Utils.findRequiredViewAsType(source, R.id.iv_rb_bubble_tip, "field 'bubbleBadgeIV'", ImageView.class);
    target.avatarBadgeIV = Utils.findRequiredViewAsType(source, R.id.iv_rb_avatar_border_tip, "field 'avatarBadgeIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeMineBgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivContent = null;
    target.ivAvatar = null;
    target.btnChange = null;
    target.rgTab = null;
    target.rbMineBg = null;
    target.bubbleBadgeIV = null;
    target.avatarBadgeIV = null;

    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
  }
}
