/*
 * Implementers write only onSoftKeyboardChanged; the default onExpandChanged forwards the expanded
 * flag to it unchanged.
 */
package unnamed;

/**
 * The expand listener under the name KeyboardLayout gives it: isShow is true while the emoticon
 * panel takes the soft keyboard's place.
 */
public interface KeyboardListener extends KeyboardExpandListener {
    void onSoftKeyboardChanged(boolean isShow);

    @Override
    default void onExpandChanged(boolean expanded) {
        onSoftKeyboardChanged(expanded);
    }
}
