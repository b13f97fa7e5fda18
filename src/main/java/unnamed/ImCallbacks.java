/*
 * Groups the listener interfaces used by the messaging code under one holder class. SendCallback
 * is what ImMessageSender implements: progress, then either onSent or onSendFailed with a numeric
 * code that decides whether the message is retried. The paging and loading callbacks pass a hasEnd
 * flag next to each batch, so callers can tell whether more history remains. Several interfaces
 * come as pairs of a plain method and a "With" variant carrying one String, which lets one
 * listener type serve completions with or without a payload.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.List;

public final class ImCallbacks {

    /**
     * A send produces any number of onSendProgress calls and then one onSent or one onSendFailed.
     */
    public interface SendCallback {
        void onSendProgress(DPMessage message, int progress);

        void onSent(DPMessage message);

        void onSendFailed(DPMessage message, int code, String info);
    }

    public interface MessagePageCallback {
        void onComplete(List<DPMessage> messages, boolean hasEnd);

        void onError();
    }

    public interface MessageCallback {
        void onMessage(DPMessage message);
    }

    public interface ConversationLoadCallback {
        void onConversationsLoaded(List<DPConversation> conversations);
    }

    public interface FriendLoadCallback {
        void onFriendsLoaded(List<DPFriend> friends);
    }

    public interface MessageLoadCallback {
        /**
         * shouldMarkRead is passed alongside the batch, and onEmpty is the separate path for when
         * there is nothing to show.
         */
        void onMessagesLoaded(List<DPMessage> messages, boolean hasEnd, boolean shouldMarkRead);

        void onEmpty();
    }

    public interface DoneCallback {
        void onDone();

        void onDoneWith(String obj);
    }

    public interface CancelCallback {
        void onCancel();

        void onCancelWith(String arg);
    }

    public interface RetryCallback {
        void onRetry();

        void onRetryWith(String obj);
    }

    public interface PrepareCallback {
        void onPrepared();

        void onPreparedWith(String obj);
    }

    public interface StartCallback {
        void onStarted();

        void onStartedWith(String obj);
    }

    public interface FinishCallback {
        void onFinished();
    }

    public interface TextResultCallback {
        void onSuccess(String text);

        void onFailed(int errCode, String description);
    }
}
