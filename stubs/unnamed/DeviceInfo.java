package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Stand-in for the market (Baidu/91) auto-update SDK, which no registry serves and whose server is not rebuilt: the
 * device's id and model for the check.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getName(Context context) {
        return Build.MODEL;
    }
}
