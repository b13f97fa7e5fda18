/*
 * Gson model of a recommended board: the title from board_title and its preset entries, each a
 * PhotoBoardDetail, from board_content.
 */
package com.ralrelio.xiaodupi.model.photo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A recommended board: its title and its preset entries.
 */
public class RecommendBoardModel {

    @SerializedName("board_title")
    private String title;

    @SerializedName("board_content")
    private List<PhotoBoardDetail> boardDetail;

    public String getTitle() {
        return title;
    }

    public List<PhotoBoardDetail> getBoardDetail() {
        return boardDetail;
    }
}
