package unnamed;

/**
 * Opens links; the name some callers use.
 */
public class WebPageHelper extends UrlRouter {
}
