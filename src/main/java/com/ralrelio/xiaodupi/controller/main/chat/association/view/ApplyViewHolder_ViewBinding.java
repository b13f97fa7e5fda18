/*
 * Fills ApplyViewHolder's four view fields from a given root view and clears them again on unbind;
 * the held target also records whether the bindings are still live.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ApplyViewHolder_ViewBinding implements Unbinder {
    private ApplyViewHolder target;

    public ApplyViewHolder_ViewBinding(ApplyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the root or its view is
        // of another type.
        target.ravUserHead = Utils.findRequiredViewAsType(source, R.id.rav_user_head, "field 'ravUserHead'", RoundedAvatarView.class);
        target.vnvMemberNickname = Utils.findRequiredViewAsType(source, R.id.vnv_member_nickname, "field 'vnvMemberNickname'", VipNameView.class);
        target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
        target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", ScaleButton.class);
    }

    @Override
    public void unbind() {
        ApplyViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ravUserHead = null;
        target.vnvMemberNickname = null;
        target.tvUserInfo = null;
        target.btnStatus = null;
    }
}
