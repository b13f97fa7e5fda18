/*
 * Retry queue for outgoing chat messages, shared through MessageQueueHolder.instance. addMessage
 * admits a message if it is under five minutes old and not already queued. Once scheduled on
 * timer, timerTask wakes handler whenever the queue is non-empty and getConnectState() returns 0,
 * and handler resends every queued message through sendCallback. A success removes the message; a
 * failure removes it and re-adds it through addMessage, so it keeps retrying until it ages out.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.os.Handler;
import android.os.Message;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.model.event.im.MessageSentEvent;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImMessageResendQueue {
    MessageQueueListener listener;

    /**
     * CopyOnWriteArrayList lets the callbacks add and remove entries while another loop iterates,
     * because each loop works on a snapshot.
     */
    List<DPMessage> messages = new CopyOnWriteArrayList<>();

    public Timer timer = new Timer();

    ImCallbacks.SendCallback sendCallback = new ImCallbacks.SendCallback() {
        @Override
        public void onSendProgress(DPMessage message, int progress) {
            if (listener != null) {
                listener.onSendProgress(message, progress);
            }
        }

        @Override
        public void onSent(DPMessage message) {
            EventBus.getDefault().post(new MessageSentEvent(message));
            removeMessage(message.getMsgLocalId());
            if (listener != null) {
                listener.onSendSuccess();
            }
        }

        @Override
        public void onSendFailed(DPMessage message, int errorCode, String info) {
            if (listener != null) {
                listener.onSendError(errorCode, info);
            }
            removeMessage(message.getMsgLocalId());
            // Codes 4 and 1002 end retrying at once through markMessageSent, and any other code
            // goes back through addMessage, which re-checks age. Example: a message created 4
            // minutes ago is queued again, while one created 6 minutes ago is handed to
            // markMessageSent.
            if (errorCode == 4 || errorCode == 1002) {
                ImClient.InstanceHolder.instance.markMessageSent(message);
            } else {
                addMessage(message);
            }
        }
    };

    /**
     * Built without a looper argument, so it runs on the looper of the thread that creates this
     * queue, not on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            for (DPMessage message : messages) {
                if (message.getMsgContent().isPreprocessed()) {
                    ImClient.InstanceHolder.instance.sendMessageRemote(message, sendCallback);
                } else {
                    ImClient.InstanceHolder.instance.sendMessage(message, sendCallback);
                }
            }
        }
    };

    public TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (messages.size() > 0 && ImClient.InstanceHolder.instance.getConnectState() == 0) {
                Message message = new Message();
                handler.sendMessage(message);
            }
        }
    };

    public boolean hasMessage(long currLocalId) {
        boolean hasMessage = false;
        if (messages.size() != 0) {
            Iterator<DPMessage> iterator = messages.iterator();
            while (iterator.hasNext()) {
                DPMessage msg = iterator.next();
                if (msg.getMsgLocalId() == currLocalId) {
                    hasMessage = true;
                    break;
                }
            }
        }
        return hasMessage;
    }

    public void removeMessage(long localId) {
        for (DPMessage message : messages) {
            if (message.getMsgLocalId() == localId) {
                messages.remove(message);
                break;
            }
        }
    }

    public void addMessage(DPMessage message) {
        long duration = (Calendar.getInstance().getTimeInMillis() - message.getCreateTime());
        // Age is measured in ms from getCreateTime(); above 300000 (five minutes) the message is
        // handed to markMessageSent instead of being queued.
        if (duration > 1000 * 60 * 5) {
            ImClient.InstanceHolder.instance.markMessageSent(message);
        } else {
            if (!hasMessage(message.getMsgLocalId())) {
                // The queue holds at most 20 entries: when it is full, the oldest is handed to
                // markMessageSent and dropped before the new one is appended.
                if (messages.size() >= 20) {
                    ImClient.InstanceHolder.instance.markMessageSent(messages.get(0));
                    messages.remove(0);
                }
                messages.add(message);
            }
        }
    }

    public interface MessageQueueListener {
        void onSendProgress(DPMessage message, int progress);

        void onSendSuccess();

        void onSendError(int errorCode, String info);
    }

    public static final class MessageQueueHolder {
        public static ImMessageResendQueue instance = new ImMessageResendQueue();
    }
}
