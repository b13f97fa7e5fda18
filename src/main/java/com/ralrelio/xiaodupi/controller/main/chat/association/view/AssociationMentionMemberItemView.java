/*
 * A list row built on the friend list row that stands for all members at once in a mention picker.
 * setData overwrites the inherited avatar, title, margins and indicators with fixed content.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;

import unnamed.DensityUtil;
import unnamed.R;

/**
 * 艾特全部成员view
 */
public class AssociationMentionMemberItemView extends FriendListItemView {

    @BindView(R.id.content_layout)
    public LinearLayout contentLayout;

    @BindView(R.id.ll_level)
    public RelativeLayout RlLevel;

    public AssociationMentionMemberItemView(Context context) {
        super(context);
    }

    /**
     * The passed user is not read; the row always shows the same group icon and title.
     */
    public void setData(User user) {
        roundedAvatarView.setBackgroundResource(R.drawable.ql_item_qunliao);
        // Resets the inherited avatar and clears its image so that a previously shown user picture
        // is not left behind.
        roundedAvatarView.reset();
        roundedAvatarView.ivUserHead.setImageDrawable(null);
        titleText.setNameInfo(0, "全部次元成员");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Margins are given in dp and converted to pixels: 2 dp at the sides and 5 dp on top for
        // the content, and 20 dp on top for the title. Both casts expect RelativeLayout params.
        params.setMargins(DensityUtil.dp2px(getContext(), 2.0F), DensityUtil.dp2px(getContext(), 5.0F), DensityUtil.dp2px(getContext(), 2.0F), 0);
        contentLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        titleParams.setMargins(0, DensityUtil.dp2px(getContext(), 20.0F), 0, 0);
        titleText.setLayoutParams(titleParams);
        // Hides the check mark and the level block, which this row does not use.
        ivCheck.setVisibility(GONE);
        RlLevel.setVisibility(GONE);
    }
}
