/*
 * Saves update details from a server JSON response and runs a one-time update check per process.
 * handleUpdateInfo stores the message, the latest version and a force-update marker in
 * preferences, then sets the update badge by comparing the installed version name with the latest
 * one. checkUpdate runs its body only on the first call. For three specific distribution channels
 * it sends a device and app description to an external update service, or uses a cached result
 * when offline. For every other channel it only shows a force-update dialog when the stored marker
 * matches.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.ralrelio.component.base.model.base.Version;
import com.ralrelio.xiaodupi.utils.update.UpdateService;

import org.json.JSONObject;

public final class UpdateHelper {
    /**
     * Refreshed on every handleUpdateInfo call; it stays null if the package lookup fails before
     * any success.
     */
    private static String versionName;
    /**
     * Set before any checking work starts, so later calls in this process return immediately even
     * if the first check found nothing.
     */
    public static boolean hasChecked = false;

    public static void handleUpdateInfo(Context context, JSONObject jsonObject) {
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // optBoolean yields false and optString yields "" for missing keys, so an empty response
        // stores "" values and a non-forced marker.
        boolean isForce = jsonObject.optBoolean("isForce");
        String newVersion = jsonObject.optString("latestVersion");
        PreferenceUtils.put(context, "PreferenceUpdateMessage", (Object) jsonObject.optString("message"));
        PreferenceUtils.put(context, "PreferenceLatestVersion", (Object) newVersion);
        // checkUpdate compares the stored value with the same parsed constant, so only the forced
        // branch can trigger the force dialog.
        if (isForce) {
            PreferenceUtils.put(context, "PreferenceForceUpdateVersion", Float.valueOf(Float.parseFloat("1.8")));
        } else {
            PreferenceUtils.put(context, "PreferenceForceUpdateVersion", Integer.valueOf(0));
        }
        // Badge 1 means the installed version orders before the latest; an equal or newer
        // installed version clears the badge to 0.
        if (new Version(versionName).compareTo(new Version(newVersion)) < 0) {
            BadgeManager.getInstance().setBadge(BadgeManager.BadgeType.UPDATE, 1);
        } else {
            BadgeManager.getInstance().setBadge(BadgeManager.BadgeType.UPDATE, 0);
        }
    }

    public static void checkUpdate(Activity activity) {
        if (!hasChecked) {
            hasChecked = true;
            // Market channel builds check for updates through the market's own update service
            if (ChannelUtil.getChannel(activity).equals("baidu") || ChannelUtil.getChannel(activity).equals("_91") || ChannelUtil.getChannel(activity).equals("androidMarket")) {
                UpdateListener updateListener = new EmptyUpdateListener();
                UpdateChecker updateChecker = new UpdateChecker();
                updateChecker.listener = updateListener;
                Context applicationContext = activity.getApplicationContext();
                // Version code the user chose to ignore, or -1 if none; both the online callback
                // and the cached lookup receive it.
                int i = activity.getSharedPreferences("bdp_pref", 0).getInt("ignore_version_code", -1);
                if (NetworkUtil.isNetworkAvailable(applicationContext)) {
                    UpdateRequest updateRequest = new UpdateRequest(applicationContext, "http://appu.91.com/AppU/Api?ActionID=_ActionID&Ver=_Ver/");
                    UpdateCheckCallback callback = new UpdateCheckCallback(updateChecker, applicationContext, i);
                    updateRequest.actionId = 1001;
                    updateRequest.actionId = 1001;
                    updateRequest.deviceId = DeviceInfo.getId(applicationContext);
                    updateRequest.deviceName = DeviceInfo.getName(applicationContext);
                    updateRequest.packageName = applicationContext.getPackageName();
                    updateRequest.versionCode = new StringBuilder().append(AppInfoUtil.getVersionCode(applicationContext)).toString();
                    updateRequest.versionName = AppInfoUtil.getVersionName(applicationContext);
                    updateRequest.deviceParam = UpdateRequest.getDeviceParam(applicationContext);
                    updateRequest.appParam = UpdateRequest.getAppParam(applicationContext);
                    updateRequest.extra = "";
                    // Type 1 is TYPE_WIFI. "wf" is sent only when Wi-Fi is available and
                    // connected, "3g" for every other connection.
                    NetworkInfo networkInfo = ((ConnectivityManager) applicationContext.getSystemService("connectivity")).getNetworkInfo(1);
                    boolean z = networkInfo.isAvailable() && networkInfo.isConnected();
                    updateRequest.networkType = z ? "wf" : "3g";
                    // Formatted as width_height, for example 1080_1920.
                    updateRequest.screenSize = PhoneInfoUtil.getScreenWidth(applicationContext) + "_" + PhoneInfoUtil.getScreenHeight(applicationContext);
                    updateRequest.osVersion = new StringBuilder().append(Build.VERSION.SDK_INT).toString();
                    updateRequest.operator = NetworkUtil.getOperator();
                    UpdateRequestManager.getInstance().send(updateRequest, callback);
                } else {
                    LocalUpdateUtil.getInstance();
                    // Offline path: an empty cached result ends the check with no further action.
                    String cachedResult = LocalUpdateUtil.loadCachedUpdate(activity, AppInfoUtil.getVersionCode(activity), i);
                    if (!TextUtils.isEmpty(cachedResult)) {
                        updateChecker.handleResult(applicationContext, null, cachedResult);
                        return;
                    }
                    return;
                }
                return;
            }
            float parseFloat = Float.parseFloat("1.8");
            // The default is 0.0f when nothing was stored, so the dialog appears only after
            // handleUpdateInfo saved a forced update.
            if (PreferenceUtils.get(activity.getApplicationContext(), "PreferenceForceUpdateVersion", Float.valueOf(0.0f)).floatValue() == parseFloat) {
                showForceUpdateDialog(activity);
            }
        }
    }

    private static void showForceUpdateDialog(final Activity activity) {
        // Uses the server message saved by handleUpdateInfo as the title, or the built-in text
        // when none was stored.
        String str = (String) PreferenceUtils.get(activity.getApplicationContext(), "PreferenceUpdateMessage", (Object) "\u60a8\u7684\u7248\u672c\u5df2\u7ecf\u4e0d\u80fd\u4f7f\u7528\u4e86\u5462\uff0c\u9700\u8981\u66f4\u65b0\uff5e\u4e3a\u5e26\u6765\u7684\u4e0d\u4fbf\uff0c\u5c0f\u809a\u76ae\u5408\u624b\u97a0\u8eac\u9053\u6b49\u54e6");
        // Material light alert theme on API 21 and later; otherwise theme 3, which is
        // AlertDialog.THEME_HOLO_LIGHT.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, Build.VERSION.SDK_INT >= 21 ? android.R.style.Theme_Material_Light_Dialog_Alert : 3);
        builder.setTitle(str);
        builder.setNeutralButton("\u66f4\u65b0\u53bb", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // The dialog is shown again so a forced update cannot be dismissed
                UpdateHelper.showForceUpdateDialog(activity);
                // UpdateService is started after the dialog is reopened, so the user stays blocked
                // while the download runs.
                activity.startService(new Intent(activity, UpdateService.class));
            }
        });
        builder.show();
    }

    /**
     * Overrides nothing, so the checker's listener adds no behavior of its own.
     */
    static final class EmptyUpdateListener implements UpdateListener {
        private EmptyUpdateListener() {
        }
    }
}
