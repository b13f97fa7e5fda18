package com.ralrelio.xiaodupi.model.photo;

import unnamed.JsonField;

public class PhotoBoardSearchContent {
    /**
     * Only contentId and searchId are mapped to JSON keys by JsonKey; isFinish is not mapped, so
     * it stays false until setFinish is called.
     */
    @JsonField(key = "content_id")
    private String contentId;
    @JsonField(key = "search_id")
    private String searchId;
    private boolean isFinish;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
