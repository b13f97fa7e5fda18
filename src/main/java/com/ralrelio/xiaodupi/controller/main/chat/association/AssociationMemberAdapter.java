/*
 * Renders association members as list rows, each with an avatar and a nickname tinted by VIP
 * level. The adapter builds its own holder type so that convert can cast to it. The holder fills
 * its view fields through the generated binding when it is constructed. Every item given to the
 * adapter must be a DPAssociationUser, or the cast in convert fails.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;

import unnamed.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class AssociationMemberAdapter
  extends BaseQuickAdapter
{
  AssociationMemberAdapter()
  {
    super(R.layout.item_association_info_member);
  }
  
  @Override
  protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType)
  {
    // Inflating here, instead of relying on the base default, yields a MemberViewHolder, which the
    // cast in convert depends on.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_association_info_member, parent, false);
    return new MemberViewHolder(view);
  }
  
  @Override
  protected final void convert(BaseViewHolder baseHolder, Object item)
  {
    MemberViewHolder holder = (MemberViewHolder)baseHolder;
    DPAssociationUser user = (DPAssociationUser)item;
    // Members with friend user info take their avatar and VIP data from that info; all others fall
    // back to the member's own fields.
    if ((user.getFriend() != null) && (user.getFriend().getUserInfo() != null))
    {
      UserInfo userInfo = user.getFriend().getUserInfo();
      RoundedAvatarView avatarView = holder.ravUserHead;
      String avatarBorder = userInfo.avatarBorder;
      int vipLevel = userInfo.vipLevel;
      avatarView.setAvatar(avatarBorder, userInfo.image, userInfo.mediaName, null);
      // A nickname set on the member wins; a null or empty one falls back to the friend's
      // nickname.
      String nickname = !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : userInfo.getNickName();
      holder.vnvMemberNickname.setText(nickname);
      TextView nicknameView = holder.vnvMemberNickname;
      int color;
      // Any VIP level above zero, such as 1, picks the first color; 0 or below picks the second.
      if (userInfo.vipLevel > 0) {
        color = Color.parseColor("#FF7F7F");
      } else {
        color = Color.parseColor("#9EC8F0");
      }
      nicknameView.setTextColor(color);
      return;
    }
    // Without friend info, no media name is passed to the avatar, and the row shows whatever
    // getShowName returns.
    holder.ravUserHead.setAvatar(user.getMemberAvatarBorder(), user.getMemberImage(), null, null);
    holder.vnvMemberNickname.setText(user.getShowName());
    TextView nicknameView = holder.vnvMemberNickname;
    int vipLevel = user.getVipLevel();
    int color = Color.parseColor("#9EC8F0");
    if (vipLevel > 0) {
      color = Color.parseColor("#FF7F7F");
    }
    nicknameView.setTextColor(color);
  }
  
  class MemberViewHolder
    extends BaseViewHolder
  {
    @BindView(2131494593)
    RoundedAvatarView ravUserHead;
    @BindView(2131495761)
    TextView vnvMemberNickname;
    
    public MemberViewHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
