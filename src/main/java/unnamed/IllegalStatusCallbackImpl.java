/*
 * Each instance carries the client and the status for one report. onMessage sets the status on the
 * message content and has the content regenerate its raw type and content, so the stored form is
 * built after the change. It then writes the message to the store for client.userId and posts a
 * MessageUpdateEvent on the default EventBus.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.model.event.im.MessageUpdateEvent;

import de.greenrobot.event.EventBus;

/**
 * Marks a stored message with the illegal status a server command reported (an image found sexy),
 * stores it and tells the chat screens; a null message (none found) is ignored.
 */
public final class IllegalStatusCallbackImpl implements ImCallbacks.MessageCallback {
    final ImClient client;
    final int illegalStatus;

    public IllegalStatusCallbackImpl(ImClient client, int illegalStatus) {
        this.client = client;
        this.illegalStatus = illegalStatus;
    }

    @Override
    public void onMessage(DPMessage message) {
        if (message == null) {
            return;
        }
        message.getMsgContent().setIllegalStatus(illegalStatus);
        message.getMsgContent().generateRawTypeAndContent();
        ImMessageStore.forUid(client.userId).updateMessage(message);
        EventBus.getDefault().post(new MessageUpdateEvent(message));
    }
}
