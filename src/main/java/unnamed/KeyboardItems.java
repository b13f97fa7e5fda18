/*
 * Builds a fresh item on each call. parseAppEntries turns the table's entries into drawable
 * emoticons, which are copied into a new ArrayList owned by the item.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The keyboard's built-in emoticon group: the default emoticons of EmoticonTable, as drawables.
 */
public class KeyboardItems {

    public static KeyboardItem defaultItem() {
        KeyboardItem item = new KeyboardItem();
        item.iconResId = R.drawable.xiaodupi_face_icon;
        item.isSystemEmoticon = true;
        item.emoticons = new ArrayList<>(AppListUtils.parseAppEntries(EmoticonTable.defaultEntries, ResourceType.DRAWABLE));
        return item;
    }
}
