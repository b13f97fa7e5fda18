package com.ralrelio.xiaodupi.model.event.mine;

/**
 * 完成任务的Event
 * <p/>
 */
public class FinishTaskEvent {
}
