/*
 * Turns a response object into a list of RedPacketReceiveData items. generateModelData unwraps the
 * "red_packet_receive_list" object and hands it to the parent list model. Only when no request
 * error was reported does it convert each element of that object's "result" array through the
 * shared JsonConverter. The raw response is kept and returned by getOriginDataObject.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseHttpClient;
import unnamed.JsonConverter;
import unnamed.ModelData;

public class RedPacketReceiveDetailListResp extends XDPSearchIdListModel {


    private List<RedPacketReceiveData> dataList;
    private Object originDataObject;

    @Override
    public ModelData generateModelData(Object dataObject, BaseHttpClient.RequestError error, Context context) {
        // Stored before any parsing, so the untouched response is available even when error is
        // non-null.
        this.originDataObject = dataObject;
        JSONObject json = ((JSONObject) dataObject).optJSONObject("red_packet_receive_list");

        // The parent receives the inner object, not the outer response, so whatever it reads must
        // sit inside "red_packet_receive_list".
        super.generateModelData(json, error, context);

        if (error == null) {
            // On error the field is left as it was, which is null on a first call. On success it
            // is replaced by a fresh list, so repeated calls do not accumulate items.
            dataList = new ArrayList<RedPacketReceiveData>();
            // This local array shadows the field; this.dataList below refers to the field.
            JSONArray dataList = json.optJSONArray("result");

            if (dataList != null) {
                for (int i = 0; i < dataList.length(); i++) {
                    // Each element is turned back into a JSON string and converted to the target
                    // class. The SerializedName keys on RedPacketReceiveData decide which fields
                    // are filled.
                    RedPacketReceiveData data = JsonConverter.Holder.INSTANCE.fromJson(dataList.optJSONObject(i).toString(), RedPacketReceiveData.class);
                    this.dataList.add(data);
                }
            }
        }
        // Returns itself, so the response object doubles as the ModelData result.
        return this;
    }

    public List<RedPacketReceiveData> getDataList() {
        return dataList;
    }

    public Object getOriginDataObject() {
        return originDataObject;
    }
}
