/*
 * Dialog built from view_remove_relation_dialog with cancel and confirm buttons. Cancel only
 * dismisses the dialog; confirm calls the optional public ConfirmListener and then dismisses. The
 * listener therefore has to be set before the user taps confirm.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import butterknife.OnClick;

import unnamed.R;
import unnamed.BaseDialogFragment;

public class RemoveRelationDialog extends BaseDialogFragment{
    public ConfirmListener confirmListener;

    @Override
    protected final int getLayoutId() {
        return R.layout.view_remove_relation_dialog;
    }

    /**
     * Empty handler: because it has a click listener, rl_content consumes its own taps.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.rl_content)
    void clickRlContent() {

    }

    @SuppressWarnings("unused")
    @OnClick(R.id.left_btn)
    void clickCancel() {
        dismiss();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.right_btn)
    void clickConfirm() {
        // A null listener is allowed; confirm then only dismisses the dialog.
        if (confirmListener != null) confirmListener.onConfirm();
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
