/*
 * No fields are declared, so the instance's type is its message.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 消息延迟结束
 * */
public class FriendDelayFinishedEvent {
    public FriendDelayFinishedEvent() {
    }
}
