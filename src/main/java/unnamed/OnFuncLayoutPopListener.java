/*
 * Unlike OnPanelHeightListener, a standalone pair that extends no other listener.
 */
package unnamed;

/**
 * Told when the keyboard's function panel opens (with its height) and closes.
 */
public interface OnFuncLayoutPopListener {
    void onFuncLayoutShow(int funcHeight);

    void onFuncLayoutHide();
}
