package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the market (Baidu/91) auto-update SDK, which no registry serves and whose server is not rebuilt: the
 * parameters of one update check.
 */
public class UpdateRequest {
    public final Context context;
    public final String url;
    public int actionId;
    public String deviceId;
    public String deviceName;
    public String packageName;
    public String versionCode;
    public String versionName;
    public String deviceParam;
    public String appParam;
    public String extra;
    public String networkType;
    public String screenSize;
    public String osVersion;
    public String operator;

    public UpdateRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static String getDeviceParam(Context context) {
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }

    public static String getAppParam(Context context) {
        return context.getPackageName();
    }
}
