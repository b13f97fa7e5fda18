package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.List;

import unnamed.JsonField;

/**
 * A user's board as the board screen loads it: title, owner, entries and its flags.
 */
public class GetUserMessageBoardListModel {

    @JsonField(name = "board_title")
    private String boardTitle;

    @JsonField(name = "user_info")
    private UserInfo userInfo;

    @JsonField(name = "board_contents")
    private List<BoardContent> boardContentList;

    @JsonField(name = "is_expire_board")
    private boolean expireBoard;

    @JsonField(name = "is_user_signature")
    private boolean userSignature;

    public String getBoardTitle() {
        return boardTitle;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<BoardContent> getBoardContentList() {
        return boardContentList;
    }

    public boolean isExpireBoard() {
        return expireBoard;
    }

    public boolean isUserSignature() {
        return userSignature;
    }
}
