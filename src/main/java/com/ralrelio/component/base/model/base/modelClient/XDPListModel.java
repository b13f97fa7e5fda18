/*
 * Fills paging fields from a parsed response after the superclass step, and only when there was no
 * request error. An object response gives item count, page and page count from its "pages" object.
 * An array response records its length, then reads page count, page, table name and time from the
 * "pages" of its last element. Any other response type leaves the fields as they were.
 */
package com.ralrelio.component.base.model.base.modelClient;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseHttpClient;
import unnamed.ModelData;

public class XDPListModel extends ModelData {
    public long currentListPage;
    public String currentListName;
    public int totalCount;
    public int pageCount;
    public int loadTime;
    public int tableCount;

    @Override
    public ModelData generateModelData(Object reMobject, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(reMobject, requestError, context);
        if (requestError == null) {
            if (reMobject instanceof JSONObject) {
                JSONObject pageJsonObject = ((JSONObject) reMobject).optJSONObject("pages");
                totalCount = pageJsonObject.optInt("itemCount");
                currentListPage = pageJsonObject.optLong("page");
                pageCount = pageJsonObject.optInt("pageCount");
            } else if (reMobject instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) reMobject;
                tableCount = jsonArray.length();
                // An empty array returns early with tableCount 0, before any lookup at index -1.
                if (tableCount == 0) {
                    return this;
                }
                JSONObject pageJsonObject = jsonArray.optJSONObject(tableCount - 1).optJSONObject("pages");
                pageCount = pageJsonObject.optInt("pageCount");
                currentListPage = pageJsonObject.optLong("page");
                currentListName = pageJsonObject.optString("table");
                loadTime = pageJsonObject.optInt("datetime");
            }
        }
        return this;
    }

}
