/*
 * A friend-list row restyled as the "all group members" entry of a mention list. setData swaps the
 * avatar for a group icon, sets a fixed title, colours and spaces the content block, and hides the
 * check mark. It reuses the avatar, title and check views of FriendListItemView and adds
 * contentLayout, which its own binding class binds.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;

import unnamed.DensityUtil;
import unnamed.R;

public class GroupMentionMemberItemView extends FriendListItemView {
    public GroupMentionMemberItemView(Context context)
    {
        super(context);
    }
    @BindView(R.id.content_layout)
    public LinearLayout contentLayout;

    /**
     * Each call overwrites the avatar, title, colour, margins and check visibility, so a row that
     * was showing a friend is fully converted.
     */
    public void setData(final User model) {
        roundedAvatarView.setBackgroundResource(R.drawable.ql_item_qunliao);
        roundedAvatarView.resetAvatar();
        roundedAvatarView.ivUserHead.setImageDrawable(null);
        titleText.setNameInfo(0, "全部群成员");
        contentLayout.setBackgroundColor(getResources().getColor(R.color.ql_quanti_girl));
        // The casts require contentLayout and titleText to sit in RelativeLayout parents. Margins
        // are given in dp (2, 5, 2, 0 for the content block; 20 on top for the title) and
        // converted to pixels. setLayoutParams is called so the change is laid out again.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.setMargins(DensityUtil.dpToPx(getContext(), 2.0F), DensityUtil.dpToPx(getContext(), 5.0F), DensityUtil.dpToPx(getContext(), 2.0F), 0);
        contentLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams titleTextLayout = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        titleTextLayout.setMargins(0, DensityUtil.dpToPx(getContext(), 20.0F), 0, 0);
        titleText.setLayoutParams(titleTextLayout);
        ivCheck.setVisibility(View.GONE);
    }
}
