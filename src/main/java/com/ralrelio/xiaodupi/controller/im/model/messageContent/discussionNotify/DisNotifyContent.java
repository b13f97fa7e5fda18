/*
 * Base for discussion and association notification payloads. fromJsonString maps a type string to
 * a concrete subclass through getClass and has JsonConverter fill it from JSON, falling back to
 * DisUnknownNotify when the type, the JSON or the result is null. Each subclass supplies its type
 * string and two display texts, one for group chats and one for associations, and extends
 * parcelling by calling super first, so convType leads the parcel and the subclass fields follow
 * in an order its read and write methods must share. Member describes one affected user, and
 * getCurrentUidLong lets texts compare member uids with the signed-in user.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import unnamed.ImClient;
import unnamed.JsonConverter;

public abstract class DisNotifyContent implements Parcelable {
    /**
     * 会话类型
     */
    protected int convType;

    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public abstract String getConversationStr();

    public abstract String getAssociationConversationStr();

    public abstract String getType();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(convType);
    }

    public void readFromParcel(Parcel source) {
        // Subclasses override this and call super first, so this int is read before any of their
        // own fields.
        convType = source.readInt();
    }

    public static Class<? extends DisNotifyContent> getClass(String s) {
        // Null and unrecognised type strings both map to DisUnknownNotify, so callers always
        // receive a concrete class.
        if (s == null) {
            return DisUnknownNotify.class;
        }
        switch (s) {
            case "add_member":
                return DisAddMemberNotify.class;
            case "remove_member":
                return DisRemoveMemberNotify.class;
            case "rename":
                return DisRenameNotify.class;
            case "quit":
                return DisQuitNotify.class;
            case "rename_member":
                return DisRenameMemberNotify.class;
            case "change_role":
                return DisChangeRoleNotify.class;
            case "change_info":
                return DisChangeInfoNotify.class;
            default:
                return DisUnknownNotify.class;
        }
    }

    public static DisNotifyContent fromJsonString(String s, String jstr) {
        Class clazz = null;
        DisNotifyContent cn = null;
        if (jstr != null && s != null) {
            clazz = getClass(s);
            // The class comes from getClass, so it is always a DisNotifyContent subclass and the
            // cast holds whenever an instance is returned.
            cn = (DisNotifyContent) JsonConverter.Holder.INSTANCE.fromJson(jstr, clazz);
        }
        // Covers null inputs and a null conversion result alike, so this method never returns
        // null.
        if (jstr == null || s == null || cn == null) {
            cn = new DisUnknownNotify();
        }
        return cn;
    }

    public static class Member implements Parcelable {
        //用户id
        @SerializedName(value = "uid")
        public long uid;
        //用户昵称
        @SerializedName(value = "nickname")
        public String nickname;
        //用户角色
        @SerializedName(value = "role")
        public int role;

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            // The order uid, nickname, role must match writeToParcel, since subclasses rebuild
            // each member through CREATOR inside readTypedList.
            uid = source.readLong();
            nickname = source.readString();
            role = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uid);
            dest.writeString(nickname);
            dest.writeInt(role);
        }

        public static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {
            @Override
            public Member createFromParcel(Parcel source) {
                Member member = new Member();
                member.readFromParcel(source);
                return member;
            }

            @Override
            public Member[] newArray(int size) {
                return new Member[size];
            }
        };

    }

    /**
     * 当前登陆用户id
     */
    String getCurrentUid() {
        // Reads the id held by the ImClient singleton at call time, so texts built later follow
        // whoever is signed in then.
        return ImClient.InstanceHolder.instance.userId;
    }

    /**
     * Parsing the uid from ImClient. Long.parseLong throws NumberFormatException for
     * null or non-numeric text, so those cases return 0.
     */
    public long getCurrentUidLong() {
        String str = getCurrentUid();
        long l = 0;
        try {
            l = Long.parseLong(str);
        } catch (NumberFormatException e) {
            // 非数字的 uid 按 0 处理
        }
        return l;
    }
}
