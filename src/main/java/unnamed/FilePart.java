/*
 * Holds one multipart file field, its form key, filename attribute and body, read by
 * postMultipart.
 */
package unnamed;

import okhttp3.RequestBody;

public final class FilePart {
    String key;
    String fileName;
    RequestBody body;

    public FilePart(String aKey, String aFileName, RequestBody aBody) {
        key = aKey;
        fileName = aFileName;
        body = aBody;
    }
}
