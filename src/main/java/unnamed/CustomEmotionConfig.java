/*
 * Supplies the keyboard's emoticon groups in a fixed order, building a new list on each getItems
 * call. getAllCustomGroups turns each limited-time set into a KeyboardItem that carries the set's
 * image as its icon and all of the set's items.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of the chat keyboard: the user's own (custom) emoticons first, then the built-in
 * group, then the limited-time groups.
 */
public class CustomEmotionConfig implements KeyboardItemProvider {

    @Override
    public List<KeyboardItem> getItems() {
        List<KeyboardItem> items = new ArrayList<>();
        items.add(EmoticonDataProvider.getCustomGroup());
        items.add(KeyboardItems.defaultItem());
        // The limited-time groups come after the two fixed groups, so their positions in the list
        // start at 2.
        items.addAll(getAllCustomGroups());
        return items;
    }

    /** One group per limited-time emoticon set that has not ended yet. */
    public static List<KeyboardItem> getAllCustomGroups() {
        List<KeyboardItem> groups = new ArrayList<>();
        // Every set that CustomEmotionManager returns becomes a group, in the order returned.
        for (EmoticonPageSet<CustomEmoticonEntity> set : CustomEmotionManager.getLimitedTimeEmotions(SampleApplicationLike.getAppContext())) {
            KeyboardItem group = new KeyboardItem();
            group.iconUrl = set.getImage();
            group.emoticons.addAll(set.getItems());
            groups.add(group);
        }
        return groups;
    }
}
