/*
 * Single-int callback, used by KeyboardPopup to report adjusted keyboard heights.
 */
package unnamed;

public interface SelectionListener {
    void onSelected(int i);
}
