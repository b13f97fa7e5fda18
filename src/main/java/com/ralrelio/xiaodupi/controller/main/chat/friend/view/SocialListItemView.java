/*
 * Row in a social relation list. setData copies a SocialInfo's user into the avatar, name and
 * relation labels and remembers the user id. A tap on the head area then opens that user's
 * profile; clickHead passes whatever userId holds, which is null before any setData call.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.chat.SocialInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ProfileNavigator;

public class SocialListItemView extends RelativeLayout {
  /**
   * Kept for the profile navigation in clickHead.
   */
  private Context context;
  @BindView(R.id.relationNameTV)
  TextView relationNameTV;

  @BindView(R.id.userHeadView)
  RoundedAvatarView userHeadView;

  @BindView(R.id.userNameTV)
  VipNameView userNameTV;

  /**
   * Set by setData and read by clickHead.
   */
  private String userId;

  public SocialListItemView(Context context) {
    this(context, null, 0);
  }

  public SocialListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_social_list_item, this, true);
    ButterKnife.bind(this);
  }

  public void setData(SocialInfo socialInfo) {
    userId = socialInfo.getUserInfo().getUid();
    socialInfo.getUserInfo().getVipLevel();
    userHeadView.loadAvatar(socialInfo.getUserInfo().getAvatarBorder(), socialInfo.getUserInfo().getAvatarUrl(), socialInfo.getUserInfo().getMediaName());
    // A non-empty remark is shown in place of the nickname; an empty or null remark falls back to
    // the nickname.
    String userName = TextUtils.isEmpty(socialInfo.getUserInfo().getRemark()) ? socialInfo.getUserInfo().getNickname() : socialInfo.getUserInfo().getRemark();
    // VipNameView receives the level, the chosen name and the gender together.
    userNameTV.setVipName(socialInfo.getUserInfo().getVipLevel(), userName, socialInfo.getUserInfo().getGender());
    relationNameTV.setText(socialInfo.getSocialName());
  }

  /**
   * The listener is on layout_head, not on the whole row, so only taps there open the profile.
   */
  @OnClick(R.id.layout_head)
  void clickHead() {
    // The false flag is passed to openUserProfile unchanged.
    ProfileNavigator.openUserProfile(context, userId, false);
  }
}
