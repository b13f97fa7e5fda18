/*
 * Stateless marker class; its instances carry no fields at all.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 领取奖励
 * */

public class InviteReceiveAwardEvent {
    public InviteReceiveAwardEvent() {}
}
