/*
 * Receives the result of a do-not-disturb save through the service's IGetDataCallback binder
 * interface. Both methods run on whatever thread the binder delivers the call on.
 */
package unnamed;

import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback;

/**
 * Told when the service has stored a discussion's do-not-disturb setting: the screen then applies
 * it to its own copy of the discussion. A refusal shows the server's text.
 */
public final class DiscussionNotDisturbCallback extends IGetDataCallback.Stub {
    final ImClient client;
    final Runnable onSaved;

    public DiscussionNotDisturbCallback(ImClient client, Runnable onSaved) {
        this.client = client;
        this.onSaved = onSaved;
    }

    @Override
    public void onSuccess() throws RemoteException {
        // onSaved runs only on success, so the screen's copy changes only after the service has
        // stored the setting.
        this.onSaved.run();
    }

    @Override
    public void onFailed(int errorCode, String error) throws RemoteException {
        // errorCode is not used; only the message text is shown.
        ToastUtils.INSTANCE.show(error);
    }
}
