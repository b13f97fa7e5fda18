/*
 * Shows the members of an association as rows with an avatar and a nickname. onCreateDefViewHolder
 * inflates the row layout and wraps it in MemberViewHolder, whose constructor binds the two views;
 * convert then casts each item to DpUserInfo and fills those views.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.base.DpUserInfo;

import unnamed.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class OtherAssociationMemberAdapter extends BaseQuickAdapter {

    @Override
    protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_association_info_member, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    protected final void convert(BaseViewHolder holder, Object item) {
        // Both casts assume rows come from onCreateDefViewHolder and items are DpUserInfo; any
        // other type throws ClassCastException.
        MemberViewHolder viewHolder = (MemberViewHolder) holder;
        DpUserInfo userInfo = (DpUserInfo) item;
        viewHolder.ravUserHead.setAvatar(userInfo.getMemberAvatarBorder(),
                userInfo.getMemberImage(), null, null);

        // VIP members get a highlighted nickname color
        viewHolder.vnvMemberNickname.setText(userInfo.getNickName());
        // Any vipLevel above zero, such as 1, selects the first color; zero or a negative level
        // selects the second.
        viewHolder.vnvMemberNickname.setTextColor(userInfo.getVipLevel() > 0 ? Color.parseColor("#FF7F7F") : Color.parseColor("#9EC8F0"));
    }

    OtherAssociationMemberAdapter() {
        super(R.layout.item_association_info_member);
    }

    class MemberViewHolder extends BaseViewHolder {
        @BindView(R.id.rav_user_head)
        RoundedAvatarView ravUserHead;
        @BindView(R.id.vnv_member_nickname)
        TextView vnvMemberNickname;

        public MemberViewHolder(View view) {
            super(view);
            // Must run in the constructor so both fields are set before convert reads them.
            ButterKnife.bind(this, view);
        }
    }
}
