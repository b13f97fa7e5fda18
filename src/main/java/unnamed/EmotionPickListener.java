/*
 * Receives each pick or delete as a PickEmotionNotifyEvent, whose action types are in
 * EmoticonConfig.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;

/**
 * Told when an emoticon is picked in the keyboard (or the delete key is hit there).
 */
public interface EmotionPickListener {
    void onEmotionPicked(PickEmotionNotifyEvent event);
}
