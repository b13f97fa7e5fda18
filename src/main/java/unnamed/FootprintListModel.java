/*
 * Parses a footprint list after the base-class parse. It also keeps the "user_info" object and the
 * server time from "now", and builds a FootprintItem for each result element.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.base.FootprintItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FootprintListModel extends XDPSearchIdListModel {
    public List<FootprintItem> footprints;
    /**
     * Server timestamp taken from "now". optLong gives 0 when the key is absent.
     */
    private long serverTime;
    public JSONObject userInfo;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(obj, requestError, context);
        this.footprints = new ArrayList();
        if (requestError == null) {
            JSONObject jSONObject = (JSONObject) obj;
            // Null when "user_info" is absent. The raw JSONObject is kept without being converted.
            this.userInfo = jSONObject.optJSONObject("user_info");
            this.serverTime = jSONObject.optLong("now");
            // Like the other fields here, this is read only when the request had no error.
            JSONArray optJSONArray = jSONObject.optJSONArray("result");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    this.footprints.add(new FootprintItem(context, optJSONArray.optJSONObject(i)));
                }
            }
        }
        return this;
    }
}
