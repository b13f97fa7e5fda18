/*
 * Carries one int gold count in a public field set at construction.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 同步待领取金币数量
 * */

public class InviteAwardGold {

    public int gold;

    public InviteAwardGold(int gold) {
        this.gold = gold;
    }
}
