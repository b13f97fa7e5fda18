/*
 * Lists the main tabs as an enum whose declaration order is the tab index, and maps a stored or
 * passed key back to that index.
 */
package unnamed;

/**
 * The main screen's tabs, in TabActivity's order. A tab's key names its tab spec, the
 * "TabTypeName" extra that opens it and the "FirstFragment" setting that picks the first tab.
 */
public final class TabType {
    public enum Kind {
        STATION("station"), CHAT("chat"), MINE("mine");

        private final String key;

        Kind(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return key;
        }

        /**
         * The index of the tab with this key; an unknown or empty key gives the first tab.
         */
        public static int fromKey(String key) {
            // Returns the ordinal of the matching constant, so fromKey("chat") is 1, and
            // reordering the constants changes every stored index; a null key matches nothing and
            // falls to 0.
            for (Kind kind : values()) {
                if (kind.key.equals(key)) {
                    return kind.ordinal();
                }
            }
            return 0;
        }
    }
}
