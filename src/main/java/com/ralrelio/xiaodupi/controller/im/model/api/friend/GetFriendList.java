/*
 * Request and response shapes for fetching the friend list with a search id. Resp returns DPFriend
 * entries, a Pages block with search_id and is_finish, and a separate top-level sync_key.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.friend;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 获取好友列表
 */
public class GetFriendList {
    // 返回值字段
    public static class Resp {

        @SerializedName("friend_list")
        public FriendList friendList;

        /**
         * This sync_key sits beside friendList, apart from the search_id that Pages holds and that
         * Req sends.
         */
        @SerializedName("sync_key")
        public String syncKey;

        public class FriendList {
            @SerializedName("result")
            public List<DPFriend> result;

            @SerializedName("pages")
            public Pages pages;

            public class Pages {
                @SerializedName("search_id")
                public String searchId;

                @SerializedName("is_finish")
                public boolean isFinish;
            }
        }
    }


    // 请求字段
    public static class Req {

        /**
         * A null searchId is left out of the JSON, because Gson skips null fields by default.
         */
        @SerializedName("search_id")
        public String searchId;

        public Req(String searchId) {
            this.searchId = searchId;
        }
    }

}
