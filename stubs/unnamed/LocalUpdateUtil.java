package unnamed;

import android.content.Context;

/**
 * Stand-in for the market (Baidu/91) auto-update SDK, which no registry serves and whose server is not rebuilt: the
 * cache of the last answer, for checks made offline; the stand-in keeps none.
 */
public final class LocalUpdateUtil {
    private static final LocalUpdateUtil INSTANCE = new LocalUpdateUtil();

    public static LocalUpdateUtil getInstance() {
        return INSTANCE;
    }

    public static String loadCachedUpdate(Context context, int versionCode, int ignoredVersionCode) {
        return null;
    }
}
