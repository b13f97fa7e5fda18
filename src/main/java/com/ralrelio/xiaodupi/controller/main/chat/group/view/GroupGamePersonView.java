/*
 * Shows the players who joined a discussion's game as a grid of numbered cells. setUserInfo stores
 * the discussion and the join list in shared fields and installs a new PersonAdapter. The adapter
 * reads those fields on every callback rather than keeping its own copy. Each cell gets the
 * player's avatar, a display name resolved against the discussion, a name colour chosen by VIP
 * level, a 1-based ordinal, and a click that opens the player's profile.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.main.photo.view.NoScrollGridView;
import com.ralrelio.xiaodupi.model.chat.ChatGameJoinUser;

import java.util.List;

import unnamed.ContactNameUtils;
import unnamed.R;

public class GroupGamePersonView extends RelativeLayout {
    @BindView(R.id.gridview)
    public NoScrollGridView gridView;
    /**
     * Used to resolve each player's display name; null until setUserInfo runs.
     */
    public DPDiscussion discussion;
    /**
     * getCount dereferences this list, so it must be set before the grid queries the adapter.
     */
    public List<ChatGameJoinUser> joinUsers;

    public GroupGamePersonView(Context context) {
        this(context, null);
    }

    public GroupGamePersonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupGamePersonView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_group_game_person, this, true);
        ButterKnife.bind(this);


    }

    /** Shows the players who joined the discussion's game. */
    public void setUserInfo(DPDiscussion discussion, List<ChatGameJoinUser> joinUsers) {
        this.discussion = discussion;
        this.joinUsers = joinUsers;
        // The new adapter makes the grid re-read count and cells from the fields just stored.
        gridView.setAdapter(new PersonAdapter((byte) 0));
    }
    public final class PersonAdapter extends BaseAdapter {
        private PersonAdapter() {}

        public PersonAdapter(byte b) {
            this();
        }

        @Override
        public final int getCount() {
            return GroupGamePersonView.this.joinUsers.size();
        }

        @Override
        public final Object getItem(int position) {
            return GroupGamePersonView.this.joinUsers.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled cells; the cast assumes the grid only hands back cells this adapter
            // created.
            GroupGamePersonItemView groupGamePersonItemView = (GroupGamePersonItemView)convertView;
            if (groupGamePersonItemView == null) {
                groupGamePersonItemView = new GroupGamePersonItemView(getContext());
            }
            DPDiscussion discussion = GroupGamePersonView.this.discussion;
            ChatGameJoinUser chatGameJoinUser = GroupGamePersonView.this.joinUsers.get(position);
            // The ordinal is 1-based: position 0 shows 1, position 4 shows 5.
            String ordinal = "" + (position + 1);
            groupGamePersonItemView.roundedUser.setAvatar(chatGameJoinUser.joinUserInfo.avatarBorder, chatGameJoinUser.joinUserInfo.image, "");
            groupGamePersonItemView.tvName.setText(ContactNameUtils.getDisplayNameOrFallback(discussion, chatGameJoinUser.joinUserInfo.uid, chatGameJoinUser.joinUserInfo.nickname));
            // A vipLevel above zero picks one colour; zero or below picks the other.
            groupGamePersonItemView.tvName.setTextColor(Color.parseColor(chatGameJoinUser.joinUserInfo.vipLevel > 0 ? "#fd7678" : "#8ec0ee"));
            // A new listener on every bind, so a recycled cell opens the profile of the player it
            // now shows.
            groupGamePersonItemView.roundedUser.setOnClickListener(new PersonClickListener(groupGamePersonItemView, chatGameJoinUser));
            groupGamePersonItemView.tvOrdinal.setText(ordinal);
            return groupGamePersonItemView;
        }

    }
}
