/*
 * Describes a board post to be published as a link card. The title and image come from the
 * logged-in user, looked up through UserManager on every call, and the description is the board
 * title. getBoardContentJson serializes the content list, and no publish link extra is supplied.
 */
package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.xiaodupi.controller.SampleApplicationLike;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.UserManager;
import unnamed.JsonConverter;

public class PhotoPublishBoard implements PhotoPublishLinkModel {
    public PhotoPublishBoard(String boardTitle, List<PhotoBoardDetail> boardContent) {
        this.boardTitle = boardTitle;
        this.boardContent = boardContent;
    }

    @SerializedName("board_title")
    private String boardTitle;

    @SerializedName("board_content")
    private List<PhotoBoardDetail> boardContent;

    public String getBoardTitle() {
        return boardTitle;
    }

    public void setBoardTitle(String boardTitle) {
        this.boardTitle = boardTitle;
    }

    public List<PhotoBoardDetail> getBoardContent() {
        return boardContent;
    }

    public String getBoardContentJson() {
           return JsonConverter.Holder.INSTANCE.toJson(boardContent);
    }

    public void setBoardContent(List<PhotoBoardDetail> boardContent) {
        this.boardContent = boardContent;
    }


    @Override
    public String getTitle() {
        // Appends a fixed suffix to the current user's username. The user is fetched again on each
        // call, so the result follows whoever is logged in at that moment.
        return UserManager.INSTANCE.getUser(SampleApplicationLike.getAppContext()).username + "发起了";
    }

    @Override
    public String getDesc() {
        return this.boardTitle;
    }

    @Override
    public String getImage() {
        return UserManager.INSTANCE.getUser(SampleApplicationLike.getAppContext()).avatarUrl;
    }

    @Override
    public PublishLinkExtra getPublishLinkExtra() {
        // Always null, so callers of getPublishLinkExtra must handle a missing extra for boards.
        return null;
    }
}
