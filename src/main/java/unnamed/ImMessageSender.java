/*
 * Sends one chat message. It fills in the sender, the time and status 1, stores the message
 * locally and posts NewMessageEvent, all before handing it to ImClient. The send callback posts
 * MessageSentEvent on success and keeps the resend queue up to date. An optional listener receives
 * progress and results, and it is dropped when the owning activity is destroyed, while sending
 * itself carries on.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Context;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.model.event.im.MessageSentEvent;
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent;

import java.util.Collections;

public final class ImMessageSender extends ContextLifecycleObserver {
    /**
     * Can be null. Every callback checks it, because onActivityDestroy clears it while a send may
     * still be in flight.
     */
    public ImMessageResendQueue.MessageQueueListener listener;

    private ImMessageSender(Context context) {
        super(context);
    }

    public static ImMessageSender create(Context context) {
        return new ImMessageSender(context);
    }

    @Override
    public void onActivityDestroy() {
        this.listener = null;
    }

    public void sendMessage(DPMessage message) {
        final ImClient client = ImClient.InstanceHolder.instance;

        final ImCallbacks.SendCallback callback = new ImCallbacks.SendCallback() {
            @Override
            public void onSent(DPMessage message) {
                EventBus.getDefault().post(new MessageSentEvent(message));

                // The message is removed from the resend queue by its local id, so a resent
                // message that succeeds is not sent again.
                ImMessageResendQueue.MessageQueueHolder.instance.removeMessage(message.getMsgLocalId());

                if (listener != null) {
                    listener.onSendSuccess();
                }
            }

            @Override
            public void onSendFailed(final DPMessage message, int errorCode, String info) {
                if (listener != null) {
                    listener.onSendError(errorCode, info);
                }

                // Removing the message before deciding keeps it from appearing twice in the resend
                // queue.
                ImMessageResendQueue.MessageQueueHolder.instance.removeMessage(message.getMsgLocalId());
                // Codes 4 and 1002 mark the message as sent instead of queuing it; any other code
                // puts it back for a resend.
                if (errorCode == 4 || errorCode == 1002) {
                    ImClient.InstanceHolder.instance.markMessageSent(message);
                } else {
                    ImMessageResendQueue.MessageQueueHolder.instance.addMessage(message);
                }
            }

            @Override
            public void onSendProgress(DPMessage message, int progress) {
                if (listener != null) {
                    listener.onSendProgress(message, progress);
                }
            }
        };

        //填充消息基础信息
        message.setSenderUid(UserManager.INSTANCE.getUserIdLong(client.context));
        message.setCreateTime(DateFormatter.currentTimeMillis());
        message.setSentStatus(1);
        // The raw type and content are generated here so that the stored copy and the sent copy
        // carry the same payload.
        message.getMsgContent().generateRawTypeAndContent();

        //在本地生成一个消息持久化到db
        final ImMessageStore store = ImMessageStore.forUid(client.userId);
        // The message is saved and announced before the network call, so subscribers to
        // NewMessageEvent always see it before any sent or failed outcome.
        store.saveMessages(Collections.singletonList(message));

        //广播新消息事件
        EventBus.getDefault().post(new NewMessageEvent(message));

        client.sendMessage(message, callback);
    }
}
