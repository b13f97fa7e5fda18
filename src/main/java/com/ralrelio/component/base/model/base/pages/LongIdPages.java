/*
 * Gson model of a paging block: Gson fills is_finish and search_id straight into the two fields,
 * and the setters let code build or change a block by hand.
 */
package com.ralrelio.component.base.model.base.pages;

import com.google.gson.annotations.SerializedName;

/**
 * Paging block where is_finish maps to a boolean and search_id to a long.
 */
public class LongIdPages {
    /**
     * Gson reads a JSON boolean here, while StringIdPages reads the same key as an int.
     */
    @SerializedName(value = "is_finish")
    private boolean isFinish;
    @SerializedName(value = "search_id")
    private long searchId;

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public long getSearchId() {
        return searchId;
    }

    public void setSearchId(long searchId) {
        this.searchId = searchId;
    }


    @Override
    public String toString() {
        return "Pages3{" +
                "isFinish=" + isFinish +
                ", searchId=" + searchId +
                '}';
    }
}
