/*
 * Describes who a message mentions: a mention type, either all members or listed users as in
 * MentionedType, plus a list of user ids. obtain fills both fields. The Parcelable methods write
 * the type and then the list, and read them back in that order.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.JsonKey;

public class MentionedInfo implements Parcelable {

	@JsonKey(value="mentioned_type")
	public int mentionedType;

	@JsonKey(value="uids")
	public List<Long> uids;

	/**
	 * Keeps the given list reference, so later changes to the caller's list show up here.
	 */
	public static MentionedInfo obtain(int type, List<Long> userIdList) {
		MentionedInfo info = new MentionedInfo();
		info.setMentionedType(type);
		info.setUids(userIdList);
		return info;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel in) {
		// Reads the type before the list to match the order writeToParcel uses.
		mentionedType = in.readInt();
		uids = in.readArrayList(String.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mentionedType);
		dest.writeList(uids);
	}

	public static final Parcelable.Creator<MentionedInfo> CREATOR = new Parcelable.Creator<MentionedInfo>() {
		public MentionedInfo createFromParcel(Parcel source) {
			MentionedInfo mentionedInfo = new MentionedInfo();
			mentionedInfo.readFromParcel(source);
			return mentionedInfo;
		}

		public MentionedInfo[] newArray(int size) {
			return new MentionedInfo[size];
		}
	};

	public int getMentionedType() {
		return mentionedType;
	}

	public void setMentionedType(int mentionedType) {
		this.mentionedType = mentionedType;
	}

	public List<Long> getUids() {
		return uids;
	}

	public void setUids(List<Long> uids) {
		this.uids = uids;
	}

	/**
	 * Values for mentionedType: 0 mentions everyone, and 1 mentions only the ids in uids.
	 */
	public static abstract class MentionedType {
		public static final int MENTIONED_TYPE_ALL = 0;
		public static final int MENTIONED_TYPE_USERS = 1;
	}
}
