/*
 * A tappable user cell for a stand list. setUser shows a user's avatar and name and remembers the
 * user, and a tap on the root opens that user's profile screen. The name colour depends on VIP
 * level.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.main.mine.UserActivity;

import unnamed.R;

/**
 * 站队列表item
 */
public class AssociationUserItemView extends ConstraintLayout {

    @BindView(R.id.rounded_user_head)
    RoundedAvatarView roundedUserHead; //头像

    @BindView(R.id.tv_user_name)
    TextView tvUserName; //名称

    /**
     * Set by setUser and read by the click handler; it is null until the first setUser call.
     */
    private User user;

    public AssociationUserItemView(Context context) {
        this(context, null);
    }

    private AssociationUserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssociationUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_association_user_item, this);
        ButterKnife.bind(this);
    }

    /**
     * The user must be non-null, because its fields are read directly.
     */
    public void setUser(User user) {
        this.user = user;
        roundedUserHead.setAvatar(user.avatarBorder, user.avatarUrl, user.mediaName, user.mediaImage);
        tvUserName.setText(user.username);
        // Any vipLevel above 0 picks the first colour; 0 or below picks the second.
        tvUserName.setTextColor(Color.parseColor(user.vipLevel > 0 ? "#FF7F7F" : "#8EBDF3"));
    }

    @OnClick(R.id.cl_root)
    void clickRoot() {
        // Taps that come before setUser do nothing.
        if (user != null) {
            Intent intent = new Intent(getContext(), UserActivity.class);
            // The profile screen receives the user id under the extra key UserId.
            intent.putExtra("UserId", user.userId);
            getContext().startActivity(intent);
        }
    }
}
