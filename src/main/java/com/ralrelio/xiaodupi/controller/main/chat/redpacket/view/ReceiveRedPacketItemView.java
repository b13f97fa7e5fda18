/*
 * Draws one receive record: the receiver's avatar, their name with VIP level and gender, the
 * amount, the receive time and a lucky marker. setData keeps the record, so a tap on the row can
 * open that receiver's profile.
 */
package com.ralrelio.xiaodupi.controller.main.chat.redpacket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.chat.RedPacketReceiveData;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.DateFormatter;
import unnamed.R;
import unnamed.UserNavigator;

public class ReceiveRedPacketItemView extends RelativeLayout {
    @BindView(2131493789)
    RoundedAvatarView ivAvatar;
    @BindView(2131495574)
    VipNameView tvUserName;
    @BindView(2131495499)
    XDPTextView tvReceiveGold;
    @BindView(2131495498)
    XDPTextView tvReceiveDate;
    @BindView(2131495424)
    XDPTextView tvLucky;
    private RedPacketReceiveData data;

    public ReceiveRedPacketItemView(Context context) {
        this(context, null);
    }

    /**
     * Private, so outside code uses either the context-only or the three-argument constructor.
     */
    private ReceiveRedPacketItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiveRedPacketItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the row layout straight into this view, so the bound views are its children.
        inflater.inflate(R.layout.item_red_packet_receive, this, true);
        // Must follow the inflate, because binding looks the views up inside this layout.
        ButterKnife.bind(this);
    }

    public void setData(RedPacketReceiveData data) {
        this.data = data;
        // User fields are optional, and without them the avatar and name keep what they showed
        // before.
        if (data != null && data.getUserInfo() != null) {
            UserInfo userInfo = data.getUserInfo();
            ivAvatar.loadAvatar(userInfo.getAvatarBorder(), userInfo.getAvatarUrl(), "");
            tvUserName.setNameWithGender(userInfo.getVipLevel(), userInfo.getNickname(), userInfo.getGender());
        }
        if (data != null) {
            tvReceiveGold.setText(String.format("%s肚皮糖", data.getReceiveGold()));
            // The server time string is parsed, then formatted again for display.
            tvReceiveDate.setText(DateFormatter.format(DateFormatter.parse(data.getCreateDatetime(), true)));
            // The lucky marker is shown only when the flag is exactly "1". INVISIBLE keeps its
            // space, so the row's layout stays the same.
            tvLucky.setVisibility(TextUtils.equals(data.getIsLucky(), "1") ? VISIBLE : INVISIBLE);
        }
    }

    @OnClick(2131494833)
    void clickItemView() {
        // The tap does nothing until setData has given a record that has user info.
        if (data != null && data.getUserInfo() != null) {
            UserNavigator.openUserProfile(getContext(), data.getUserInfo().getUid(), false);
        }
    }
}
