package com.ralrelio.xiaodupi.controller.main.chat.emotion.editlabel;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;

import unnamed.BaseDialogFragment;
import unnamed.R;
import unnamed.ScreenUtils;

/**
 * Dialog for entering an emoticon label. Confirm is enabled only while the text has a non-blank
 * character, and the text is capped at 12 by a LengthLimitFilter.
 */
public class EditLabelDialog extends BaseDialogFragment implements TextWatcher,ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.btn_sure)
    ScaleButton btnSure;
    @BindView(R.id.et_emoticons_label)
    EmoticonsEditText etEmoticonsLabel;
    /**
     * Set before showing to prefill the field. It is applied after layout and reset to "" on
     * dismiss, so each showing must set it again.
     */
    public String label;
    private View decorView2;
    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_edit_label;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected final boolean isBlurEnabled() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        etEmoticonsLabel.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The decor view layout listener is only registered off large screens. onGlobalLayout
        // relies on decorView2 being set, so the two must stay together.
        if (!ScreenUtils.isLargeScreen(getActivity())) {
            decorView2 = getActivity().getWindow().getDecorView();
            decorView2.getViewTreeObserver().addOnGlobalLayoutListener(EditLabelDialog.this);
        }
        btnSure.setEnabled(false);

        // Deferred until after layout. The null check covers the view being unbound before the
        // post runs, and an empty label leaves the field blank.
        etEmoticonsLabel.post(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(label)&&etEmoticonsLabel!=null) {
                    etEmoticonsLabel.setText(label);
                }
            }
        });
        // Installed after the deferred setText is queued, but the filter still applies because the
        // Runnable runs later.
        InputFilter[] filters = {new InputFilter.LengthFilter(12)};
        etEmoticonsLabel.setFilters(filters);
        etEmoticonsLabel.addTextChangedListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        decorView2.getWindowVisibleDisplayFrame(r);
        int screenHeight = decorView2.getHeight();
        int heightDifference = r.bottom - r.top;
        // The keyboard counts as showing when the visible frame is under 80% of the decor height.
        // For example, 1500 of 2000 px is 0.75, so it is showing.
        boolean isKeyboardShowing = (double) heightDifference / (double) screenHeight < 0.8;

        //键盘弹出的时候解除监听
        if (isKeyboardShowing) {
            // Removes itself on the first layout that shows the keyboard, so later layouts are
            // ignored.
            decorView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }


    /**
     * Consumes every touch on the root so touches do not pass through to views behind the dialog.
     */
    @OnTouch(R.id.root_view)
    boolean touchRootView() {
        return true;
    }

    @OnClick(R.id.btn_sure)
    void clickBtnSure() {
        // The emptiness check uses the untrimmed text, while the value sent is trimmed. listener
        // must be set before the user can click.
        if (!TextUtils.isEmpty(etEmoticonsLabel.getText().toString())) {
            listener.onSure(etEmoticonsLabel.getText().toString().trim());
        }
    }

    @OnClick(R.id.btn_back)
    void clickBtnBack() {
        listener.onBack();
    }


    public EditLabelListener listener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the text fires afterTextChanged, which disables confirm again.
        etEmoticonsLabel.setText("");
        label = "";
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the cursor at the end, including after the programmatic prefill.
        etEmoticonsLabel.setSelection(s.toString().length());
        // Whitespace-only text counts as empty, so for example "  " leaves confirm disabled.
        if((s.toString().length()>0)&&(s.toString().trim().length()!=0)) {
            btnSure.setEnabled(true);
        }else {
            btnSure.setEnabled(false);

        }
    }

    public interface EditLabelListener {

        void onSure(String string);

        void onBack();
    }
}
