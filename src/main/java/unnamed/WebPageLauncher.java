package unnamed;

/**
 * Opens links; the name some callers use.
 */
public class WebPageLauncher extends UrlRouter {
}
