/*
 * Pairs an int position with a RateAward; both are set once in the constructor and read through
 * getters.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.cosPlay.RateAward;

public class UpdateCosplay {

    private int position;

    private RateAward rateAward;

    public UpdateCosplay(int position, RateAward rateAward) {
        this.position = position;
        this.rateAward = rateAward;
    }

    public int getPosition() {
        return position;
    }

    public RateAward getRateAward() {
        return rateAward;
    }
}
