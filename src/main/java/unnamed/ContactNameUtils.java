/*
 * Static helpers that choose a contact's display name from two sources: the friend record held by
 * the ImClient instance, and the nickname found in a discussion's or association's member list.
 * The public methods differ in which sources they consult and what they return when nothing is
 * found. Where both sources are consulted, a non-empty friend remark wins over the member
 * nickname.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;

import java.util.Iterator;

public final class ContactNameUtils
{
	public static String getDisplayName(IConversationTarget target, String uid)
	{
		DPFriend friend = ImClient.InstanceHolder.instance.getFriend(uid);
		String remark;
		// A uid with no friend record gets an empty remark, so the choice falls through to the
		// member nickname.
		if (friend == null) {
			remark = "";
		} else {
			remark = friend.getRemark();
		}
		String memberNickname = findMemberNickname(target, uid);
		String nickname = "";
		if (friend != null) {
			nickname = friend.getNickname();
		}
		// Priority is remark, then member nickname, then friend nickname. For example, remark ""
		// and member nickname "Ann" give "Ann", while remark "Bo" gives "Bo" whatever the nickname
		// is.
		if (TextUtils.isEmpty(remark)) {
			if (!TextUtils.isEmpty(memberNickname)) {
				return memberNickname;
			}
			return nickname;
		}
		return remark;
	}
	
	public static String getDisplayNameOrFallback(IConversationTarget target, String uid, String fallback)
	{
		// getRemarkByUid returns null for a non-friend, and TextUtils.isEmpty treats null the same
		// as an empty string.
		String remark = getRemarkByUid(uid);
		String memberNickname = findMemberNickname(target, uid);
		if (!TextUtils.isEmpty(remark)) {
			return remark;
		}
		if (!TextUtils.isEmpty(memberNickname)) {
			return memberNickname;
		}
		// fallback is returned as given, even if it is null or empty.
		return fallback;
	}
	
	/**
	 * Only the first two arguments are checked, so third may itself come back null or empty;
	 * (null, "", "x") gives "x".
	 */
	public static String firstNonEmpty(String first, String second, String third)
	{
		if (!TextUtils.isEmpty(first)) {
			return first;
		}
		if (!TextUtils.isEmpty(second)) {
			return second;
		}
		return third;
	}
	
	private static String getRemarkByUid(String uid)
	{
		DPFriend friend = ImClient.InstanceHolder.instance.getFriend(uid);
		if (friend != null) {
			return friend.getRemark();
		}
		return null;
	}
	
	public static String getRemarkOrDefault(String uid, String defaultValue)
	{
		DPFriend friend = ImClient.InstanceHolder.instance.getFriend(uid);
		if (friend != null)
		{
			String remark = friend.getRemark();
			if (!TextUtils.isEmpty(remark)) {
				return friend.getRemark();
			}
		}
		// A friend whose remark is null or empty also gets defaultValue.
		return defaultValue;
	}
	
	// Looks up the member's nickname inside a discussion or association
	private static String findMemberNickname(IConversationTarget target, String uid)
	{
		if (target == null) {
			return null;
		}
		// Only these two target types are searched; any other type gives null.
		if ((target instanceof DPDiscussion))
		{
			Iterator<DPDiscussionUser> iterator = ((DPDiscussion)target).getMembers().iterator();
			while (iterator.hasNext())
			{
				DPDiscussionUser user = iterator.next();
				// The member uid is compared as text through String.valueOf, so uid must match
				// that exact text form.
				if (String.valueOf(user.getUid()).equals(uid)) {
					return user.getNickname();
				}
			}
			// The first matching member wins, and no match gives null.
			return null;
		}
		if ((target instanceof DPAssociation))
		{
			Iterator<DPAssociationUser> iterator = ((DPAssociation)target).getMembers().iterator();
			while (iterator.hasNext())
			{
				DPAssociationUser user = iterator.next();
				if (String.valueOf(user.getUid()).equals(uid)) {
					return user.getNickname();
				}
			}
			return null;
		}
		return null;
	}
	
	public static String findMemberNicknameOrDefault(IConversationTarget target, String uid, String defaultValue)
	{
		String memberNickname = findMemberNickname(target, uid);
		if (!TextUtils.isEmpty(memberNickname)) {
			return memberNickname;
		}
		return defaultValue;
	}
	
	public static void fillRemark(User user)
	{
		if (user != null) {
			// A user who is not a friend gets remark set to null, which overwrites any value it
			// had.
			user.remark = getRemarkByUid(user.userId);
		}
	}
}
