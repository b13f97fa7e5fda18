/*
 * Binder callback stub handed to the IM service; when the service answers, the result is forwarded
 * to the DoneCallback given at construction.
 */
package unnamed;

import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback;

/**
 * Maps the service's answer to adding discussion members onto DoneCallback: success becomes
 * onDone and failure onDoneWith with the error text. The error code is dropped.
 */
public final class AddDiscussionMemberCallback extends IGetDataCallback.Stub {
    final ImClient client;
    final ImCallbacks.DoneCallback callback;

    public AddDiscussionMemberCallback(ImClient client, ImCallbacks.DoneCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess() throws RemoteException {
        // Runs on the thread that delivers the call, a binder thread when the service is remote,
        // so the DoneCallback must not assume the main thread.
        this.callback.onDone();
    }

    @Override
    public void onFailed(int errorCode, String error) throws RemoteException {
        // Callers can tell failures apart only by the message text, which is passed on as given
        // and may be null.
        this.callback.onDoneWith(error);
    }
}
