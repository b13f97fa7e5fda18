/*
 * Keeps per-user feature gates in preferences. saveFeatureOpenStates writes seven integer values,
 * one per feature, each under a feature key followed by the current user id, and
 * isUnlockedAfterDays reads one back under preKey followed by key. A stored 0 means open, a
 * positive number is the time-machine day the user must finish first, and a missing key counts as
 * locked. The singleton holds no state, and both working methods are static.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;

import org.json.JSONObject;

public final class FeatureOpenStore {
    private static FeatureOpenStore instance = null;
    private FeatureOpenStore() {
    }
    public static synchronized FeatureOpenStore getInstance() {
        if (instance == null) {
            instance = new FeatureOpenStore();
        }
        return instance;
    }

    /**
     * Example: with preKey "StoreOpen" and key "42", a stored 3 returns false and, when displayMsg
     * is set, shows a toast saying day 3 must be completed first, while a stored 0 returns true.
     */
    public static boolean isUnlockedAfterDays(Context context, String key, String preKey, boolean displayMsg) {
        // Absence is checked first because get falls back to 0 here, which would otherwise read as
        // unlocked.
        if(!PreferenceUtils.contains(context, preKey+key)) {
            return false;
        }

        int value = PreferenceUtils.get(context, preKey+key, 0);
        if(value == 0) {
            return true;
        } else {
            if(displayMsg) {
                ErrorToaster.INSTANCE.show("完成第" + value + "天时光机事件，就可以开启啦～");
            }
            return false;
        }
    }

    /**
     * Needs a logged-in user, and with none nothing is written. A null JSON writes 0 to every key,
     * which isUnlockedAfterDays then reads as open, not as locked.
     */
    public static void saveFeatureOpenStates(JSONObject featureOpenJson,Context context) {
        if(featureOpenJson != null) {
            User user = UserManager.INSTANCE.getUser(context);
            if(user != null) {
                String userId = user.userId;
                PreferenceUtils.put(context, "contestAwardOpen" + userId, IModel.optInt(featureOpenJson, "contestAward"));
                PreferenceUtils.put(context, "StoreOpen" + userId, IModel.optInt(featureOpenJson, "store"));
                PreferenceUtils.put(context, "drawAwardOpen" + userId, IModel.optInt(featureOpenJson, "drawAward"));
                PreferenceUtils.put(context, "occupationOpen" + userId, IModel.optInt(featureOpenJson, "occupation"));
                PreferenceUtils.put(context, "battleOpen" + userId, IModel.optInt(featureOpenJson, "battle"));
                PreferenceUtils.put(context, "playgroundOpen" + userId, IModel.optInt(featureOpenJson, "playground"));
                PreferenceUtils.put(context, "taskOpen" + userId, IModel.optInt(featureOpenJson, "task"));
            }
        } else {
            User user = UserManager.INSTANCE.getUser(context);
            if(user != null) {
                String userId = user.userId;
                PreferenceUtils.put(context, "contestAwardOpen" + userId, 0);
                PreferenceUtils.put(context, "StoreOpen" + userId, 0);
                PreferenceUtils.put(context, "drawAwardOpen" + userId, 0);
                PreferenceUtils.put(context, "occupationOpen" + userId, 0);
                PreferenceUtils.put(context, "battleOpen" + userId, 0);
                PreferenceUtils.put(context, "playgroundOpen" + userId, 0);
                PreferenceUtils.put(context, "taskOpen" + userId, 0);
            }
        }
    }
}
