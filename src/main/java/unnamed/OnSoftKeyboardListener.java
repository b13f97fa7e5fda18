/*
 * Default methods forward SoftKeyboardListener's onShow and onHide, so implementers write only
 * onKeyboardShown, which receives the height as given, and onKeyboardHidden.
 */
package unnamed;

/**
 * The soft-keyboard listener under the names the chat screen gives it.
 */
public interface OnSoftKeyboardListener extends SoftKeyboardListener {
    void onKeyboardShown(int keyboardHeight);

    void onKeyboardHidden();

    @Override
    default void onShow(int keyboardHeight) {
        onKeyboardShown(keyboardHeight);
    }

    @Override
    default void onHide() {
        onKeyboardHidden();
    }
}
