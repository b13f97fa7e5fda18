/*
 * Request and response shapes for pulling changes to the friend list from a given friend sync key.
 * Each FriendChange carries a type string, which the TYPE_ constants here name, along with an id,
 * a uid, a value string and a UserInfo. The response also holds a Pages block with sync_key and
 * is_finish, plus a top-level is_expire flag.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.friend;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 获取好友信息变化列表
 */
public class GetFriendChangeList {

    /**
     * These are the expected values of FriendChange.type. That field is a plain String, so Gson
     * does not check it, and any other value is kept as is.
     */
    public static final String TYPE_ADD = "add";

    public static final String TYPE_DELETE = "delete";

    public static final String TYPE_RELATION = "relation";

    public static final String TYPE_SOCIAL = "social";

    public static final String TYPE_ADD_STAR = "add_star";

    public static final String TYPE_DELETE_STAR = "delete_star";

    // 返回值字段
    public static class Resp {

        @SerializedName("friend_change_list")
        public FriendChangeList friendChangeList;

        /**
         * Reads as false when the key is absent, since a primitive boolean defaults to false.
         */
        @SerializedName("is_expire")
        public boolean isExpire;

        public class FriendChangeList {

            @SerializedName("result")
            public List<FriendChange> result;

            @SerializedName("pages")
            public Pages pages;

            public class Pages {
                @SerializedName("sync_key")
                public String syncKey;

                @SerializedName("is_finish")
                public boolean isFinish;
            }

            public class FriendChange {
                @SerializedName("id")
                public String id;

                @SerializedName("type")
                public String type;

                @SerializedName("uid")
                public String uid;

                @SerializedName("value")
                public String value;

                @SerializedName("user_info")
                public UserInfo userInfo;
            }
        }

    }


    // 请求字段
    public static class Req {

        /**
         * Sent under friend_sync_key, while the response returns its key as sync_key inside pages.
         */
        @SerializedName("friend_sync_key")
        public String friendSyncKey;

        public Req(String friendSyncKey) {
            this.friendSyncKey = friendSyncKey;
        }
    }

}
