/*
 * Forwards a GetAwardDialog's dismissal to an AwardDialogs.AwardDismissListener, so code that only
 * knows that listener type can react when the award dialog closes.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.main.school.sign.view.GetAwardDialog;

/**
 * Adapts a GetAwardDialog dismiss callback to an AwardDismissListener.
 */
public final class AwardDialogDismissAdapter implements GetAwardDialog.DismissListener {

    /**
     * Set once in the constructor and called on every dismissal.
     */
    final AwardDialogs.AwardDismissListener listener;

    public AwardDialogDismissAdapter(AwardDialogs.AwardDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismissed() {
        // listener is not null-checked, so a null passed to the constructor fails here.
        listener.onDismiss();
    }
}
