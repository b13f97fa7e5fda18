/*
 * An eagerly built singleton with no state of its own. sendMessage creates the sender from
 * ImClient's context, maps the sender's queue listener onto SendCallback and starts the send.
 * Progress reports are dropped.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * Sends one chat message for screens that need no sender of their own: each send goes through a
 * fresh ImMessageSender (stored, queued, retried like any chat message) and reports to its own
 * callback.
 */
public final class MessageSender {
    private static final MessageSender INSTANCE = new MessageSender();

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    public void sendMessage(DPMessage message, final SendCallback callback) {
        ImMessageSender sender = ImMessageSender.create(ImClient.InstanceHolder.instance.context);
        // Each send has its own sender and listener, so a later send never replaces the callback
        // of an earlier one.
        sender.listener = new ImMessageResendQueue.MessageQueueListener() {
            @Override
            public void onSendProgress(DPMessage message, int progress) {
            }

            @Override
            public void onSendSuccess() {
                // callback is called without a null check, so it must not be null.
                callback.onSuccess();
            }

            @Override
            public void onSendError(int errorCode, String info) {
                callback.onFailure(errorCode, info);
            }
        };
        sender.sendMessage(message);
    }

    public interface SendCallback {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }
}
