/*
 * Persists string values through PreferenceUtils for a fixed list of allowed keys, shared through
 * a lazily created singleton. The constructor registers the only allowed key. saveValue skips null
 * values, empty text and keys not on the list. loadValue returns null for such a key, and
 * otherwise the stored text or an empty string.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class FriendPhotoTimeStore {
    public FriendPhotoTimeStore() {
        allowedKeys.add("xdp/getUserFriendPhotoTimeList");
    }

    static final class InstanceHolder {
        private final static FriendPhotoTimeStore INSTANCE = new FriendPhotoTimeStore();
    }

    public static synchronized FriendPhotoTimeStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Field initialisers run before the constructor body, so the list exists when the key is
     * added.
     */
    private List<String> allowedKeys = new ArrayList<>();

    public final synchronized void saveValue(String key, Object value) {
        if (value != null) {
            String valueString = value.toString();
            if (!TextUtils.isEmpty(valueString)) {
                if (allowedKeys.contains(key)) {
                    PreferenceUtils.put(key, valueString);
                }
            }
        }
    }

    public final synchronized String loadValue(String key) {
        String value = null;
        if (allowedKeys.contains(key)) {
            value = PreferenceUtils.get(key, "");
        }
        return value;
    }
}
