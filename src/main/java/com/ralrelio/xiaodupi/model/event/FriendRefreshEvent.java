/*
 * Field-less class; an instance signals by its class type only.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 刷新好友
 * */
public class FriendRefreshEvent {
    public FriendRefreshEvent() {
    }
}
