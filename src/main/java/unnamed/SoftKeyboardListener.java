/*
 * The keyboard height is passed to onShow only; onHide carries no size.
 */
package unnamed;

/**
 * Told when the soft keyboard comes up (with its height in pixels) and goes down.
 */
public interface SoftKeyboardListener {
    void onShow(int keyboardHeight);

    void onHide();
}
