/*
 * One row in a photo's vote list: setData stores the VoteUser and fills the avatar, the name with
 * VIP level, the voted option and the vote time, and tapping the avatar opens the voter's profile.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.photo.VoteUser;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ContactNameUtils;
import unnamed.DateFormatter;
import unnamed.R;
import unnamed.UserNavigator;

public class PhotoDetailVoteItemView extends RelativeLayout {

    @BindView(R.id.rounded_avatar_view)
    RoundedAvatarView roundedAvatarView;
    @BindView(R.id.tv_user_name)
    VipNameView tvUserName;
    @BindView(R.id.vote_content)
    XDPTextView voteContent;
    @BindView(R.id.tv_create_time)
    XDPTextView tvCreateTime;

    private VoteUser voteUser;

    private Context context;
    public PhotoDetailVoteItemView(Context context) {
        this(context, null, 0);
    }

    public PhotoDetailVoteItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutId(), this, true);

        ButterKnife.bind(this);

    }

    private int getLayoutId() {
            return R.layout.photo_detail_vote_item_view;
    }



    @OnClick(R.id.rounded_avatar_view)
    void clickUserHead(){
        // Reads the voteUser stored by setData, so it expects setData to have run first.
        UserNavigator.openUserProfile(context, voteUser.getUid(), false);
    }

    public void setData(VoteUser voteUserData){
        voteUser = voteUserData;
        this.roundedAvatarView.setUserInfo(voteUserData.getUserInfo());
        // The shown name comes from ContactNameUtils.getRemarkOrDefault given the uid and
        // nickname, with the vip level passed alongside.
        tvUserName.setNameInfo(voteUserData.getUserInfo().vipLevel,ContactNameUtils.getRemarkOrDefault(voteUserData.getUserInfo().uid,voteUserData.getUserInfo().nickName));
        // Example: a vote title of Yes reads 投给了"Yes".
        voteContent.setText("投给了"+"\""+voteUserData.getVote_title()+"\"");
        // The raw create time string is parsed with true as the second argument, then reformatted
        // for display.
        tvCreateTime.setText(DateFormatter.format(DateFormatter.parse(voteUserData.getCreate_datetime(),true)));
    }
}
