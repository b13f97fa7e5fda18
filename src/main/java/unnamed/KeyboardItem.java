/*
 * A plain data holder filled by builders such as KeyboardItems.defaultItem. A new item starts with
 * an empty emoticon list, a zero icon id, a null url and both flags false.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

import java.util.ArrayList;

/**
 * One emoticon group (one tab and one pager page) of the chat keyboard: its tab icon, given as a
 * drawable or an icon url, its emoticons, whether it is a built-in (dense grid) group and whether
 * the picker shows each emoticon's text under it.
 */
public class KeyboardItem {
    public ArrayList<EmoticonEntity> emoticons = new ArrayList<>();
    public int iconResId;
    public String iconUrl;
    public boolean isSystemEmoticon;
    public boolean description;
}
