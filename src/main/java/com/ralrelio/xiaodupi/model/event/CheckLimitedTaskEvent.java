/*
 * No state is kept; only the class type carries meaning.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 检查限时任务等跳转弹出奖励
 * */

public class CheckLimitedTaskEvent {
    public CheckLimitedTaskEvent() {
    }
}
