/*
 * A soft-keyboard change arrives through the default onSoftKeyboardChanged as onExpandChanged with
 * the same flag, so implementers write only onExpandChanged.
 */
package unnamed;

/**
 * The expand listener under the name the chat screen gives it: expanded is true while the
 * emoticon panel takes the soft keyboard's place.
 */
public interface OnInputExpandListener extends KeyboardListener {
    @Override
    void onExpandChanged(boolean expanded);

    @Override
    default void onSoftKeyboardChanged(boolean isShow) {
        onExpandChanged(isShow);
    }
}
