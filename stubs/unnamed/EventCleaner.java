package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the statistics SDK (the app's dp_statistic module, built on Countly, is not in the tree): the page-view
 * records that screens and dialogs make (a start and an end under one key) are kept in its event store, which the app
 * clears once per install; they are sent nowhere. Holder.config.isEnabled() tells whether the SDK logs (off).
 */
public final class EventCleaner {

    public final EventHelper helper = new EventHelper();

    public static final class Holder {
        public static final EventCleaner instance = new EventCleaner();
        public static final EventCleaner INSTANCE = instance;
        public static final Config config = new Config();
    }

    public static final class StatisticsHolder {
        public static final EventCleaner tracker = Holder.instance;
    }

    /** Stores one page-view record: the page became visible (start) or stopped being visible, under the view's key. */
    public void recordPageView(String pageName, String key, boolean start) {
        helper.database.add(new PageEvent(pageName, key, start, System.currentTimeMillis()));
    }

    public void record(String pageName, String key, boolean start) {
        recordPageView(pageName, key, start);
    }

    public static final class Config {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static final class EventHelper {
        public final EventStore database = new EventStore();
    }

    public static final class EventStore {
        private final List<PageEvent> events = new ArrayList<>();

        synchronized void add(PageEvent event) {
            events.add(event);
        }

        public synchronized void clearAll() {
            events.clear();
        }
    }

    public static final class PageEvent {
        public final String pageName;
        public final String key;
        public final boolean start;
        public final long time;

        PageEvent(String pageName, String key, boolean start, long time) {
            this.pageName = pageName;
            this.key = key;
            this.start = start;
            this.time = time;
        }
    }
}
