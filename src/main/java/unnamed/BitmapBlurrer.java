package unnamed;

/**
 * Another name for BitmapUtils, kept for the callers that use it.
 */
public class BitmapBlurrer extends BitmapUtils {
}
