/*
 * Coin balance change record parsed from JSON. The raw type string matches the values named by
 * TYPE_IN and TYPE_OUT.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * 嘟币充值记录
 */
public class CoinRecord extends IModel {
    public static final String TYPE_IN = "in";
    public static final String TYPE_OUT = "out";

    public String recordId;
    public String uid;
    public float coin;
    public String type;
    public String sourceType;
    public String sourceId;
    public String sourceName;
    public String createDate;

    public CoinRecord(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        recordId = jsonObject.optString("id");
        uid = jsonObject.optString("uid");
        // Narrowed from double to float; a missing "coin" key gives NaN.
        coin = (float) jsonObject.optDouble("coin");
        type = jsonObject.optString("type");
        // The source type is read from the "source" key, not "source_type".
        sourceType = jsonObject.optString("source");
        sourceId = jsonObject.optString("source_id");
        sourceName = jsonObject.optString("source_name");
        createDate = jsonObject.optString("create_datetime");
    }
}
