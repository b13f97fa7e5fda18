/*
 * Parses one shop order from JSON through IModel's opt helpers. The nested item_info becomes a
 * ProductInfo, and create_datetime and status_datetime become Dates through DateFormatter.
 */
package com.ralrelio.xiaodupi.model.shop;

import com.ralrelio.component.base.model.IModel;

import java.util.Date;

import org.json.JSONObject;

import unnamed.DateFormatter;

/**
 * 微店订单
 */
public class Order extends IModel {

    public String id;
    public String uid;
    public String storeId;
    // 商品id
    public String itemId;
    /**
     * price and num are read as ints, unlike ProductInfo, which keeps its price and counts as
     * strings.
     */
    public int price;
    public int num;
    public String status;
    public ProductInfo productInfo;
    public Date orderDate;
    public Date statusDate;

    public Order(JSONObject json) {
        id = optString(json, "id");
        uid = optString(json, "uid");
        storeId = optString(json, "store_id");
        itemId = optString(json, "item_id");
        price = optInt(json, "price");
        num = optInt(json,"num");
        status = optString(json,"status");
        // The nested item_info object is parsed in full by ProductInfo, so the product's name,
        // images and status are available from the order.
        productInfo = new ProductInfo(optJSONObject(json,"item_info"));
        // Both timestamps are parsed with the same true flag as the other models in this package.
        orderDate = DateFormatter.parse(optString(json, "create_datetime"), true);
        statusDate = DateFormatter.parse(optString(json, "status_datetime"), true);
    }

}
