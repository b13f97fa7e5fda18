/*
 * Builds a fresh list holding only KeyboardItems.defaultItem() on each call, so a caller may
 * change it without affecting later calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of a plain (non-chat) emoticon keyboard: the built-in group alone.
 */
public class FuncConfig implements KeyboardItemProvider {

    @Override
    public List<KeyboardItem> getItems() {
        List<KeyboardItem> items = new ArrayList<>();
        items.add(KeyboardItems.defaultItem());
        return items;
    }
}
