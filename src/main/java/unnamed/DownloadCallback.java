/*
 * Receives a download's outcome per URL: the file on success, a message on failure.
 */
package unnamed;

import java.io.File;

public interface DownloadCallback {
    void onSuccess(String url, File file);

    void onFailure(String url, String msg);
}
