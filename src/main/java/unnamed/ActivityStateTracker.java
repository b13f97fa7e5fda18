/*
 * Keeps two static maps keyed by page name: the start of the page's current visible period, and
 * the summed milliseconds of finished periods. Every recording method funnels into setPageVisible,
 * which is synchronized on the class, so all callers share the same maps whichever accessor
 * returned the instance.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Page-view statistics: records when each page became visible and adds up how long it stayed
 * visible. The no-argument calls reset() and init() only return the single instance.
 */
public final class ActivityStateTracker {

    private static final ActivityStateTracker instance = new ActivityStateTracker();

    /**
     * Holds a page only while it is visible; the presence of its key is what turns a repeated
     * visible call into a no-op.
     */
    private static final Map<String, Long> visibleSince = new HashMap<>();
    /**
     * A page's running total of finished visible periods; it only grows, since no method here
     * removes or lowers it.
     */
    private static final Map<String, Long> visibleMillis = new HashMap<>();

    public static ActivityStateTracker getInstance() {
        return instance;
    }

    public static ActivityStateTracker reset() {
        return instance;
    }

    public static ActivityStateTracker init() {
        return instance;
    }

    /**
     * A page that turns visible starts a period; turning invisible ends it and adds its length.
     * Repeated calls with the same state change nothing.
     */
    public static synchronized void setPageVisible(String page, boolean visible) {
        long now = System.currentTimeMillis();
        if (visible) {
            if (!visibleSince.containsKey(page)) {
                visibleSince.put(page, now);
            }
        } else {
            Long since = visibleSince.remove(page);
            if (since != null) {
                Long total = visibleMillis.get(page);
                // Example: visible at 1000 ms and invisible at 4000 ms adds 3000 to the page's
                // total, with a missing total counted as 0; an invisible call for a page with no
                // start time adds nothing.
                visibleMillis.put(page, (total == null ? 0 : total) + now - since);
            }
        }
    }

    /**
     * These five methods are other names for setPageVisible and behave identically.
     */
    public static void setState(String page, boolean visible) { setPageVisible(page, visible); }
    public static void record(String page, boolean visible) { setPageVisible(page, visible); }
    public static void recordPage(String page, boolean visible) { setPageVisible(page, visible); }
    public static void trackPage(String page, boolean visible) { setPageVisible(page, visible); }
    public static void setFlag(String page, boolean visible) { setPageVisible(page, visible); }
}
