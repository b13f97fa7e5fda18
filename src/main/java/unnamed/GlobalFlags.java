/*
 * Process-wide debug switch, off by default, writable from any code.
 */
package unnamed;

public final class GlobalFlags {
    public static boolean debugEnabled = false;
}
