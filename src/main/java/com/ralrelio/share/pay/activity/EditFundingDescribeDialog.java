/*
 * Dialog fragment with a single text field for the funding description, capped at 40 characters
 * and prefilled from describe. The keyboard's Done action, an Enter key release or the complete
 * button reads the text and dismisses the dialog. The window resizes for the soft keyboard so the
 * field stays visible.
 */
package com.ralrelio.share.pay.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.BaseDialogFragment;
import unnamed.R;

/**
 * 编辑凑单信息弹窗
 */
public class EditFundingDescribeDialog extends BaseDialogFragment implements TextView.OnEditorActionListener {

    /**
     * Assigned by EditFundingDescribeDialog_ViewBinding.
     */
    @BindView(R.id.et_describe)
    EditText etDescribe;

    /**
     * Text placed in the field when the view is created.
     */
    private String describe;
    /**
     * Checked only on the Done path: when it is null, Done is consumed but the dialog stays open.
     */
    private DescribeCallback callback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_funding_describe;
    }

    @Override
    protected boolean isDismissOnTouchOutside() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resizes the window so the soft keyboard does not cover the field.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        etDescribe.requestFocus();
        etDescribe.setOnEditorActionListener(this);
        // Replaces any filters from the layout with a 40-character cap.
        etDescribe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        etDescribe.setText(describe);
        // Puts the cursor after the prefilled text.
        etDescribe.setSelection(etDescribe.getText().length());
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handled = true;
            if (callback != null) {
                etDescribe.getText().toString();
                dismissAllowingStateLoss();
            }
        } else {
            // Key-down is consumed, so only the release of Enter dismisses the dialog; releases of
            // other keys are not handled.
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    handled = true;
                    break;
                case KeyEvent.ACTION_UP:
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        etDescribe.getText().toString();
                        handled = true;
                        dismissAllowingStateLoss();
                    }
                    break;
            }
        }
        return handled;
    }

    @OnClick(R.id.tv_complete)
    public void clickComplete() {
        etDescribe.getText().toString();
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.cl_container)
    public void clickContainer() {
    }

    public interface DescribeCallback {
    }
}
