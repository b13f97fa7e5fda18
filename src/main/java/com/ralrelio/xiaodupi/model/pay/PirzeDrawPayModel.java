/*
 * Read-only holder for an int that Gson reads from draw_ticket; a missing key leaves it at 0.
 */
package com.ralrelio.xiaodupi.model.pay;

import com.google.gson.annotations.SerializedName;

public class PirzeDrawPayModel {

    @SerializedName("draw_ticket")
    private int drawTicket;

    public int getDrawTicket() {
        return drawTicket;
    }
}
