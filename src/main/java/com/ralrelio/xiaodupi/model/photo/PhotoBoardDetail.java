package com.ralrelio.xiaodupi.model.photo;

import unnamed.JsonField;

/**
 * One entry of a board: its number (1 or 2) and its text.
 */
public class PhotoBoardDetail {

    @JsonField(name = "id")
    private long id;

    @JsonField(name = "content")
    private String content;

    public PhotoBoardDetail(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
