/*
 * A compact confirm dialog with a message, up to two action buttons and a close button. setContent
 * copies text and listeners from a DialogParams, and onCreate applies them once through
 * updateButtons. So setContent has to be called before the dialog is first created or shown,
 * because later calls do not reach the views. Every button click ends by dismissing the dialog.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.BaseDialog;
import unnamed.DialogParams;

public class SmallCommonDialog extends BaseDialog {

    private DialogParams.OnLeftClickListener leftListener;
    private DialogParams.OnRightClickListener rightListener;
    @BindView(R.id.scaleButton)
    ScaleButton scaleButton;

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn_left)
    ScaleButton btnLeft;
    @BindView(R.id.btn_right)
    ScaleButton btnRight;

    private String messageText;
    private String leftText;
    private String rightText;

    public SmallCommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setContent(DialogParams p) {
        messageText = p.getMessage();
        leftText = p.getLeftText();
        rightText = p.getRightText();
        leftListener = p.getLeftListener();
        rightListener = p.getRightListener();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968767);
        ButterKnife.bind(this);
        updateButtons();
    }

    private void updateButtons() {
        btnRight.setTextColor(ContextCompat.getColor(getContext(), 2131689578));
        btnRight.setButtonTextSize(1, 16.0F);

        // A button is shown only when it has a listener; otherwise it keeps the visibility set in
        // the layout. Empty text falls back to 取消 or 确定.
        if (leftListener != null) {
            btnLeft.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
            btnLeft.setVisibility(View.VISIBLE);
        }
        if (rightListener != null) {
            btnRight.setText(TextUtils.isEmpty(rightText) ? "确定" : rightText);
            btnRight.setVisibility(View.VISIBLE);
        }
        // An empty message keeps the layout's text.
        if (!TextUtils.isEmpty(messageText))
            tvMessage.setText(messageText);
    }

    @OnClick(R.id.scaleButton)
    void clickClose() {
        dismiss();
    }

    @OnClick(R.id.btn_left)
    void clickLeft() {
        // Without a listener the click only closes the dialog; with one, the listener runs before
        // the dismiss.
        if (null != leftListener)
            leftListener.onClick();
        dismiss();
    }

    @OnClick(R.id.btn_right)
    void clickRight() {
        if (null != rightListener)
            rightListener.onClick();
        dismiss();
    }

}
