package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.base.pages.PageModel;

import unnamed.JsonField;

/**
 * One entry of a user's board: its number (1 or 2), its text, how many users signed it and a
 * page of those users.
 */
public class BoardContent {

    @JsonField(name = "content_id")
    private int contentId;

    @JsonField(name = "content")
    private String content;

    @JsonField(name = "user_num")
    private int userNum;

    @JsonField(name = "user_list")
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

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public PageModel<UserInfo> getUserList() {
        return userList;
    }
}
