/*
 * Runs once per process at application start. It stores the application context in a static field
 * that other classes read, and records a start time. It then builds a log id from the process name
 * and opens ZLog only for the main and ":im" processes. After that it sets up logging,
 * preferences, the API client and host settings, and registers Activity lifecycle callbacks only
 * in the main process.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ralrelio.zztcp.ZLog;

import java.io.File;

public final class AppStartup implements AppLifecycle {
    /**
     * Application 上下文
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    @Override
    public final int getPriority() {
        return 10;
    }

    @Override
    public final void onCreate(Application application) {
        // Stored first because every later step here, and other classes such as BaseDialog, read
        // appContext.
        appContext = application.getApplicationContext();

        ServerTime.recordStart();

        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager gives an empty process name, so processId stays "DP" and ZLog is
        // opened as for the main process.
        if (am != null) {
            // Picks the running process whose pid matches ours; if none matches, processName stays
            // null.
            for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    break;
                }
            }
        } else {
            processName = "";
        }
        // Example: "pkg" has no colon and keeps "DP"; "pkg:im" becomes "DP_im"; "pkg:push" becomes
        // "", which skips ZLog below.
        String processId = "DP";
        if (processName.contains(":")) {
            processId = processName.substring(processName.indexOf(":") + 1);
            if (processId.equals("im")) {
                processId = "DP_" + processId;
            } else {
                processId = "";
            }
        }

        // 只有主进程和 im 进程打开 ZLog
        if (!TextUtils.isEmpty(processId)) {
            //初始backupLogPath需要是一个目录
            String backupLogPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xiaodupi/log";
            File backupLogFile = new File(backupLogPath);
            // A plain file at this path would stop mkdirs from creating the directory, so it is
            // removed first.
            if (backupLogFile.isFile()) {
                backupLogFile.delete();
            }
            if (!backupLogFile.exists()) {
                backupLogFile.mkdirs();
            }
            String logPath = appContext.getFilesDir() + "/dplog";
            ZLog.setLogLevel(2);
            ZLog.appenderOpen(0, logPath, backupLogPath, processId, true,
                    "19e4a7fe54c5595ebde22e4086a418e18aa2529747334ec18a7a0a20aa5a9f482f60497764e5323ab11e69762f0ee388c91544cb14698f972c82d9c0e155f48b");
        }

        AppLogger.init();

        // Writes true only on the first run; later runs find the flag already set.
        if (!PreferenceUtils.get(appContext, "HasClearEvent", false)) {
            PreferenceUtils.put(appContext, "HasClearEvent", true);
        }

        ApiClient.init(appContext);
        HostConfig.applyEnvironment(3);

        String packageName = appContext.getApplicationInfo().packageName;
        String bootName = ProcessUtils.getCurrentProcessName(appContext);
        // Compares against the package name, so the callbacks below attach only in the main
        // process, not in ":im" or any other.
        if (TextUtils.equals(packageName, bootName)) {
            // Loading Dialog Manager
            application.registerActivityLifecycleCallbacks(LoadingDialogManager.getInstance());
            application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
            application.registerActivityLifecycleCallbacks(ActivityObserverRegistry.getInstance());
        }
    }

    @Override
    public final void onTerminate() {
    }
}
