package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Counts of join applications per association id: unread ones and not yet handled ones, kept in
 * preferences as JSON objects.
 */
public final class AssociationUnreadManager {
    public static final AssociationUnreadManager INSTANCE = new AssociationUnreadManager();

    private static final String UNREAD_KEY = "AssociationUnReadApplyCounts";
    private static final String UNDISPOSE_KEY = "AssociationUnDisposeApplyCounts";

    public static Map<String, Integer> unReadApplyMap = load(UNREAD_KEY);
    public static Map<String, Integer> unDisposeApplyMap = load(UNDISPOSE_KEY);

    private AssociationUnreadManager() {
    }

    public static Integer boxCount(int count) {
        return Integer.valueOf(count);
    }

    public static int getUnReadCount(String associationId) {
        Integer count = unReadApplyMap.get(associationId);
        return count == null ? 0 : count;
    }

    public static void setUnReadCount(String associationId, int count) {
        unReadApplyMap.put(associationId, boxCount(count));
        saveApplyCounts();
    }

    public static void saveApplyCounts() {
        PreferenceUtils.put(UNREAD_KEY, new JSONObject(unReadApplyMap).toString());
        PreferenceUtils.put(UNDISPOSE_KEY, new JSONObject(unDisposeApplyMap).toString());
    }

    private static Map<String, Integer> load(String key) {
        Map<String, Integer> counts = new HashMap<>();
        try {
            JSONObject json = new JSONObject(PreferenceUtils.get(key, "{}"));
            Iterator<String> ids = json.keys();
            while (ids.hasNext()) {
                String id = ids.next();
                counts.put(id, json.getInt(id));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return counts;
    }
}
