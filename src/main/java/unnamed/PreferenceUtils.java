/*
 * Wraps the application context's default SharedPreferences with typed put and get by key. put
 * picks the Editor method from the value's runtime type and writes with apply. get reads the raw
 * map and converts numbers to the default's type. The per-user pair stores a boolean flag under
 * key plus userId.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings store (the default SharedPreferences). A value is read back in the type of
 * the default given; the forms without a Context use the application context.
 */
public final class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Double and every other type are stored as their toString text. A null value goes to
            // putString, which the Editor treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        Object value = prefs(context).getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        // A number stored in another type (an int saved where a long or a float is read) is
        // widened or narrowed to the default's type.
        if (value instanceof Number && defaultValue instanceof Long) {
            return (T) Long.valueOf(((Number) value).longValue());
        } else if (value instanceof Number && defaultValue instanceof Integer) {
            return (T) Integer.valueOf(((Number) value).intValue());
        } else if (value instanceof Number && defaultValue instanceof Float) {
            return (T) Float.valueOf(((Number) value).floatValue());
        } else if (value instanceof Number && defaultValue instanceof Double) {
            return (T) Double.valueOf(((Number) value).doubleValue());
        }
        // Non-numbers come back as stored. If their type differs from T, the unchecked cast fails
        // only where the caller uses the result. Example: an int 3 read with default 0L gives 3L.
        return (T) value;
    }

    public static void put(String key, Object value) {
        put(AppInitializer.appContext, key, value);
    }

    public static <T> T get(String key, T defaultValue) {
        return get(AppInitializer.appContext, key, defaultValue);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    /**
     * True until markDoneForUser is called for this user and key.
     */
    public static boolean isFirstForUser(Context context, String userId, String key) {
        // Example: key guide and user 42 read the boolean under guide42, which is false when
        // absent, so the result is true.
        return !get(context, key + userId, false);
    }

    public static void markDoneForUser(Context context, String userId, String key) {
        put(context, key + userId, true);
    }
}
