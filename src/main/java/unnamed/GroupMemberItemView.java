package unnamed;

import android.content.Context;

import android.view.View;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import com.ralrelio.xiaodupi.model.chat.IMGroupMember;

/**
 * Row for a group member or a plain user; only the group-member form shows the check icon.
 */
public final class GroupMemberItemView extends FriendListItemView
{
	public GroupMemberItemView(Context context)
	{
		super(context);
	}
	
	public final void setData(IMGroupMember member)
	{
		DPFriend friend = member.dpDiscussionUser.getFriend();
		if (friend == null)
		{
			// A member whose user info has not arrived yet shows the nickname inside the group and
			// the uid.
			this.roundedAvatarView.setAvatar("", "", "");
			this.titleText.setVipName(0, member.dpDiscussionUser.getNickname());
			this.subTitleFirst.setText("");
			this.subTitleSecond.setText("ID: " + member.dpDiscussionUser.getUid());
		}
		else
		{
			this.roundedAvatarView.setAvatar(friend.getAvatarBorder(), friend.getAvatarUrl(), "");
			// Name priority is the friend remark, then the nickname inside the group, then the
			// friend's own nickname.
			this.titleText.setVipName(friend.getVipLevel(), ContactNameUtils.firstNonEmpty(friend.getRemark(), member.dpDiscussionUser.getNickname(), friend.getUserInfo().getNickname()));
			this.subTitleFirst.setText("Lv." + friend.getLevel());
			this.subTitleSecond.setText("ID: " + friend.getUid());
		}
		// The check icon is always shown for members and its drawable reflects
		// the checked state.
		this.ivCheck.setVisibility(View.VISIBLE);
		if (member.itemStatus == IMGroupMember.ItemStatus.CHECKED)
		{
			this.ivCheck.setBackgroundResource(R.drawable.lt_shanchu);
			return;
		}
		this.ivCheck.setBackgroundResource(R.drawable.ql_icon_weixuan);
	}
	
	public final void setData(User user)
	{
		this.roundedAvatarView.setAvatar(user.avatarBorder, user.avatarUrl, "");
		this.titleText.setVipNameWithGender(user.vipLevel, user.username, user.gender);
		this.subTitleFirst.setText("Lv." + user.getLevel());
		this.subTitleSecond.setText("ID: " + user.userId);
		// GONE, so plain user rows take no space for the check icon.
		this.ivCheck.setVisibility(View.GONE);
	}
}
