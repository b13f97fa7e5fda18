/*
 * Notification that one or more members were made admins. Only the association text is built, by
 * joining the member nicknames; the group-chat text is always empty.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DisChangeRoleNotify extends DisNotifyContent{

    @SerializedName(value = "members")
    public List<Member> members;
    //could be "".
    @Override
    public String getConversationStr(){
        return "";
    }
    @Override
    public String getAssociationConversationStr() {
        // For nicknames A, B, C this yields A、B、C被任命为管理员; a null list gives an empty string, while
        // an empty list still yields the suffix alone.
        StringBuilder sb = new StringBuilder();
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                sb.append(members.get(i).nickname);
                if(i != members.size() - 1) {
                    sb.append("、");
                }
            }
            sb.append("被任命为管理员");
        }
        return sb.toString();
    }

    @Override
    public String getType(){
        return "change_role";
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // A fresh list is needed because readTypedList fills the list it is given; the members
        // follow the base convType in the parcel.
        members=new ArrayList<>();
        source.readTypedList(members,Member.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.members);
    }

    public static final Parcelable.Creator<DisChangeRoleNotify> CREATOR = new Parcelable.Creator<DisChangeRoleNotify>() {
        @Override
        public DisChangeRoleNotify createFromParcel(Parcel source) {
            DisChangeRoleNotify m=new DisChangeRoleNotify();
            m.readFromParcel(source);
            return m;
        }

        @Override
        public DisChangeRoleNotify[] newArray(int size) {
            return new DisChangeRoleNotify[size];
        }
    };
}
