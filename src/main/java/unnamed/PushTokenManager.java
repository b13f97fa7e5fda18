/*
 * Process-wide singleton that logs a push token and stores it in the preferences under a key per
 * channel. A later report on the same channel overwrites the earlier token.
 */
package unnamed;

import android.content.Context;

/**
 * Stand-in for the push service's report of a phone maker's push token (the push service is not
 * part of this build): the token is kept per channel ("PushToken" + channel) in the preferences.
 */
public final class PushTokenManager {
    private static final PushTokenManager INSTANCE = new PushTokenManager();

    public static PushTokenManager getInstance() {
        return INSTANCE;
    }

    public void reportDeviceToken(Context context, String channel, String token) {
        AppLogger.info("push", channel + " push token " + token);
        PreferenceUtils.put(context, "PushToken" + channel, token);
    }
}
