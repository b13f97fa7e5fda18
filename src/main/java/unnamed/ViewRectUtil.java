package unnamed;

/**
 * View rectangles; the name some callers use.
 */
public class ViewRectUtil extends GuideUtils {
}
