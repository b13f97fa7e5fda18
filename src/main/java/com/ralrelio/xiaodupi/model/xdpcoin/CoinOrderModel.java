/*
 * Coin-purchase order record that copies a flat JSON object into public fields, plus the item name
 * from a nested object.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * 嘟币购买记录
 */
public class CoinOrderModel extends IModel {
    public String orderNum;
    public String itemId;
    public String orderId;
    public String uid;
    public float payCoin;
    public String sourceId;
    public String payDatetime;
    public String sourceName;

    public CoinOrderModel(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        orderNum = jsonObject.optString("order_num");
        itemId = jsonObject.optString("item_id");
        // The order id comes from the "id" key and is separate from the order number in
        // "order_num".
        orderId = jsonObject.optString("id");
        uid = jsonObject.optString("uid");
        // Read as a double and narrowed to float; a missing key yields NaN.
        payCoin = (float) jsonObject.optDouble("pay_coin");
        sourceId = jsonObject.optString("source_id");
        payDatetime = jsonObject.optString("pay_datetime");
        // The item name sits in the nested item_info object. When that object is absent,
        // sourceName becomes an empty string rather than null.
        JSONObject infoJson = jsonObject.optJSONObject("item_info");
        sourceName =  infoJson != null ? infoJson.optString("name") : "";
    }
}
