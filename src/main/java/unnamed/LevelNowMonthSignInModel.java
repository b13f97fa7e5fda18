/*
 * Wraps the current month's sign-in response in a LevelNowMonthSignIn, built from the context and
 * the data cast to a JSONObject.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.model.sign.LevelNowMonthSignIn;

import org.json.JSONObject;

public class LevelNowMonthSignInModel extends ModelData {
    public LevelNowMonthSignIn levelNowMonthSignIn;

    public LevelNowMonthSignInModel() {
    }

    @Override
    public ModelData generateModelData(Object data, BaseHttpClient.RequestError error, Context context) {
        super.generateModelData(data, error, context);
        JSONObject result = (JSONObject) data;
        levelNowMonthSignIn = new LevelNowMonthSignIn(context, result);
        return this;
    }
}
