/*
 * Gson model holding only finish_time, which stays 0 when the key is absent.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import com.google.gson.annotations.SerializedName;

public class LuckyDrawPromoteCommand {
    @SerializedName(value = "finish_time")
    private long finishTime;

    public long getFinishTime() {
        return finishTime;
    }
}
