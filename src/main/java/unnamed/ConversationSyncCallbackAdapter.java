/*
 * Bridges a remote IGetDataCallback to an ImCallbacks.RetryCallback. Success calls onRetry() and
 * failure calls onRetryWith(error), which passes only the error text and drops the numeric code.
 * The wrapped callback must be non-null.
 */
package unnamed;

import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback;

public final class ConversationSyncCallbackAdapter extends IGetDataCallback.Stub {
    final ImClient client;
    final ImCallbacks.RetryCallback callback;

    public ConversationSyncCallbackAdapter(ImClient client,ImCallbacks.RetryCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess() throws RemoteException {
        this.callback.onRetry();
    }

    @Override
    public void onFailed(int errorCode, String error) throws RemoteException {
        this.callback.onRetryWith(error);
    }
}
