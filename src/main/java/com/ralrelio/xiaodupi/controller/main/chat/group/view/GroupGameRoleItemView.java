/*
 * One cell of the role grid, with two modes: a plain role-and-count text, or a player row with
 * avatar, VIP badge, name and role. setData selects text mode by hiding the player row.
 * GroupGameRoleView's adapter selects player mode by toggling the same two containers the other
 * way. Cells are recycled, so each mode sets both visibilities.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.chat.ChatGameRole;

import unnamed.R;

public class GroupGameRoleItemView extends RelativeLayout {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rounded_user)
    RoundedAvatarView roundedUser;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_role)
    TextView tvRole;

    public GroupGameRoleItemView(final Context context) {
        this(context, (byte) 0);
    }

    /**
     * Forwards to the three-argument constructor with null attributes and style 0.
     */
    private GroupGameRoleItemView(Context context, byte b) {
        this(context, null, 0);
    }

    public GroupGameRoleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_group_game_role_item, this, true);
        ButterKnife.bind(this);
    }

    public void setData(ChatGameRole chatGameRole) {
        llContent.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        // Shows the name followed by the count in parentheses; a role named Wolf with num 2 shows
        // Wolf(2).
        tvContent.setText(chatGameRole.name + "(" + chatGameRole.num + ")");
    }
}
