/*
 * Records a message that mentions the current user, unless the user sent it, under a preference
 * key per user and target, then posts an event on the default EventBus.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.model.event.im.AssociationMemberAtSelfEvent;

import de.greenrobot.event.EventBus;

/**
 * Keeps the latest association message that @-mentions the current user, per association, for the
 * chat screen's "@ me" tip (cleared by AtTipPrefs), and announces it.
 */
public final class AtMessageTracker {

    private AtMessageTracker() {
    }

    public static void trackMention(DPMessage message) {
        // The null check on the content comes first, so isMentionMe is never called on a null
        // content.
        if (message.getMsgContent() != null && message.getMsgContent().isMentionMe() && !message.isSelfSend()) {
            // A later mention in the same target overwrites the stored id; AtTipPrefs.clearAtSelf
            // removes it.
            PreferenceUtils.put(AtTipPrefs.key(message.getTargetId()), message.getId());
            EventBus.getDefault().post(new AssociationMemberAtSelfEvent(message));
        }
    }
}
