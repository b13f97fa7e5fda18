/*
 * Notification that members were added to a group, carrying the added members, an avatar url and a
 * name for the association. It renders two texts: a group-chat line that names each added member,
 * putting 你 in place of the signed-in user, and an association line that either names a single
 * joiner or announces creation. The parcel holds the member list and the avatar url after the base
 * class's convType.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DisAddMemberNotify extends DisNotifyContent{

    @SerializedName(value = "association_name")
    private String associationName="";
    @SerializedName(value = "avatar_url")
    public String avatarUrl;

    public String getAvatarUrl(){
        return avatarUrl;
    }


    //新加成员
    @SerializedName(value = "members")
    public List<Member> members;

    @Override
    public String getConversationStr(){
        // An absent or empty list returns null, so callers must handle a null text.
        if(members==null || members.size()==0)
            return null;
        String name="邀请";
        if(members!=null)
        for (int i = 0; i < members.size(); i++) {
            if(i!=0)
                name+="、";
            //邀请的成员不是自己
            if(members.get(i).uid!= getCurrentUidLong())
                name += members.get(i).nickname;
            else
                name+="你";
        }
        name+="加入了群聊";
        return name;
    }

    @Override
    public String getAssociationConversationStr() {
        if (members == null || members.size() == 0) {
            return null;
        }
        // One member reads as a single join; more than one is treated as the association being
        // created and uses associationName.
        if (members.size() == 1) {
            return members.get(0).nickname + "加入了次元";
        } else {
            return String.format("%s创建成功啦", associationName);
        }
    }


    @Override
    public String getType() {
        return "add_member";
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Super runs first so convType leads the parcel; then the member list and avatar url
        // follow in writeToParcel's order.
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

    public static final Parcelable.Creator<DisAddMemberNotify> CREATOR = new Parcelable.Creator<DisAddMemberNotify>() {
        @Override
        public DisAddMemberNotify createFromParcel(Parcel source) {
            DisAddMemberNotify m=new DisAddMemberNotify();
            m.readFromParcel(source);
            return m;
        }

        @Override
        public DisAddMemberNotify[] newArray(int size) {
            return new DisAddMemberNotify[size];
        }
    };
}
