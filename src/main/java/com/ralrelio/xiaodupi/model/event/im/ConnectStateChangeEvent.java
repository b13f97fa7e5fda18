/*
 * Carries one public byte holding a connection state code.
 */
package com.ralrelio.xiaodupi.model.event.im;

/**
 * 聊天连接状态发送消息
 */


public class ConnectStateChangeEvent {


    public byte state;

    public ConnectStateChangeEvent(byte state) {
        this.state = state;
    }
}
