/*
 * Notification that members were removed, holding the removed members and an avatar url. The group
 * text lists removed members but collapses to 你 when the signed-in user is among them, while the
 * association text lists every nickname. Members and avatar url are parcelled after the base
 * convType.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DisRemoveMemberNotify extends DisNotifyContent {
    @SerializedName(value = "avatar_url")
    public String avatarUrl;
    //移除成员的列表
    @SerializedName(value = "members")
    public List<Member> members;

    @Override
    public String getType() {
        return "remove_member";
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        members = new ArrayList<>();
        source.readTypedList(members, Member.CREATOR);
        avatarUrl = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.members);
        dest.writeString(avatarUrl);
    }

    @Override
    public String getConversationStr() {
        // An absent or empty list returns null rather than text.
        if (members == null || members.size() == 0) {
            return null;
        }
        String name = "";
        if (members != null)
            for (int i = 0; i < members.size(); i++) {
                if (i != 0)
                    name += "、";
                // Once the signed-in user is found, earlier names are replaced by 你 and the loop
                // stops: with A (uid 5) and B (uid 9) and current uid 9, the result is 你被 rather
                // than A、你被.
                if (members.get(i).uid != getCurrentUidLong())
                    name += members.get(i).nickname;
                else {
                    name = "你";
                    break;
                }
            }
        name += "被";
        return name;
    }

    @Override
    public String getAssociationConversationStr() {
        // A null list gives an empty string; nicknames are joined with 、 and no separator follows
        // the last one.
        StringBuilder sb = new StringBuilder();
        if (members != null) {
            for (int i=0;i<members.size();i++) {
                sb.append(members.get(i).nickname);
                if(i != members.size() - 1) {
                    sb.append("、");
                }
            }
            sb.append("被移出次元");
        }
        return sb.toString();
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public static final Parcelable.Creator<DisRemoveMemberNotify> CREATOR = new Parcelable.Creator<DisRemoveMemberNotify>() {
        @Override
        public DisRemoveMemberNotify createFromParcel(Parcel source) {
            DisRemoveMemberNotify m = new DisRemoveMemberNotify();
            m.readFromParcel(source);
            return m;
        }

        @Override
        public DisRemoveMemberNotify[] newArray(int size) {
            return new DisRemoveMemberNotify[size];
        }
    };
}
