package com.ralrelio.xiaodupi.model.pay;

import unnamed.JsonField;

/**
 * Payment result reporting the draw ticket count.
 */
public class PirzeDrawPayModel {

    @JsonField(a = "draw_ticket")
    private int drawTicket;

    public int getDrawTicket() {
        return drawTicket;
    }
}
