/*
 * Dialog cancel listener that passes the cancel to its RequestManager's cancelAllAndDismiss, so a
 * back press or an outside tap on the loading dialog stops the requests.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Cancelling a screen's loading dialog cancels all of that screen's requests.
 */
public final class RequestManagerCancelListener implements DialogInterface.OnCancelListener {
    private final RequestManager requestManager;

    public RequestManagerCancelListener(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        requestManager.cancelAllAndDismiss();
    }
}
