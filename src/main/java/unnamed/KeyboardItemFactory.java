/*
 * Each call builds a new item, so callers never share its emoticon list.
 */
package unnamed;

/**
 * KeyboardItems.defaultItem() under the name create().
 */
public final class KeyboardItemFactory {

    public static KeyboardItem create() {
        return KeyboardItems.defaultItem();
    }
}
