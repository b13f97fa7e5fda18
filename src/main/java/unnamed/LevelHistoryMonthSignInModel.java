/*
 * Builds one month's sign-in history from a response, taking the year and month from the request
 * parameters rather than from the response body.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.model.sign.LevelHistoryMonthSignIn;

import java.util.Map;

import org.json.JSONObject;

public class LevelHistoryMonthSignInModel extends ModelData {
    public LevelHistoryMonthSignIn levelHistoryMonthSignIn;

    public LevelHistoryMonthSignInModel() {
    }

    @Override
    public ModelData generateModelData(Object data, BaseHttpClient.RequestError error, Context context) {
        super.generateModelData(data, error, context);

        Map params = xdpModelMethod.getParams();
        // The request params must hold Integer values under year and month; a missing key makes
        // the unboxing throw NullPointerException.
        int year = (Integer) params.get("year");
        int month = (Integer) params.get("month");

        JSONObject result = (JSONObject) data;
        levelHistoryMonthSignIn = new LevelHistoryMonthSignIn(context, result, year, month);
        return this;
    }
}
