/*
 * Both values are fixed for the object's life; the list reference is stored as given, so the
 * caller's later changes to it show through.
 */
package unnamed;

import java.util.List;

/**
 * The emoticon groups a keyboard's emoticon panel shows, with the listener of its clicks.
 */
public class KeyboardEmoticonPanelAdapter {
    public final List<KeyboardItem> groups;
    public final KeyboardEmoticonClickListener listener;

    public KeyboardEmoticonPanelAdapter(List<KeyboardItem> groups, KeyboardEmoticonClickListener listener) {
        this.groups = groups;
        this.listener = listener;
    }
}
