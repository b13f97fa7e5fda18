/*
 * Gson-mapped reply holding a ticket count and a friend_promote block, which reuses the
 * FriendPromote shape nested in DrawInfo.
 */
package com.ralrelio.xiaodupi.model.prizeDraw;

import com.google.gson.annotations.SerializedName;

public class AddUserLuckyDrawModel {

    @SerializedName("ticket")
    private int ticket;

    @SerializedName("friend_promote")
    private DrawInfo.FriendPromote friendPromote;

    public int getTicket() {
        return ticket;
    }

    public DrawInfo.FriendPromote getFriendPromote() {
        return friendPromote;
    }
}
