/*
 * Caches the limited-time emotion list from a server reply so that
 * CustomEmotionManager.getLimitedTimeEmotions can read it later. On success the reply's "result"
 * array is written as a JSON string under LimitedTimeEmotionContentNew.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public final class EmotionListCallback implements BaseHttpClient.Callback2 {
    final CustomEmotionManager manager;
    final Context context;

    public EmotionListCallback(CustomEmotionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onResponse(final Object obj, final BaseHttpClient.RequestError requestError) {
        // The preference write runs on a new thread so the callback returns at once; on error
        // nothing is written and the previously cached list stays.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                if (requestError == null) {
                    PreferenceUtils.put(
                            context, "LimitedTimeEmotionContentNew",
                            (Object) IModel.optJSONArray((JSONObject) obj, "result").toString());
                }
            }
        }).start();
    }
}
