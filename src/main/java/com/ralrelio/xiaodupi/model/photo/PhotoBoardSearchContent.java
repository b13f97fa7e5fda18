/*
 * Carries a content id and a search id, which Gson maps from the JSON keys content_id and
 * search_id, plus a finish flag.
 */
package com.ralrelio.xiaodupi.model.photo;

import com.google.gson.annotations.SerializedName;

public class PhotoBoardSearchContent {
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("search_id")
    private String searchId;
    /**
     * Has no SerializedName, so Gson matches it by the field name isFinish; it stays false unless
     * set.
     */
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
