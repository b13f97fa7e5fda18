/*
 * Holds no data; an instance's type is all it conveys.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 每日任务弹窗关闭
 */

public class DailyTaskDialogDismissEvent {
    public DailyTaskDialogDismissEvent() {

    }
}
