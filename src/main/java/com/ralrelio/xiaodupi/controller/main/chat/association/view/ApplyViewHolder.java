/*
 * Holds the views of one application row in a list adapter (avatar, member nickname, info text and
 * a status button) and forwards status button taps to the adapter's child-click handling.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class ApplyViewHolder extends BaseViewHolder {
    @BindView(R.id.rav_user_head)
    public RoundedAvatarView ravUserHead;

    @BindView(R.id.vnv_member_nickname)
    public VipNameView vnvMemberNickname;

    @BindView(R.id.tv_user_info)
    public TextView tvUserInfo;

    @BindView(R.id.btn_status)
    public ScaleButton btnStatus;

    public ApplyViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Registers the status button so its taps reach the adapter's item-child click listener;
        // this line and the next must follow bind, which fills btnStatus.
        addOnClickListener(R.id.btn_status);
        btnStatus.setGrayOnDisabled(false);
    }
}
