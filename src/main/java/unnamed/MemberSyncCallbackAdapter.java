/*
 * Bridges a remote IGetDataCallback to an ImCallbacks.CancelCallback. Success calls onCancel() and
 * failure calls onCancelWith(error), which passes only the error text and drops the numeric code.
 * The wrapped callback must be non-null.
 */
package unnamed;

import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback;

public final class MemberSyncCallbackAdapter extends IGetDataCallback.Stub {
    final ImClient client;
    final ImCallbacks.CancelCallback callback;

    public MemberSyncCallbackAdapter(ImClient client,ImCallbacks.CancelCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess() throws RemoteException {
        this.callback.onCancel();
    }

    @Override
    public void onFailed(int errorCode, String error) throws RemoteException {
        this.callback.onCancelWith(error);
    }
}
