/*
 * Card for a group game. showGame fills the header with the starter's avatar, name and VIP badge,
 * a joined/total count, and a status line picked from the game state, then decides whether to show
 * a grid. The grid's RoleAdapter reads the gameData, discussion and showJoinUsers fields stored by
 * showGame. It lists either joined players with their roles or the roles with counts. Each
 * showGame call replaces the shared state the adapter reads.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.main.photo.view.NoScrollGridView;
import com.ralrelio.xiaodupi.model.chat.ChatGameData;
import com.ralrelio.xiaodupi.model.chat.ChatGameJoinUser;
import com.ralrelio.xiaodupi.model.chat.ChatGameRole;

import java.util.Iterator;

import unnamed.ContactNameUtils;
import unnamed.DateFormatter;
import unnamed.R;
import unnamed.UserNavigator;

public class GroupGameRoleView extends RelativeLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_player_number)
    TextView tvPlayerNumber;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_mine_role)
    TextView tvMineRole;
    @BindView(R.id.rounded_user)
    RoundedAvatarView roundedUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.gridview)
    NoScrollGridView gridView;
    /**
     * Set by showGame and read by RoleAdapter on every callback.
     */
    private ChatGameData gameData;
    private DPDiscussion discussion;
    /**
     * True lists joined players with their roles in one column; false lists the roles in two
     * columns.
     */
    private boolean showJoinUsers;

    public GroupGameRoleView(Context context) {
        this(context, null);
    }

    public GroupGameRoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupGameRoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_group_game_role, this, true);
        ButterKnife.bind(this);
    }

    public final void showGame(DPDiscussion discussion, boolean showJoinUsers, final ChatGameData gameData) {
        this.gameData = gameData;
        this.showJoinUsers = showJoinUsers;
        this.discussion = discussion;
        String string;
        // The name is resolved against the discussion, with the starter's nickname as the
        // fallback.
        tvName.setText(ContactNameUtils.getDisplayNameOrFallback(discussion, gameData.startUserInfo.uid, gameData.startUserInfo.nickname));
        tvName.setTextColor(Color.parseColor(gameData.startUserInfo.vipLevel > 0 ? "#fd7678" : "#90c1ec"));
        // The name colour and the VIP badge both depend on vipLevel being above zero.
        ivVip.setVisibility(gameData.startUserInfo.vipLevel > 0 ? VISIBLE : GONE);
        // Joined players over the role total; 3 joined with roleNum 6 gives 已参加3/6.
        String str = "已参加" + gameData.chatGameJoinUsers.size() + "/" + gameData.roleNum;
        // The hidden-roles suffix is added only while the game runs and roles are not shown.
        if (gameData.isGameFinish || gameData.isShowRole) {
            string = str;
        } else {
            string = str + "（角色名称已隐藏）";
        }
        tvPlayerNumber.setText(string);
        // Status precedence: a finished game first, then the starter, then a viewer with a role,
        // otherwise the tip. The starter branch shows elapsed time even if mineRoleName is set.
        if (gameData.isGameFinish) {
            tvMineRole.setVisibility(VISIBLE);
            tvTip.setVisibility(INVISIBLE);
            // Duration runs from creation to end time.
            tvMineRole.setText("游戏已结束（时长：" + DateFormatter.formatDuration(gameData.createDatetime, gameData.endDatetime) + "）");
            tvMineRole.setTextColor(Color.parseColor("#fd7678"));
        } else if (gameData.isStartUser) {
            tvMineRole.setVisibility(VISIBLE);
            // Elapsed time runs from creation to the current time as formatted by DateFormatter.
            tvMineRole.setText("游戏进行中（时长：" + DateFormatter.formatDuration(gameData.createDatetime, DateFormatter.formatNow(getContext())) + "）");
            tvMineRole.setTextColor(Color.parseColor("#62bfc6"));
            tvTip.setVisibility(INVISIBLE);
        } else if (!TextUtils.isEmpty(gameData.mineRoleName)) {
            tvMineRole.setVisibility(VISIBLE);
            tvTip.setVisibility(INVISIBLE);
            tvMineRole.setText("你的角色：" + gameData.mineRoleName);
        } else {
            // INVISIBLE rather than GONE keeps the status line's space while the tip shows.
            tvMineRole.setVisibility(INVISIBLE);
            tvTip.setVisibility(VISIBLE);
        }
        tvTitle.setText(gameData.name);
        // The grid, and with it the role names, appears only when the game is finished, the viewer
        // started it, or roles are public.
        if (gameData.isGameFinish || gameData.isStartUser || gameData.isShowRole) {
            gridView.setVisibility(VISIBLE);
            gridView.setNumColumns(showJoinUsers ? 1 : 2);
            // A new adapter makes the grid re-read the state stored above.
            gridView.setAdapter(new RoleAdapter((byte)0));
        } else {
            gridView.setVisibility(GONE);
        }
        roundedUser.setAvatar(gameData.startUserInfo.avatarBorder, gameData.startUserInfo.image, "");
        // Captures this call's gameData, so the click opens this game's starter profile.
        roundedUser.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                UserNavigator.openUserProfile(GroupGameRoleView.this.getContext(), gameData.startUserInfo.uid, false);
            }
        });
    }
    /**
     * Rows come from the enclosing view's fields; showJoinUsers picks the data source on every
     * callback.
     */
    final class RoleAdapter extends BaseAdapter {
        private RoleAdapter() {}

        RoleAdapter(byte b) {
            this();
        }

        public final int getCount() {
            // In player mode the count is the number of joined players; in role mode it is the
            // number of roles.
            return GroupGameRoleView.this.showJoinUsers ? GroupGameRoleView.this.gameData.chatGameJoinUsers.size() : GroupGameRoleView.this.gameData.chatGameRoles.size();
        }

        public final Object getItem(int position) {
            return GroupGameRoleView.this.showJoinUsers ? GroupGameRoleView.this.gameData.chatGameJoinUsers.get(position) : GroupGameRoleView.this.gameData.chatGameRoles.get(position);
        }

        public final long getItemId(int position) {
            return (long)position;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled cells; the cast assumes every recycled view is a
            // GroupGameRoleItemView.
            GroupGameRoleItemView groupGameRoleItemView = (GroupGameRoleItemView)convertView;
            if (groupGameRoleItemView == null) {
                groupGameRoleItemView = new GroupGameRoleItemView(GroupGameRoleView.this.getContext());
            }
            if (GroupGameRoleView.this.showJoinUsers) {
                // Linear scan for the first role whose id equals this player's roleId; with no
                // match, str keeps its initial value.
                Iterator iterator = GroupGameRoleView.this.gameData.chatGameRoles.iterator();
                String str = "";
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ChatGameRole chatGameRole = (ChatGameRole)iterator.next();
                    // equals is called on the role's id, so every role needs a non-null id.
                    if (chatGameRole.id.equals(GroupGameRoleView.this.gameData.chatGameJoinUsers.get(position).roleId)) {
                        str = chatGameRole.name;
                        break;
                    }
                }
                // The seat number is 1-based, so position 2 is labelled 3号.
                String valueOf = "" + (position + 1);
                DPDiscussion discussion = GroupGameRoleView.this.discussion;
                ChatGameJoinUser chatGameJoinUser = GroupGameRoleView.this.gameData.chatGameJoinUsers.get(position);
                // Player mode reverses what setData does, because a recycled cell may arrive in
                // either mode.
                groupGameRoleItemView.llContent.setVisibility(View.VISIBLE);
                groupGameRoleItemView.tvContent.setVisibility(View.GONE);
                groupGameRoleItemView.roundedUser.setAvatar(chatGameJoinUser.joinUserInfo.avatarBorder, chatGameJoinUser.joinUserInfo.image, "");
                groupGameRoleItemView.ivVip.setVisibility(chatGameJoinUser.joinUserInfo.vipLevel > 0 ? View.VISIBLE : View.GONE);
                groupGameRoleItemView.tvName.setText(ContactNameUtils.getDisplayNameOrFallback(discussion, chatGameJoinUser.joinUserInfo.uid, chatGameJoinUser.joinUserInfo.nickname));
                groupGameRoleItemView.tvName.setTextColor(Color.parseColor(chatGameJoinUser.joinUserInfo.vipLevel > 0 ? "#fd7678" : "#90c1ec"));
                // Seat number, then 号：, then the role name, e.g. 1号：Wolf.
                groupGameRoleItemView.tvRole.setText(valueOf + "号：" + str);
                // Rebound on every call, so a recycled row opens the profile of the player it
                // currently shows.
                groupGameRoleItemView.roundedUser.setOnClickListener(new RoleItemClickListener(groupGameRoleItemView, chatGameJoinUser));
            } else {
                // Role mode delegates to setData, which shows the name and count.
                groupGameRoleItemView.setData(GroupGameRoleView.this.gameData.chatGameRoles.get(position));
            }
            return groupGameRoleItemView;
        }

    }
}
