/*
 * A dialog with one text field for editing an association's name, its description or the member's
 * nickname, chosen by the mode given to setContent. Callers set the initial text and mode before
 * the view is created, and set confirmListener to receive the entered text. Confirm is enabled
 * only while the trimmed text is non-empty and differs from the initial value. A KeyboardPopup
 * reports the soft-keyboard height through onSelected, and the dialog dismisses itself once the
 * keyboard closes after having been open. Cancel and outside touches are turned off, so back,
 * confirm handling and keyboard closing are the ways it ends.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.BaseDialogFragment;
import unnamed.R;
import unnamed.KeyboardPopup;
import unnamed.KeyboardUtil;
import unnamed.SelectionListener;

public class AssociationChangeNameDialog extends BaseDialogFragment implements SelectionListener {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_association_change_name;
    }

    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_change_name)
    EditText etChangeName;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_confirm)
    ScaleButton btnConfirm;

    OnConfirmListener confirmListener;
    /**
     * Starts as an empty string, so a dialog shown without setContent treats empty text as
     * unchanged.
     */
    String initialName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.DialogUnBlurFragmentTheme);
    }

    /**
     * Must be called before onViewCreated, which reads both values to set the title, the length
     * filter and the starting text.
     */
    public void setContent(String initialName, int mode) {
        this.initialName = initialName;
        this.mode = mode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The popup is created only once and then reused if the view is created again, and it
        // reports back to this dialog.
        if (presenter == null) {

            presenter = new KeyboardPopup(getActivity());
            presenter.selectionListener = this;
        }
        // Posting defers showing the popup and keyboard until the root view has been laid out and
        // attached.
        clRoot.post(new Runnable() {
            @Override
            public void run() {
                presenter.show();
                KeyboardUtil.showKeyboard(etChangeName);
            }
        });

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        // Modes 0 and 2 allow at most 16 characters, and mode 1 allows at most 100. Any other mode
        // leaves the title and filter as the layout defines them.
        switch (mode) {
            case 0:
                tvTitle.setText(R.string.association_change_info_name);
                etChangeName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                break;
            case 1:
                tvTitle.setText(R.string.association_change_info_desc);
                etChangeName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                break;
            case 2:
                tvTitle.setText(R.string.association_change_info_nickname);
                etChangeName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        }

        etChangeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Comparison uses the trimmed text. Example: initial "abc" and typed " abc " trims
                // to "abc", so confirm stays disabled. The delete icon is shown whenever the
                // trimmed text is not empty.
                String str = etChangeName.getText().toString().trim();
                if (TextUtils.isEmpty(str) || TextUtils.equals(str, initialName)) {
                    btnConfirm.setEnabled(false);
                } else {
                    btnConfirm.setEnabled(true);
                }

                if (str.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
        etChangeName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handle = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The Done key goes through clickConfirm, so it follows the same enabled check
                    // as the button.
                    clickConfirm();
                    handle = true;
                }
                return handle;
            }
        });
        // Set after the watcher is added, so afterTextChanged runs once and sets the starting
        // button state: disabled, since the text equals initialName. The cursor is then placed at
        // the end.
        etChangeName.setText(initialName);
        etChangeName.setSelection(etChangeName.getText().length());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the keyboard popup together with the dialog.
        if (presenter != null) {
            presenter.dismissPopup();
        }
    }

    @Override
    protected boolean isDismissOnTouchOutside() {
        return false;
    }

    @OnClick(R.id.btn_back)
    void clickBack() {
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    void clickConfirm() {
        // The enabled check blocks submissions that are empty or unchanged. The listener receives
        // the untrimmed text.
        if (btnConfirm.isEnabled() && confirmListener != null) {

            confirmListener.onConfirm(etChangeName.getText().toString());

        }
    }

    @OnClick(R.id.iv_delete)
    void clickDelete() {
        etChangeName.setText("");
    }

    @Override
    public void onSelected(int softKeyboardHeight) {
        if (softKeyboardHeight > 0) {
            isKeyboardVisible = true;
        } else {
            if (isKeyboardVisible) {
                dismiss();
            }
            isKeyboardVisible = false;
        }
    }
    private boolean isKeyboardVisible;
    private int mode;

    public interface OnConfirmListener {
        void onConfirm(String name);
    }

    private KeyboardPopup presenter;
}
