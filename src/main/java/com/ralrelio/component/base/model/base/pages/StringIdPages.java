/*
 * Gson model of the paging block whose is_finish arrives as a number; isFinish and setIsFinish
 * turn that int into a boolean and back.
 */
package com.ralrelio.component.base.model.base.pages;

import com.google.gson.annotations.SerializedName;

/**
 * Same paging block, with the search id kept as a String.
 */
public class StringIdPages {
    /**
     * Only 1 counts as finished, so 0, 2 or a missing key (left at 0) all read as not finished.
     */
    @SerializedName(value = "is_finish")
    private int isFinish;
    @SerializedName(value = "search_id")
    private String searchId;

    public boolean isFinish() {
        return isFinish==1?true:false;
    }

    public String getSearchId() {
        return searchId;
    }

    /**
     * Stores the flag in the int form the JSON field uses: true becomes 1, false becomes 0.
     */
    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish?1:0;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }
}
