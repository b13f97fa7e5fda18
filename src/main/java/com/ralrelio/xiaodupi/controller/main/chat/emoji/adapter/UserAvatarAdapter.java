/*
 * Feeds user avatars to a RecyclerView. The adapter inflates one item layout per holder, which
 * binds its avatar view through ButterKnife, and on each bind it loads that user's avatar URL. The
 * data lives in the public userList, which callers fill directly. The adapter never calls a notify
 * method itself, so a caller that changes the list must notify RecyclerView.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public final class UserAvatarAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount and onBindViewHolder read this by position. It starts empty, so nothing is
     * shown until a caller adds entries.
     */
    public List<UserInfo> userList = new ArrayList<>();

    public class UserAvatarHolder extends RecyclerView.ViewHolder {
        @BindView(2131492967)
        RoundedAvatarView avatarView;

        public UserAvatarHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot applies the parent's layout params but leaves attaching
        // the row to RecyclerView.
        return new UserAvatarHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_emoji_mine_user_avatar, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserAvatarHolder userAvatarHolder = (UserAvatarHolder) viewHolder;
        UserInfo userInfo = this.userList.get(position);
        // The ratio is set again on every bind, before the load, so each reused holder gets the
        // same value whatever row it showed before.
        userAvatarHolder.avatarView.setWidthRatio(1.0f);
        userAvatarHolder.avatarView.loadAvatarUrl(userInfo.getAvatarUrl());
    }

    @Override
    public final int getItemCount() {
        return this.userList.size();
    }
}
