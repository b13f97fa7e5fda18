package unnamed;

/**
 * The dp and px conversions under the name some callers use.
 */
public class ScreenUtil extends DensityUtil {
}
