/*
 * List item view that shows one friend's avatar. Construction inflates the layout and binds the
 * avatar field, and setData then passes the friend's avatar border and image URL to that view.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import unnamed.R;

public class AvatarListItemView extends RelativeLayout{

    @BindView(R.id.rounded_user_head)
    public RoundedAvatarView roundedAvatarView;

    public AvatarListItemView(Context context) {
        this(context, (byte) 0);
    }

    /**
     * Forwards to the three-argument constructor with null attributes and style 0.
     */
    private AvatarListItemView(Context context, byte b) {
        this(context, null, 0);
    }


    public AvatarListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_avatar_list_item, this, true);

        // Binding has to follow inflation, because the avatar view it looks up lives inside the
        // inflated layout; setData depends on this field.
        ButterKnife.bind(this);
    }

    public void setData(IMFriend imFriend){
        String avatarBorder = imFriend.getFriend().getAvatarBorder();
        String avatarUrl = imFriend.getFriend().getAvatarUrl();
        imFriend.getFriend().getVipLevel();
        roundedAvatarView.setAvatar(avatarBorder, avatarUrl, "");
    }
}
