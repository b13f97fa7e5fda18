/*
 * Request and response shapes for fetching several users' UserInfo records in one call. Req can be
 * built from long uids or from string uids, and either way the uids are sent as JSON numbers.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.friend;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

/**
 * 批量获取用户信息
 */
public class BatchGetUserInfo {
    // 返回值字段
    public static class Resp {

        @SerializedName("user_info_list")
        public List<UserInfo> userInfoList;
    }


    // 请求字段
    public static class Req {

        @SerializedName("uids")
        private List<Long> uids;


        /**
         * Stores the caller's list as is, without conversion or copying.
         */
        public Req(List<Long> uids) {
            this.uids = uids;
        }

        /**
         * Parsing stops at the first bad uid: with "7" then "x" in iteration order, only 7 is
         * kept, the exception is printed and swallowed, and the Req is still built with the
         * partial list. The order depends on the Set implementation passed in.
         */
        public Req(Set<String> uids) {
            this.uids = new ArrayList<>();
            try {
                for (String uid : uids) {
                    this.uids.add(Long.valueOf(uid));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

    }

}
