package unnamed;

/**
 * The app and view helpers under the name some callers use.
 */
public class AppUtils2 extends ImageSizeUtil {
}
