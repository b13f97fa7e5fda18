/*
 * Wraps one LuckyDrawPromoteCommand from the push-command model package, fixed at construction and
 * exposed only through a getter.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.pushCommand.LuckyDrawPromoteCommand;

public class LuckyDrawPromoteCommandEvent {

    private LuckyDrawPromoteCommand luckyDrawPromoteCommand;

    public LuckyDrawPromoteCommandEvent(LuckyDrawPromoteCommand luckyDrawPromoteCommand) {
        this.luckyDrawPromoteCommand = luckyDrawPromoteCommand;
    }

    public LuckyDrawPromoteCommand getLuckyDrawPromoteCommand() {
        return luckyDrawPromoteCommand;
    }
}
