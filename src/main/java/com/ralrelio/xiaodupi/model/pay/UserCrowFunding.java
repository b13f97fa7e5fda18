/*
 * Serializable, read-only crowdfunding state: a finished flag stored as an int, and a url.
 */
package com.ralrelio.xiaodupi.model.pay;

import java.io.Serializable;

import unnamed.aig;

public class UserCrowFunding implements Serializable {

    @aig(a = "is_finished")
    private int isFinished;
    @aig(a = "url")
    private String url;

    /**
     * Only 1 counts as finished; 0, 2 or an absent value all give false.
     */
    public boolean isFinished() {
        return isFinished == 1 ? true : false;
    }

    public String getUrl() {
        return url;
    }
}
