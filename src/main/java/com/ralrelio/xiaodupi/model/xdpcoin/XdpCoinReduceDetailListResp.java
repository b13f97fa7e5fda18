/*
 * List response that lets the base class process the raw response first, then turns its "result"
 * array into XdpCoinReduceDetail objects exposed through getDataList.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseHttpClient;
import unnamed.JsonConverter;
import unnamed.ModelData;

public class XdpCoinReduceDetailListResp extends XDPSearchIdListModel {

    private List<XdpCoinReduceDetail> dataList;

    /**
     * dataList is replaced on every call, so a failed request leaves an empty list rather than
     * earlier results.
     */
    @Override
    public ModelData generateModelData(Object response, BaseHttpClient.RequestError error, Context context) {
        super.generateModelData(response, error, context);
        dataList = new ArrayList<>();
        if (error == null) {
            // With no error, response is cast to JSONObject. A missing "result" array leaves the
            // list empty.
            JSONArray itemJsonList = ((JSONObject) response).optJSONArray("result");
            if (itemJsonList != null) {
                for (int i = 0; i < itemJsonList.length(); i++) {
                    JSONObject itemJosn = itemJsonList.optJSONObject(i);
                    // Each element is converted through JsonConverter, one object per array entry,
                    // in array order.
                    XdpCoinReduceDetail reduceDetail = JsonConverter.Holder.INSTANCE.fromJson(itemJosn.toString(), XdpCoinReduceDetail.class);
                    dataList.add(reduceDetail);
                }
            }
        }
        // Returns this object as the ModelData and ignores the return value of the base call.
        return this;
    }

    public List<XdpCoinReduceDetail> getDataList() {
        return dataList;
    }
}
