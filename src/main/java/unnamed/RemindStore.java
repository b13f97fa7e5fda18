/*
 * Stores the reminder list as one JSON array string under the "RemindList" preference and picks
 * out reminders whose date has passed. getDueReminds loads the array, builds a LevelRemind from
 * each object entry, and keeps only those dated before now.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.model.level.LevelRemind;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemindStore {

    public static JSONArray loadRemindList(Context context) {
        // A null value, or a value that fails to parse, is replaced by an empty array, with parse
        // failures logged, so callers always get a non-null array.
        String value = (String) PreferenceUtils.get(context, "RemindList", (Object) "");
        JSONArray array;
        if (value == null) {
            array = new JSONArray();
        } else {
            try {
                array = new JSONArray(value);
            } catch (Exception e) {
                e.printStackTrace();
                array = new JSONArray();
            }
        }
        return array;
    }

    public static void saveRemindList(Context context, JSONArray array) {
        // A null array deletes the key rather than storing a placeholder.
        if (array != null) {
            PreferenceUtils.put(context, "RemindList", (Object) array.toString());
        } else {
            PreferenceUtils.remove(context, "RemindList");
        }
    }

    public static List<LevelRemind> getDueReminds(Context context) {
        List<LevelRemind> reminds = new ArrayList<>();
        JSONArray array = loadRemindList(context);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (obj != null) {
                LevelRemind remind = new LevelRemind(context, obj);
                if (remind.date.before(new Date())) {
                    reminds.add(remind);
                }
            }
        }
        return reminds;
    }
}
