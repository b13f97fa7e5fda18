/*
 * Reads search paging state from a parsed response after the superclass step, and only when there
 * was no request error. Both an object and an array response fill search id, finish flag, name and
 * page from a "pages" object. For an array, that object comes from the last element, and the array
 * length goes to tableCount. The object branch reads the id through IModel.optLargeLong, while the
 * array branch uses JSONObject.optLong.
 */
package com.ralrelio.component.base.model.base.modelClient;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseHttpClient;
import unnamed.ModelData;

public class XDPSearchIdListModel extends ModelData {
    public long searchId;
    public boolean isFinish = false;
    public String name;
    public int page;
    public int tableCount;

    @Override
    public ModelData generateModelData(Object reMobject, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(reMobject, requestError, context);
        if (requestError == null) {
            if (reMobject instanceof JSONObject) {
                JSONObject pageJsonObject = ((JSONObject) reMobject).optJSONObject("pages");
                searchId = IModel.optLargeLong(pageJsonObject, "search_id");
                // is_finish counts as finished only when it equals 1, so 0, 2 or a missing key all
                // give false.
                isFinish = pageJsonObject.optInt("is_finish") == 1;
                name = pageJsonObject.optString("name");
                page = pageJsonObject.optInt("page");
            } else if (reMobject instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) reMobject;
                tableCount = jsonArray.length();
                if (tableCount == 0) {
                    return this;
                }
                JSONObject pageJsonObject = jsonArray.optJSONObject(tableCount - 1).optJSONObject("pages");
                searchId = pageJsonObject.optLong("search_id");
                isFinish = pageJsonObject.optInt("is_finish") == 1;
                name = pageJsonObject.optString("name");
                page = pageJsonObject.optInt("page");
            }
        }
        return this;
    }

}
