/*
 * Recognises one named ROM by a non-empty system property it sets; any other name gives false.
 */
package unnamed;

import android.os.SystemProperties;
import android.text.TextUtils;

/**
 * Tells the phone maker's system: a ROM is recognised by the system property it sets.
 */
public class RomUtils {
    public static boolean isRom(String rom) {
        if ("MIUI".equals(rom)) {
            return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"));
        }
        return false;
    }
}
