/*
 * Parses a prop list response. On success, each object in the result array becomes a Prop, and the
 * daily and rest HP counts are read into static fields. On error the list stays empty.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.modelClient.XDPListModel;
import com.ralrelio.component.base.model.prop.Prop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HpPropListModel extends XDPListModel {
    public List<Prop> propList;

    /**
     * These are static, so every instance and caller sees the values from the most recent
     * successful parse; an error response leaves the old values in place.
     */
    public static int dailyHpNum;//daily_hp_num
    public static int restHpNum;//rest_hp_num

    public HpPropListModel() {

    }

    @Override
    public ModelData generateModelData(Object data, BaseHttpClient.RequestError error, Context context) {
        super.generateModelData(data, error, context);
        // The list is replaced on each call, so it is empty rather than null after an error.
        propList = new ArrayList<>();
        if (error == null) {
            JSONObject result = (JSONObject)data;
            JSONArray jsonArray = result.optJSONArray("result");
            if(jsonArray != null){
                for (int i = 0; i < jsonArray.length(); i++) {
                    Prop prop = new Prop(context,jsonArray.optJSONObject(i));
                    propList.add(prop);
                }
            }
            dailyHpNum = IModel.optInt(result,"daily_hp_num");
            restHpNum = IModel.optInt(result,"rest_hp_num");
        }

        return this;
    }


}
