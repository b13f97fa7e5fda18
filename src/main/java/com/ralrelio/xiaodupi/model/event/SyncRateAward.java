/*
 * Carries one public, mutable RateAward reference set at construction.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.cosPlay.RateAward;

/**
 * 同步对方的cosplay
 */
public class SyncRateAward {

    public RateAward rateAward;

    public SyncRateAward(RateAward rateAward) {
        this.rateAward = rateAward;
    }
}
