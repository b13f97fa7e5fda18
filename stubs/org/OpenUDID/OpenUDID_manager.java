// Stand-in for the OpenUDID library (open device id), which no registry serves; DeviceIdProvider and OpenUdidReflector
// reach it by reflection. sync keeps one random id per install in the app's preferences.
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class OpenUDID_manager {
    private static String openUdid;

    private OpenUDID_manager() {
    }

    /**
     * The id is set at once from this app's own preferences; the library asks other apps' OpenUDID
     * services and finishes later, so it can report not initialized for a while.
     */
    public static synchronized void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        openUdid = prefs.getString("openudid", null);
        if (openUdid == null) {
            openUdid = new BigInteger(64, new SecureRandom()).toString(16);
            prefs.edit().putString("openudid", openUdid).apply();
        }
    }

    public static synchronized boolean isInitialized() {
        return openUdid != null;
    }

    public static synchronized String getOpenUDID() {
        return openUdid;
    }
}
