package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import unnamed.JsonField;

/**
 * finishTime is taken from the "finish_time" JSON key as a long.
 */
public class LuckyDrawPromoteCommand {
    @JsonField(value = "finish_time")
    private long finishTime;

    public long getFinishTime() {
        return finishTime;
    }
}
