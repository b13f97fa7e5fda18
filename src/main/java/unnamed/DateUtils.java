/*
 * Gives the server's current time through a Context-taking method that delegates to DateFormatter.
 * The class cannot be instantiated.
 */
package unnamed;

import android.content.Context;

/**
 * Date helpers under the name some callers use; the server's time now is DateFormatter's.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** The server's time now, in milliseconds. */
    public static long getServerTime(Context context) {
        // The context is not used.
        return DateFormatter.currentTimeMillis();
    }
}
