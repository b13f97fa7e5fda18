/*
 * Bridges a remote IGetDataCallback to an ImCallbacks.PrepareCallback. Success calls onPrepared()
 * and failure calls onPreparedWith(error), which passes only the error text and drops the numeric
 * code. The wrapped callback must be non-null.
 */
package unnamed;

import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback;

public final class FriendSyncCallbackAdapter extends IGetDataCallback.Stub {
    final ImClient client;
    final ImCallbacks.PrepareCallback callback;

    public FriendSyncCallbackAdapter(ImClient client,ImCallbacks.PrepareCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess() throws RemoteException {
        this.callback.onPrepared();
    }

    @Override
    public void onFailed(int errorCode, String error) throws RemoteException {
        this.callback.onPreparedWith(error);
    }
}
