package unnamed;

/**
 * View rectangles; the name some callers use.
 */
public class ViewRectUtils extends GuideUtils {
}
