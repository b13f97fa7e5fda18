/*
 * Parses a flower list from the nested "list" object. Paging comes from list.pages, and each
 * result element becomes a FlowerItem. The base-class parse is skipped, and only the raw response
 * is stored directly.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.mine.FlowerItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowerListModel extends XDPSearchIdListModel {
    public List<FlowerItem> flowers;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        // The raw response is kept on the model even when the request failed.
        this.dataObject = obj;
        this.flowers = new ArrayList();
        if (requestError == null) {
            JSONObject jSONObject = (JSONObject) obj;
            if (jSONObject != null) {
                JSONObject optJSONObject = jSONObject.optJSONObject("list");
                if (optJSONObject != null) {
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject("pages");
                    // If "pages" is missing, searchId and isFinish keep their previous values.
                    if (optJSONObject2 != null) {
                        this.searchId = optJSONObject2.optInt("search_id");
                        // Only an is_finish value of 1 marks the list as finished; 0 or a missing
                        // key leaves it unfinished.
                        this.isFinish = optJSONObject2.optInt("is_finish") != 1 ? false : true;
                    }
                    JSONArray optJSONArray = optJSONObject.optJSONArray("result");
                    // A "list" without a "result" array yields no flowers.
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            // A JSONException from get is caught for each element, so that element
                            // is logged and skipped and the loop goes on with the next one.
                            try {
                                this.flowers.add(new FlowerItem(context, (JSONObject) optJSONArray.get(i)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return this;
    }
}
