/*
 * Serializable crowdfunding status of the user, read by Gson: a finished flag and a url.
 */
package com.ralrelio.share.pay.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * 众筹信息类
 */
public class UserCrowFunding implements Serializable {

    //众筹是否已完成
    @SerializedName(value = "is_finished")
    private int isFinished;
    @SerializedName(value = "url")
    private String url;

    /**
     * Only the value 1 counts as finished. Zero, any other number, or a missing key, which leaves
     * the int at 0, gives false.
     */
    public boolean isFinished() {
        return isFinished == 1;
    }

    public String getUrl() {
        return url;
    }
}
