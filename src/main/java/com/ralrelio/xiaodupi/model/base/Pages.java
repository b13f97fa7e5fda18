/*
 * Holds paging state; isFinish() is true only when the stored flag equals 1.
 */
package com.ralrelio.xiaodupi.model.base;

import unnamed.aig;

public class Pages {
    @aig(a = "is_finish")
    private int isFinish;
    @aig(a = "search_id")
    private int searchId;

    public boolean isFinish() {
        return isFinish == 1;
    }

    public int getSearchId() {
        return searchId;
    }
}
