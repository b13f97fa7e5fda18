/*
 * Gson-mapped reply holding only the gift object read from the homepage_gift key.
 */
package com.ralrelio.share.pay.model;

import com.ralrelio.component.base.model.user.GiftModel;

import com.google.gson.annotations.SerializedName;

public class GiftPayModel {
    @SerializedName(value = "homepage_gift")
    private GiftModel giftModel;

    public GiftModel getGiftModel() {
        return giftModel;
    }
}
