/*
 * Keeps its state in static fields shared by the three entry points. The crash handler installed
 * by start reads startTime and applicationLike, so init has to run before a crash can be handled.
 * The guarded and installed flags make start and setup do their work once per process; later calls
 * return at once.
 */
package unnamed;

import android.os.SystemClock;

import com.ralrelio.xiaodupi.utils.tinker.SampleResultService;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

/**
 * Sets up the hot-patch loader for the application, in this order: init keeps the application
 * and the time it started, start installs the crash guard, setup installs the patch loader with
 * the app's result service. A crash within 10 s of the start is blamed on the installed patch,
 * which is then removed, so that a bad patch cannot keep the app from starting.
 */
public final class CrashReporter {
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;
    private static DefaultApplicationLike applicationLike;
    private static long startTime;
    private static boolean guarded;
    private static boolean installed;

    public static void init(DefaultApplicationLike appLike) {
        applicationLike = appLike;
        startTime = SystemClock.elapsedRealtime();
    }

    public static void start() {
        if (guarded) {
            return;
        }
        guarded = true;
        // The previous default handler is kept and called after the patch check, so the usual
        // crash handling still follows.
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // Elapsed realtime is counted from init. For example, a crash 9 s after init
                // counts as quick, while one 10 s after init does not.
                if (SystemClock.elapsedRealtime() - startTime < QUICK_CRASH_ELAPSE) {
                    AppLogger.error("CrashReporter", "crash soon after start, the patch is removed: " + e);
                    TinkerInstaller.cleanPatch(applicationLike.getApplication());
                }
                if (next != null) {
                    next.uncaughtException(thread, e);
                }
            }
        });
    }

    public static void setup(DefaultApplicationLike appLike) {
        if (installed) {
            return;
        }
        TinkerInstaller.install(appLike, SampleResultService.class);
        // The flag is set only after install returns, so if install throws, a later call tries
        // again.
        installed = true;
    }
}
