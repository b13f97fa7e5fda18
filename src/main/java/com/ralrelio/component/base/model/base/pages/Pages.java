/*
 * Holds the finish flag and search id that Gson maps from "is_finish" and "search_id". isFinish()
 * is true only for 1, and the id is also offered as decimal text.
 */
package com.ralrelio.component.base.model.base.pages;

import com.google.gson.annotations.SerializedName;

public class Pages {
    @SerializedName(value = "is_finish")
    private int isFinish;
    @SerializedName(value = "search_id")
    private int searchId;

    public boolean isFinish() {
        return isFinish==1?true:false;
    }

    public int getSearchId() {
        return searchId;
    }

    public String getSearchIdString() {
        return String.valueOf(searchId);
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }
}
