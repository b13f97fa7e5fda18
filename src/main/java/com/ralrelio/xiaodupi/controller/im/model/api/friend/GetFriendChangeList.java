package com.ralrelio.xiaodupi.controller.im.model.api.friend;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.List;

import unnamed.JsonField;

/**
 * 获取好友信息变化列表
 */
public class GetFriendChangeList {

    /**
     * Values that FriendChange.type can hold, used to decide how each change is applied.
     */
    public static final String TYPE_ADD = "add";

    public static final String TYPE_DELETE = "delete";

    public static final String TYPE_RELATION = "relation";

    public static final String TYPE_SOCIAL = "social";

    public static final String TYPE_ADD_STAR = "add_star";

    public static final String TYPE_DELETE_STAR = "delete_star";

    // 返回值字段
    public static class Resp {

        @JsonField("friend_change_list")
        public FriendChangeList friendChangeList;

        /**
         * When true, the sent friend_sync_key has expired, and the incremental list may not be
         * usable as a whole.
         */
        @JsonField("is_expire")
        public boolean isExpire;

        public class FriendChangeList {

            @JsonField("result")
            public List<FriendChange> result;

            @JsonField("pages")
            public Pages pages;

            public class Pages {
                @JsonField("sync_key")
                public String syncKey;

                @JsonField("is_finish")
                public boolean isFinish;
            }

            /**
             * A single change entry; value is a string whose meaning depends on type, and userInfo
             * is given for some types.
             */
            public class FriendChange {
                @JsonField("id")
                public String id;

                @JsonField("type")
                public String type;

                @JsonField("uid")
                public String uid;

                @JsonField("value")
                public String value;

                @JsonField("user_info")
                public UserInfo userInfo;
            }
        }

    }


    // 请求字段
    public static class Req {

        /**
         * Key from the last page or sync; each call asks only for changes after it.
         */
        @JsonField("friend_sync_key")
        public String friendSyncKey;

        public Req(String friendSyncKey) {
            this.friendSyncKey = friendSyncKey;
        }
    }

}
