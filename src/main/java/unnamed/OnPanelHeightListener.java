/*
 * Default methods forward FuncPopListener's onShow and onHide, so implementers write only
 * onPanelShown, which gets the height unchanged, and onPanelHidden.
 */
package unnamed;

/**
 * The function-panel listener under the names the chat screen gives it.
 */
public interface OnPanelHeightListener extends FuncPopListener {
    void onPanelShown(int panelHeight);

    void onPanelHidden();

    @Override
    default void onShow(int funcHeight) {
        onPanelShown(funcHeight);
    }

    @Override
    default void onHide() {
        onPanelHidden();
    }
}
