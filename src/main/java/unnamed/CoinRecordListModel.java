/*
 * Parses coin-record history into CoinRecord objects. The base class and the item loop both see
 * only the nested "coin_record" object, not the whole response.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.xdpcoin.CoinRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinRecordListModel extends XDPSearchIdListModel {
    public List<CoinRecord> coinRecords;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        // The nested object, not the outer response, is handed to super.generateModelData. Any
        // fields the base class reads therefore come from inside coin_record.
        JSONObject optJSONObject = ((JSONObject) obj).optJSONObject("coin_record");
        super.generateModelData(optJSONObject, requestError, context);
        // The list is rebuilt on each call and stays empty on error.
        this.coinRecords = new ArrayList();
        if (requestError == null && optJSONObject != null) {
            // optJSONObject returns null if "coin_record" is absent.
            JSONArray optJSONArray = optJSONObject.optJSONArray("result");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    this.coinRecords.add(new CoinRecord(context, optJSONArray.optJSONObject(i)));
                }
            }
        }
        return this;
    }
}
