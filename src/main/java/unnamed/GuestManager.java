/*
 * Singleton that reads and writes one boolean preference under the key isGuest through
 * PreferenceUtils. isGuest returns false until setGuest has stored a value, and the instance holds
 * no state of its own.
 */
package unnamed;

import android.content.Context;

/**
 * Whether the app runs for a guest (a visitor who has not signed up yet), kept in the settings.
 */
public final class GuestManager {
    private static final String KEY_GUEST = "isGuest";
    private static final GuestManager INSTANCE = new GuestManager();

    private GuestManager() {
    }

    public static GuestManager getInstance() {
        return INSTANCE;
    }

    public boolean isGuest(Context context) {
        return PreferenceUtils.get(context, KEY_GUEST, false);
    }

    public void setGuest(Context context, boolean guest) {
        PreferenceUtils.put(context, KEY_GUEST, guest);
    }
}
