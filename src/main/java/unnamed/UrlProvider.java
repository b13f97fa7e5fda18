/*
 * One-method contract that gives the address an item's content is downloaded from.
 */
package unnamed;

/**
 * Something whose content is downloaded from a URL, such as an association theme package.
 */
public interface UrlProvider {
    String getUrl();
}
