/*
 * Full-screen dialog where the user edits a funding description of at most 40 characters and
 * passes it to a DescribeListener. The text is set in onViewCreated, and the field takes focus so
 * it is ready for typing. Three paths confirm the current text through onConfirm and then dismiss
 * the dialog: the keyboard's Done action, an Enter key release, and a tap on the complete view.
 * Done and the complete view confirm only when a listener is set. Dismissal uses the
 * state-loss-tolerant form, so it also goes through after the host has saved its state.
 */
package com.ralrelio.xiaodupi.controller.friendFunding;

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

import com.ralrelio.xiaodupi.R;

import unnamed.BaseDialog;

public class EditFundingDescribeDialog extends BaseDialog implements TextView.OnEditorActionListener {

    @BindView(R.id.et_describe)
    EditText etDescribe;

    private String describe;
    private DescribeListener listener;

    @Override
    protected int getLayoutResId() {
        return 2130968784;
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resizing the window for the soft keyboard keeps the input field and the complete view on
        // screen while typing.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        etDescribe.requestFocus();
        etDescribe.setOnEditorActionListener(this);
        // InputFilters also run on setText, so a prefilled description longer than 40 characters
        // is cut to 40 on the next line.
        etDescribe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        etDescribe.setText(describe);
        // Reads the length after setText so the cursor lands at the end of the prefilled text.
        etDescribe.setSelection(etDescribe.getText().length());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (null != listener) {
                listener.onConfirm(etDescribe.getText().toString());
                dismissAllowingStateLoss();
            }
            // Done is reported as handled even without a listener, so the keyboard's default Done
            // behaviour does not run.
            return true;
        } else if (event == null) {
            return false;
        } else {
            switch (event.getAction()) {
                // Consuming the key-down lets the Enter release below be the only event that
                // confirms, and keeps the default Enter handling away from the field.
                case KeyEvent.ACTION_DOWN:
                    return true;
                case KeyEvent.ACTION_UP:
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        listener.onConfirm(etDescribe.getText().toString());
                        dismissAllowingStateLoss();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @OnClick(R.id.view_complete)
    public void clickComplete() {
        if (null != listener) {
            listener.onConfirm(etDescribe.getText().toString());
            dismissAllowingStateLoss();
        }
    }

    // Swallows clicks on the container so they do not reach the dialog background
    @OnClick(R.id.root_view)
    public void clickContainer(){
    }


    /**
     * Receives the edited text once per confirmation, just before the dialog is dismissed.
     */
    public interface DescribeListener {
        void onConfirm(String des);
    }
}
