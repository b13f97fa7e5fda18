/*
 * Comment subclass that also carries a vote title, an author uid, a creation time string and a
 * UserInfo. The constructor taking a context and JSON runs only Comment's parsing and leaves these
 * extra fields null. The JSON-only constructor reads just the vote fields and leaves Comment's own
 * fields at their defaults. The third constructor fills them from the User returned by UserManager
 * plus the given date and description.
 */
package com.ralrelio.xiaodupi.model.base;

import android.content.Context;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.user.User;

import org.json.JSONObject;

import unnamed.UserManager;

public class VoteComment extends Comment {

    private String vote_title;

    private String uid;
    private String create_datetime;
    private UserInfo userInfo;

    public VoteComment(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }

    public VoteComment(JSONObject jsonObject) {
        uid = jsonObject.optString("uid");

        if (!jsonObject.isNull("user_info")) {
            userInfo = new UserInfo(jsonObject.optJSONObject("user_info"));
        }

        create_datetime = jsonObject.optString("create_datetime");

        JSONObject voteDetail = jsonObject.optJSONObject("vote_detail");
        if (voteDetail != null) {
            // A missing vote_detail object leaves vote_title null.
            vote_title = voteDetail.optString("title");
        }
    }

    public VoteComment(Context context, String date, String description) {
        User user = UserManager.INSTANCE.getUser(context);
        uid = user.userId;
        userInfo = new UserInfo(user.username, user.mediaName, user.vipLevel, user.avatarUrl);
        create_datetime = date;
        vote_title = description;
    }

    public String getUid() {
        return uid;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getVote_title() {
        return vote_title;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }
}
