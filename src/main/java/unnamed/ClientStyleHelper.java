/*
 * Stores one boolean per user through PreferenceUtils under KEY followed by the user id.
 * saveClientStyle, setClientStyle and applyStyle all write it, and every isXxxStyle or isPad
 * reader returns that same value for the current user, or false if none was saved.
 */
package unnamed;

import android.content.Context;

/**
 * The client style that the server picks for a user (login, register, the lab switch), kept per
 * user under "isClientStyleTestByServer" + userId; the readers ask it for the current user.
 */
public class ClientStyleHelper {
    private static final String KEY = "isClientStyleTestByServer";

    public static void saveClientStyle(Context context, String userId, boolean clientStyle) {
        PreferenceUtils.put(context, KEY + userId, clientStyle);
    }

    public static void setClientStyle(Context context, String userId, boolean clientStyle) {
        saveClientStyle(context, userId, clientStyle);
    }

    public static void applyStyle(Context context, String userId, boolean clientStyle) {
        saveClientStyle(context, userId, clientStyle);
    }

    public static boolean isClientStyle(Context context) {
        // The key is built from the current user id each time it is read, so after a user switch
        // the readers see the new user's value; for example, user 42 reads
        // isClientStyleTestByServer42.
        return PreferenceUtils.get(context, KEY + UserManager.INSTANCE.getUserId(context), false);
    }

    public static boolean isNewStyle(Context context) {
        return isClientStyle(context);
    }

    public static boolean isYfStyle(Context context) {
        return isClientStyle(context);
    }

    public static boolean isCompactStyle(Context context) {
        return isClientStyle(context);
    }

    public static boolean isPadStyle(Context context) {
        return isClientStyle(context);
    }

    public static boolean isPad(Context context) {
        return isClientStyle(context);
    }
}
