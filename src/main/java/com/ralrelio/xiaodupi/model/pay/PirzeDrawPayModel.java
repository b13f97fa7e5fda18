package com.ralrelio.xiaodupi.model.pay;

import unnamed.aig;

/**
 * Payment result reporting the draw ticket count.
 */
public class PirzeDrawPayModel {

    @aig(a = "draw_ticket")
    private int drawTicket;

    public int getDrawTicket() {
        return drawTicket;
    }
}
