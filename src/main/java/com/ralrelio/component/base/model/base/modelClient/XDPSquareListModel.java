/*
 * Collects one search id and one finish flag for each of four blocks in an object response: "hot",
 * "novice", "look" and "recommend", each read from its own "pages" object through IModel helpers.
 * The work runs after the superclass step, and only when there was no request error and the
 * response is a JSONObject; otherwise the fields stay as they were. The name comes from the hot
 * block alone. isFinish turns true only when all four blocks report finished.
 */
package com.ralrelio.component.base.model.base.modelClient;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.BaseHttpClient;
import unnamed.ModelData;

public class XDPSquareListModel extends ModelData{
    public long hotSearchId;
    public long noviceSearchId;
    public long lookSearchId;
    public long nowSearchId;
    public boolean isFinish = false;
    public boolean isFinishHot;
    public boolean isFinishNovice;
    public boolean isFinishLook;
    public boolean isFinishNow;

    public String name;

    @Override
    public ModelData generateModelData(Object reMobject, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(reMobject, requestError, context);
        if (requestError == null) {
            if (reMobject instanceof JSONObject) {
                JSONObject hot = IModel.optJSONObject((JSONObject) reMobject, "hot");
                JSONObject pageHot = IModel.optJSONObject(hot, "pages");
                hotSearchId = IModel.optLong(pageHot, "search_id");
                // A block counts as finished only when its is_finish is exactly 1.
                isFinishHot = IModel.optInt(pageHot, "is_finish") == 1;
                name = IModel.optString(pageHot, "name");

                JSONObject novice = IModel.optJSONObject((JSONObject) reMobject, "novice");
                JSONObject pageNovice = IModel.optJSONObject(novice, "pages");
                noviceSearchId = IModel.optLong(pageNovice, "search_id");
                isFinishNovice = IModel.optInt(pageNovice, "is_finish") == 1;

                JSONObject look = IModel.optJSONObject((JSONObject) reMobject, "look");
                JSONObject pageLook = IModel.optJSONObject(look, "pages");
                lookSearchId = IModel.optLong(pageLook, "search_id");
                isFinishLook = IModel.optInt(pageLook, "is_finish") == 1;

                JSONObject recommend = IModel.optJSONObject((JSONObject) reMobject, "recommend");
                JSONObject pageNow = IModel.optJSONObject(recommend, "pages");
                nowSearchId = IModel.optLong(pageNow, "search_id");
                isFinishNow = IModel.optInt(pageNow, "is_finish") == 1;

                // This only ever sets isFinish to true. With hot, novice and look finished but
                // recommend not, it keeps its prior value, which is false on a new instance.
                if (isFinishHot && isFinishNovice && isFinishLook && isFinishNow) {
                    isFinish = true;
                }
            }
        }
        return this;
    }


    @Override
    public String toString() {
        // Lists the ids, the flags and the name, except nowSearchId and isFinishNow.
        return "XDPSquareListModel{" +
                "hotSearchId=" + hotSearchId +
                ", noviceSearchId=" + noviceSearchId +
                ", lookSearchId=" + lookSearchId +
                ", isFinish=" + isFinish +
                ", isFinishHot=" + isFinishHot +
                ", isFinishNovice=" + isFinishNovice +
                ", isFinishLook=" + isFinishLook +
                ", name='" + name + '\'' +
                '}';
    }
}
