/*
 * Holds a tracker type whose only part is a recorder; the recorder turns each showing of an item
 * into a page-visibility switch in ActivityStateTracker.
 */
package unnamed;

/**
 * Item-view statistics of the game screens: a tracker's recorder adds up how long an item (a page
 * and a key for one showing of it) stayed open, through the page-view statistics.
 */
public final class Trackers {
    private Trackers() {
    }

    public static final class Tracker {
        public final Recorder recorder = new Recorder();
    }

    public static final class Recorder {
        /** begin true starts the item's period, false ends it. */
        public void track(String page, String key, boolean begin) {
            // The item key is page + "#" + key, so track("game", "7", true) followed by
            // track("game", "7", false) brackets one period for "game#7".
            ActivityStateTracker.setPageVisible(page + "#" + key, begin);
        }
    }
}
