/*
 * Wires PayOptionDialog's annotated fields to views found under the given source view and routes
 * clicks on the open button to openVip. unbind undoes all of it. The constructor looks up each
 * required view and throws if one is missing or has the wrong type. unbind clears those fields and
 * the click listener and may be called only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class PayOptionDialog_ViewBinding implements Unbinder {
  private PayOptionDialog target;

  private View openBtnClickView;

  public PayOptionDialog_ViewBinding(final PayOptionDialog target, View source) {
    this.target = target;

    View view;
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", RoundedAvatarView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nickName'", TextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
    target.vipInfo = Utils.findRequiredViewAsType(source, R.id.vip_info, "field 'vipInfo'", TextView.class);
    target.vipMealLayout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vipMealLayout'", LinearLayout.class);
    target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.pay_type_layout, "field 'payTypeLayout'", LinearLayout.class);
    // The open button is looked up once and kept in openBtnClickView, so unbind can detach its
    // listener after the target field has been nulled.
    view = Utils.findRequiredView(source, R.id.open_layout, "field 'openBtn' and method 'openVip'");
    target.openBtn = Utils.castView(view, R.id.open_layout, "field 'openBtn'", ScaleButton.class);
    openBtnClickView = view;
    // The debouncing listener keeps taps that arrive in quick succession from calling openVip more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVip();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'detailText'", TextView.class);
  }

  @Override
  public void unbind() {
    PayOptionDialog target = this.target;
    // target is nulled first, so a second unbind call hits this check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nickName = null;
    target.vipImg = null;
    target.vipInfo = null;
    target.vipMealLayout = null;
    target.payTypeLayout = null;
    target.openBtn = null;
    target.titleText = null;
    target.detailText = null;

    openBtnClickView.setOnClickListener(null);
    openBtnClickView = null;
  }
}
