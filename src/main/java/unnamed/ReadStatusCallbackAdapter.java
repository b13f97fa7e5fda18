/*
 * Bridges a remote IGetDataCallback to an ImCallbacks.StartCallback. Success calls onStarted() and
 * failure calls onStartedWith(error), which forwards only the error text and drops the numeric
 * code. The wrapped callback must be non-null.
 */
package unnamed;

import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback;

public final class ReadStatusCallbackAdapter extends IGetDataCallback.Stub {
    final ImClient client;
    final ImCallbacks.StartCallback callback;

    public ReadStatusCallbackAdapter(ImClient client,ImCallbacks.StartCallback startCallback) {
        this.client = client;
        this.callback = startCallback;
    }

    @Override
    public void onSuccess() throws RemoteException {
        this.callback.onStarted();
    }

    @Override
    public void onFailed(int errorCode, String error) throws RemoteException {
        this.callback.onStartedWith(error);
    }
}
