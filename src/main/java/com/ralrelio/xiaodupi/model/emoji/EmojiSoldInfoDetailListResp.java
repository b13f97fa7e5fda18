/*
 * Turns a sale-list response into EmojiSoldInfo objects. The base class handles the response
 * first, then each entry of the result array is converted and collected, and the model returns
 * itself as the ModelData.
 */
package com.ralrelio.xiaodupi.model.emoji;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseHttpClient;
import unnamed.JsonConverter;
import unnamed.ModelData;

public class EmojiSoldInfoDetailListResp extends XDPSearchIdListModel {


    private List<EmojiSoldInfo> dataList;

    @Override
    public ModelData generateModelData(Object response, BaseHttpClient.RequestError error, Context context) {
        super.generateModelData(response,error,context);
        // The list is rebuilt on every call, so an error or a missing result array leaves an empty
        // list instead of null or the entries from an earlier call.
        dataList = new ArrayList<>();
        if (error == null) {
            JSONObject object =  (JSONObject) response;
            JSONArray list = object.optJSONArray("result");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {

                    // Each entry is converted separately and added in array order.
                    EmojiSoldInfo emojiSoldInfo = JsonConverter.Holder.INSTANCE.fromJson(list.optJSONObject(i).toString(), EmojiSoldInfo.class);
                    dataList.add(emojiSoldInfo);
                }
            }
        }
        return this;
    }

    public List<EmojiSoldInfo> getDataList() {
        return dataList;
    }

}
