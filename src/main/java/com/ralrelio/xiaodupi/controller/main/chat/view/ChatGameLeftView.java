/*
 * Left-side game message row. It uses its own layout and, after the shared game fields are filled
 * in, shows the sender's VIP name and role through bindVipName.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ChatGameLeftView extends ChatGameBaseView {

    @BindView(R.id.tv_group_member_name)
    public VipNameView groupMemberName;
    @BindView(R.id.tv_role)
    TextView tvRole;

    public ChatGameLeftView(Context context) {
        this(context, null, 0);
    }

    public ChatGameLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_game_message_left;
    }

    /**
     * final keeps this order fixed for any subclass: the base game fields first, then the name and
     * role.
     */
    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
        this.bindVipName(groupMemberName, tvRole);
    }

}
