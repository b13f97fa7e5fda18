/*
 * Turns the dialog's button-name callbacks into a call on one confirm listener, by comparing each
 * name against the fixed strings the dialog sends.
 */
package unnamed;

import com.ralrelio.xiaodupi.view.dialog.BaseNewTipsDialog;

/**
 * Button listener that maps the right button to confirm; the cancel listener is always null from
 * this constructor, so left clicks do nothing.
 */
public final class TipsDialogConfirmButtonListener implements BaseNewTipsDialog.ButtonClickListener {
    final TipsDialogUtils.ConfirmListener confirmListener;
    final TipsDialogUtils.CancelListener cancelListener;

    public TipsDialogConfirmButtonListener(TipsDialogUtils.ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        cancelListener = null;
    }

    @Override
    public final void onButtonClick(String button) {
        // A null button name throws here because equals is called on it, and any name other than
        // the two is ignored.
        if (button.equals("rightButton") && confirmListener != null) {
            confirmListener.onConfirm();
        }
        if (button.equals("leftButton") && cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
