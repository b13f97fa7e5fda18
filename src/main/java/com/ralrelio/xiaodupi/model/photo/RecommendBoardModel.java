package com.ralrelio.xiaodupi.model.photo;

import java.util.List;

import unnamed.JsonField;

/**
 * A recommended board: its title and its preset entries.
 */
public class RecommendBoardModel {

    @JsonField(name = "board_title")
    private String title;

    @JsonField(name = "board_content")
    private List<PhotoBoardDetail> boardDetail;

    public String getTitle() {
        return title;
    }

    public List<PhotoBoardDetail> getBoardDetail() {
        return boardDetail;
    }
}
