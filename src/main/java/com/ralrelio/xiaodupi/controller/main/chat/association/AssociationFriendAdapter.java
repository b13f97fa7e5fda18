/*
 * Shows a list of association members, one row each, with an avatar loaded from a URL and a
 * nickname colored by VIP level. onCreateDefViewHolder inflates the row layout and wraps it in a
 * MemberViewHolder, whose constructor binds the two views. convert then fills that holder from one
 * MemberInfo item.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.MemberInfo;
import unnamed.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class AssociationFriendAdapter
  extends BaseQuickAdapter
{
  @Override
  protected final void convert(BaseViewHolder paramBaseViewHolder, Object paramObject)
  {
    // Both casts assume every holder comes from onCreateDefViewHolder and every item is a
    // MemberInfo. Anything else throws ClassCastException.
    MemberViewHolder localMemberViewHolder = (MemberViewHolder)paramBaseViewHolder;
    MemberInfo localMemberInfo = (MemberInfo)paramObject;
    localMemberViewHolder.ravUserHead.loadAvatarUrl(localMemberInfo.getMemberImage());
    localMemberViewHolder.tvMemberNickname.setText(localMemberInfo.getMemberNickName());
    // VIP members get a pink nickname, everyone else a blue one
    localMemberViewHolder.tvMemberNickname.setTextColor(localMemberInfo.getVipLevel() > 0 ? Color.parseColor("#FF7F7F") : Color.parseColor("#9EC8F0"));
  }
  
  @Override
  protected final BaseViewHolder onCreateDefViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.item_association_info_friend, paramViewGroup, false);
    return new MemberViewHolder(localView);
  }
  
  protected AssociationFriendAdapter()
  {
    // Layout id 0 is passed because onCreateDefViewHolder inflates item_association_info_friend
    // itself.
    super(0);
  }
  
  class MemberViewHolder
    extends BaseViewHolder
  {
    @BindView(2131494593)
    RoundedAvatarView ravUserHead;
    @BindView(2131495427)
    TextView tvMemberNickname;
    
    public MemberViewHolder(View paramView)
    {
      super(paramView);
      // Binding in the constructor means ravUserHead and tvMemberNickname are set before convert
      // first uses the holder.
      ButterKnife.bind(this, paramView);
    }
  }
}
