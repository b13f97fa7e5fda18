/*
 * Two int constants name the kinds of capture result; the class cannot be instantiated.
 */
package unnamed;

/**
 * What a drawing capture gives: a bitmap, or the png bytes of it.
 */
public final class CaptureFormat {
    public static final int BITMAP = 1;
    public static final int BYTES = 2;

    private CaptureFormat() {
    }
}
