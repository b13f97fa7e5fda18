/*
 * One purchasable item read from JSON: id strings, name, and original and current prices. Through
 * org.json's opt methods, a missing string key becomes an empty string and a missing price becomes
 * NaN.
 */
package com.ralrelio.xiaodupi.model.pay;

import org.json.JSONObject;

public class ShopItem
{
    public String id;
    //名称
    public String name;
    //原价
    public double purchasePrice;
    //现价
    public double sellPrice;
    //每项价格的唯一标识
    public String memberId;

    public ShopItem(JSONObject jsonObject)
    {
        id = jsonObject.optString("id");
        name = jsonObject.optString("name");
        purchasePrice = jsonObject.optDouble("purchase_price");
        sellPrice = jsonObject.optDouble("sell_price");
        memberId = jsonObject.optString("member_id");
    }
}
