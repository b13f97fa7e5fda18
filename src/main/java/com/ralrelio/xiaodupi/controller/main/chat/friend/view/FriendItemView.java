/*
 * A friend-list row that inflates a swipeable layout with an avatar, a name, subtitles, and chat
 * and delete buttons, and exposes most of these views as public fields for callers to configure.
 * Two setData overloads fill it, one from an address-book contact and one from a social-network
 * friend. The contact form hides the avatar and the subtitle block, while the friend form loads
 * the avatar and leaves visibility as it is.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.photo.ContactBean;
import com.ralrelio.xiaodupi.model.photo.WeiboFriend;
import com.ralrelio.xiaodupi.view.widget.SwipeMenuLayout;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;
import unnamed.ScreenUtils;

public class FriendItemView extends LinearLayout {

    private Context context;
    private String userId;
    private UserInfo userInfo;


    @BindView(R.id.rounded_avatar_view)
    public RoundedAvatarView roundedAvatarView;
    @BindView(R.id.rl_sub_layout)
    RelativeLayout subLayout;
    @BindView(R.id.title_text)
    public VipNameView titleText;
    @BindView(R.id.subtitle_first)
    public TextView subTitleFirst;
    @BindView(R.id.subtitle_second)
    public TextView subTitleSecond;
    @BindView(R.id.img_chart_arrow)
    public ImageView chartArrow;

    @BindView(R.id.btn_chat)
    public ScaleButton btn;

    @BindView(R.id.swipe_layout)
    public SwipeMenuLayout swipeLayout;

    @BindView(R.id.separate)
    public View separateLine;

    @BindView(R.id.btn_delete)
    public ImageButton btnDelete;
    @BindView(R.id.wrap_layout)
    public LinearLayout wrapLayout;


    public FriendItemView(Context context) {
        this(context, null, 0);
    }

    public FriendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_friend, this, true);
        ButterKnife.bind(this);
        // On screens narrower than 700 pixels both subtitles drop to 10dp; wider screens keep the
        // size set in the layout.
        if (ScreenUtils.getScreenWidth(context) < 700) {
            subTitleFirst.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            subTitleSecond.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
    }

    /**
     * 设置通讯录item
     */
    public void setData(ContactBean bean) {
        // GONE removes the avatar and the subtitle block from layout, so the name takes their
        // space.
        roundedAvatarView.setVisibility(GONE);
        subLayout.setVisibility(GONE);
        // Both overloads pass 0 as the first argument; here the name comes from the contact's
        // display name.
        titleText.setNameInfo(0, bean.getDesplayName());
    }

    /**
     * 设置微博好友item
     */
    public void setData(WeiboFriend friend) {
        // No visibility is changed here, so a row that earlier showed a contact still has its
        // avatar and subtitle block GONE.
        roundedAvatarView.loadAvatarUrl(friend.avatarUrl);
        titleText.setNameInfo(0, friend.name);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfo info) {
        this.userInfo = info;
    }
}
