/*
 * Holds no data, so the instance's type is its message.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 关闭任务
 * */

public class MissionCloseEvent {

    public MissionCloseEvent() {
    }
}
