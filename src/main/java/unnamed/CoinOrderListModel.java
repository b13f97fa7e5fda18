/*
 * Turns a coin-order response into a list of CoinOrderModel objects. The base class handles the
 * shared fields first, then the top-level "result" array is read.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.xdpcoin.CoinOrderModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinOrderListModel extends XDPSearchIdListModel {
    public List<CoinOrderModel> coinOrders;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        // The base class runs before the list is built, so its fields are filled even when the
        // request failed.
        super.generateModelData(obj, requestError, context);
        // Each call starts a fresh list, so an error or a missing "result" leaves it empty.
        this.coinOrders = new ArrayList();
        if (requestError == null) {
            JSONArray optJSONArray = ((JSONObject) obj).optJSONArray("result");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    this.coinOrders.add(new CoinOrderModel(context, optJSONArray.optJSONObject(i)));
                }
            }
        }
        return this;
    }
}
