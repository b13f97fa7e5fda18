/*
 * Plain holder for the three image addresses that an upload returns, read directly by callers.
 */
package unnamed;

/**
 * Where an uploaded chat image can be fetched: the 1080 and 640 wide copies and the original.
 */
public final class UploadResult {
    public String originUrl;
    public String smallerUrl;
    public String fullUrl;
}
