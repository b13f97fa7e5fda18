/*
 * Maps a relation level to an image URL, using a JSONArray of level thresholds set from outside on
 * a lazily created singleton.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

public final class RelationImageHelper {
    private static RelationImageHelper instance = null;

    public JSONArray levels;

    private static final Object lock = new Object();

    private RelationImageHelper(){}

    public static RelationImageHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RelationImageHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The image index counts the thresholds not above level and stops at the first greater one.
     * Thresholds [10, 20, 30] with level 25 give 2, and with no levels the index is 0. An
     * unreadable entry is skipped without being counted, and the stored version suffix is appended
     * after ".png".
     */
    public final String getImageUrl(int level) {
        int imgIndex = 0;
        if (levels != null) {
            for (int i = 0; i < levels.length(); i++) {
                try {
                    if (level < levels.getInt(i)) {
                        break;
                    }
                    imgIndex++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String suffix = PreferenceUtils.get("relation_image_version", "");
        return "https://imagecdn.example/app/relation/gt_image_" + imgIndex + "ji.png" + suffix;
    }
}
