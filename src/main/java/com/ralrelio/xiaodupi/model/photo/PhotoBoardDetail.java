/*
 * One board entry, read by Gson or built by the client: a long id and its text, both fixed after
 * construction.
 */
package com.ralrelio.xiaodupi.model.photo;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a board: its number (1 or 2) and its text.
 */
public class PhotoBoardDetail {

    @SerializedName("id")
    private long id;

    @SerializedName("content")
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
