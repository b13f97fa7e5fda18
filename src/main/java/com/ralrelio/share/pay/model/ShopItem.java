/*
 * One item for sale, read from a JSON object with lenient opt getters that never throw on missing
 * keys.
 */
package com.ralrelio.share.pay.model;

import org.json.JSONObject;

public class ShopItem {
    public String id;
    public String memberId;
    public String name;
    public double sellPrice;
    public double purchasePrice;

    public ShopItem(JSONObject pay) {
        id = pay.optString("id");
        name = pay.optString("name");
        // optDouble gives NaN when the key is missing or not numeric, so a missing price shows up
        // as NaN, not 0.
        purchasePrice = pay.optDouble("purchase_price");
        sellPrice = pay.optDouble("sell_price");
        memberId = pay.optString("member_id");
    }

}
