/*
 * Receives the IM service's answer for one recall over binder and hands it to the main thread
 * through a new Handler each time. It keeps the client and message given at construction.
 * onSuccess changes that same message object and posts it in a MessageRecallEvent; onFailed only
 * shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback;
import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;

import de.greenrobot.event.EventBus;

/**
 * Told by the IM service how the recall of one's own message went. The service has already marked
 * the stored message recalled (status 1); on success the message is marked so too and the chat
 * screens hear of it (MessageRecallEvent, as for a recall pushed by the other side); a refusal
 * shows the server's text.
 * Both run on the main thread, since the service answers on a binder thread.
 */
public final class WithdrawCallback extends IGetDataCallback.Stub {
    final ImClient client;
    final DPMessage message;

    public WithdrawCallback(ImClient client, DPMessage message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The status is set on this object before the event is posted, so listeners
                // already see the message as recalled.
                message.setStatus(1);
                EventBus.getDefault().post(new MessageRecallEvent(message));
            }
        });
    }

    @Override
    public void onFailed(int code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Shows the server's text as it arrived; the code is not shown.
                ToastUtils.INSTANCE.show(msg);
            }
        });
    }
}
