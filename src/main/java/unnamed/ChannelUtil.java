/*
 * The channel is read once and kept in a static field, so later calls skip the package manager. A
 * failed lookup or missing meta-data stores "", and because that value is non-null it is never
 * read again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The market channel the app was built for: the application's meta-data "CHANNEL" ("" when the
 * build names none). It is sent with every request as channel_type.
 */
public final class ChannelUtil {
    private static String channel;

    public static String getChannel(Context context) {
        if (channel == null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Passing a default to getString also covers a bundle that exists but has no
                // CHANNEL key.
                channel = info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
            } catch (PackageManager.NameNotFoundException e) {
                channel = "";
            }
        }
        return channel;
    }

    /**
     * The markets that update the app themselves (UpdateHelper checks them through the market).
     */
    public static boolean isMarketChannel(Context context) {
        String name = getChannel(context);
        // Exact, case-sensitive matches against three names; isStoreChannel always gives the same
        // answer as this method.
        return name.equals("baidu") || name.equals("_91") || name.equals("androidMarket");
    }

    public static boolean isStoreChannel(Context context) {
        return isMarketChannel(context);
    }
}
