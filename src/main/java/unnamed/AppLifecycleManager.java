/*
 * Loads each listed proxy class by reflection, creates an instance, sorts the instances by
 * descending priority and calls onCreate on each. release calls onTerminate in that same order and
 * then forgets them. The list is static, so init must come before release, and a second init
 * starts from an empty list.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Starts the modules' app-likes through their generated proxies in com.ralrelio.lifecycle.apt.proxy.
 * The proxies are named here, as a build plugin would register them; one whose module is not in
 * the build is skipped.
 */
public final class AppLifecycleManager {
    private static final String[] PROXIES = {"ComponentBaseAppLike", "ComponentLibraryAppLike", "ComponentShareAppLike",
            "ModuleLoginAppLike", "ModulePushAppLike"};
    private static final List<AppLifecycle> appLikes = new ArrayList<>();

    public static void init(Application application) {
        appLikes.clear();
        for (String name : PROXIES) {
            try {
                // The class name wraps each entry in a fixed prefix and suffix, so a renamed
                // module app-like needs its new name in PROXIES.
                appLikes.add((AppLifecycle) Class.forName("com.ralrelio.lifecycle.apt.proxy.DuPi$$" + name + "$$Proxy").newInstance());
            } catch (ClassNotFoundException e) {
                AppLogger.warn("AppLifecycleManager", "no module " + name);
            } catch (InstantiationException | IllegalAccessException e) {
                // A proxy class that exists but cannot be created is treated as a broken build,
                // not an absent module, and stops startup.
                throw new IllegalStateException(e);
            }
        }
        Collections.sort(appLikes, new Comparator<AppLifecycle>() {
            @Override
            public int compare(AppLifecycle a, AppLifecycle b) {
                // Subtraction puts larger priorities first, for example 10 before 1; it assumes
                // priorities small enough that the difference does not overflow.
                return b.getPriority() - a.getPriority();
            }
        });
        for (AppLifecycle appLike : appLikes) {
            appLike.onCreate(application);
        }
    }

    public static void release() {
        for (AppLifecycle appLike : appLikes) {
            appLike.onTerminate();
        }
        appLikes.clear();
    }
}
