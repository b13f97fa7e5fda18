/*
 * A friend list row showing the friend's avatar, VIP-styled name, level, uid and intimacy value,
 * with the intimacy badge shown only at 50 or more.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import android.view.View;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

public final class FriendIntimateItemView extends FriendListItemView
{
	public FriendIntimateItemView(Context context)
	{
		super(context);
		// The separator colour is set once here, and setData never changes it.
		this.separateLine.setBackgroundColor(Color.parseColor("#ECF8FB"));
	}
	
	@Override
	public final void setData(IMFriend friend)
	{
		this.roundedAvatarView.setAvatar(friend.getFriend().getAvatarBorder(), friend.getFriend().getAvatarUrl(), "");
		this.titleText.setVipName(friend.getFriend().getVipLevel(), friend.getFriend().getNickname());
		this.subTitleFirst.setText("Lv." + friend.getFriend().getLevel());
		this.subTitleSecond.setText("ID: " + friend.getFriend().getUid());
		// INVISIBLE, so the check icon keeps its layout space while hidden.
		this.ivCheck.setVisibility(View.INVISIBLE);
		this.tvRelation.setText("亲密度 " + friend.getFriend().getRelation());
		// A relation of 49 hides the badge and 50 shows it; INVISIBLE keeps its layout space.
		this.llIntimate.setVisibility(friend.getFriend().getRelation() >= 50 ? View.VISIBLE : View.INVISIBLE);
	}
}
