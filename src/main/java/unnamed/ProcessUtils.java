/*
 * Finds this process's name by matching its pid in the running-process list from ActivityManager.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ProcessUtils {
    public static String getCurrentProcessName(Context m) {
    	int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) m.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processesInfos = am.getRunningAppProcesses();
		
		// Returns null when no entry has the current pid.
		for (ActivityManager.RunningAppProcessInfo processInfo : processesInfos) {
			if (processInfo.pid == pid) {
				return processInfo.processName;
			}
		}
		
		return null;
    }
}
