package unnamed;

import android.content.Context;

/**
 * Stand-in for the market (Baidu/91) auto-update SDK, which no registry serves and whose server is not rebuilt: the
 * screen size for the check.
 */
public final class PhoneInfoUtil {
    private PhoneInfoUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
