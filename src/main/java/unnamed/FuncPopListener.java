/*
 * Adapts OnFuncLayoutPopListener to shorter names: its default methods forward show, with the
 * panel height, and hide to onShow and onHide, so implementers write only those two.
 */
package unnamed;

/**
 * The function panel listener under the names KeyboardLayout gives it (onShow/onHide).
 */
public interface FuncPopListener extends OnFuncLayoutPopListener {
    void onShow(int funcHeight);

    void onHide();

    @Override
    default void onFuncLayoutShow(int funcHeight) {
        onShow(funcHeight);
    }

    @Override
    default void onFuncLayoutHide() {
        onHide();
    }
}
