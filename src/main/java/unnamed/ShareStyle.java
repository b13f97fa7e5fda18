/*
 * Plain int constants with six names over two values, so callers compare them with == and IMAGE
 * equals RECT_SCREEN.
 */
package unnamed;

/**
 * How the share picker shows: DIALOG is the bottom share dialog, ACTIVITY the full-screen share
 * page that shows the picture being shared. The other names are the callers' names for them.
 */
public final class ShareStyle {
    public static final int DIALOG = 0;
    public static final int ACTIVITY = 1;
    public static final int DEFAULT = DIALOG;
    public static final int NORMAL = DIALOG;
    public static final int IMAGE = ACTIVITY;
    public static final int RECT_SCREEN = ACTIVITY;

    /**
     * The private constructor keeps the class to its constants.
     */
    private ShareStyle() {
    }
}
