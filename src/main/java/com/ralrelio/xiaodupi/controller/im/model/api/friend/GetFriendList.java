package com.ralrelio.xiaodupi.controller.im.model.api.friend;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

import java.util.List;

import unnamed.JsonField;

/**
 * 获取好友列表
 */
public class GetFriendList {
    // 返回值字段
    public static class Resp {

        @JsonField("friend_list")
        public FriendList friendList;

        /**
         * A sync key outside the paging block, separate from pages.searchId.
         */
        @JsonField("sync_key")
        public String syncKey;

        public class FriendList {
            @JsonField("result")
            public List<DPFriend> result;

            @JsonField("pages")
            public Pages pages;

            public class Pages {
                /**
                 * Unlike the chat lists, this list pages by search_id; its value is passed as
                 * Req.searchId for the next page.
                 */
                @JsonField("search_id")
                public String searchId;

                @JsonField("is_finish")
                public boolean isFinish;
            }
        }
    }


    // 请求字段
    public static class Req {

        @JsonField("search_id")
        public String searchId;

        /**
         * Pass the searchId from the previous page to continue; the first call may pass an empty
         * start value.
         */
        public Req(String searchId) {
            this.searchId = searchId;
        }
    }

}
