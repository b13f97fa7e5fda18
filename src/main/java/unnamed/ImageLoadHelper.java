package unnamed;

/**
 * The image loader under the name some callers use.
 */
public class ImageLoadHelper extends ImageUtils {
}
