/*
 * No state is kept; only the type of an instance matters.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 收到其他手机登陆的时候调用
 * */

public class LoginKickOffEvent {

    public LoginKickOffEvent() {
    }
}
