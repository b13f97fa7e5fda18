/*
 * Builds the preference key of a conversation's mention tip and removes that key.
 */
package unnamed;

/**
 * The "someone @-mentioned me" tip of a conversation, kept in preferences per user and target.
 */
public final class AtTipPrefs {

    private AtTipPrefs() {
    }

    static String key(String targetId) {
        // The key joins "AtSelf", the current user id and the target id, so each user keeps
        // separate tips per target.
        return "AtSelf" + ImServiceHandler.getCurrentUserId() + targetId;
    }

    public static void clearAtSelf(String targetId) {
        PreferenceUtils.remove(AppStartup.appContext, key(targetId));
    }
}
