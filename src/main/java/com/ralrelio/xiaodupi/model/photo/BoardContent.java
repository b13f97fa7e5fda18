/*
 * Gson model of one board entry: its number, its text, the total signer count from user_num, and a
 * single page of signers from user_list, so the count can exceed the users held.
 */
package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.base.pages.PageModel;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a user's board: its number (1 or 2), its text, how many users signed it and a
 * page of those users.
 */
public class BoardContent {

    @SerializedName("content_id")
    private int contentId;

    @SerializedName("content")
    private String content;

    @SerializedName("user_num")
    private int userNum;

    @SerializedName("user_list")
    private PageModel<UserInfo> userList;

    public int getContentId() {
        return contentId;
    }

    public String getContent() {
        return content;
    }

    public int getUserNum() {
        return userNum;
    }

    /**
     * The count is the only field with a setter, so it can change on the client while userList
     * keeps the page as loaded.
     */
    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public PageModel<UserInfo> getUserList() {
        return userList;
    }
}
