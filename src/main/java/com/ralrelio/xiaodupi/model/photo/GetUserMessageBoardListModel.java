/*
 * Gson model of a user's board as one load returns it: the board title, the owner's user info, the
 * list of entries, and two flags read from is_expire_board and is_user_signature.
 */
package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A user's board as the board screen loads it: title, owner, entries and its flags.
 */
public class GetUserMessageBoardListModel {

    @SerializedName("board_title")
    private String boardTitle;

    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("board_contents")
    private List<BoardContent> boardContentList;

    /**
     * Gson sets these from JSON true or false; both stay false when their key is absent.
     */
    @SerializedName("is_expire_board")
    private boolean expireBoard;

    @SerializedName("is_user_signature")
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
