/*
 * Read-only holder for an atk value tagged with the homepage_gift key string.
 */
package com.ralrelio.xiaodupi.model.pay;

import unnamed.aig;
import unnamed.atk;

public class GiftPayModel {

    @aig(a = "homepage_gift")
    private atk giftModel;

    public atk getGiftModel() {
        return giftModel;
    }
}
