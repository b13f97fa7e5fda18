/*
 * A tip dialog with a message and two buttons bound by field annotations. A click on either button
 * reports "leftButton" or "rightButton" to the public listener, then dismisses. dismiss also
 * removes contentView from parentView when contentView is set.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.BaseDialog;
import unnamed.R;

public class BaseNewTipsDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.messege_text)
    public TextView messegeText;
    @BindView(R.id.left_btn)
    public ScaleButton leftBtn;
    @BindView(R.id.right_btn)
    public ScaleButton rightBtn;

    ViewGroup parentView;
    ViewGroup contentView;
    public ButtonClickListener listener;

    /**
     * Neither value is read by the code in this class.
     */
    private int defaultMargin = 15;
    private int defaultLines = 3;

    /**
     * 提示dialog
     */
    public BaseNewTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        if (v.getId() == R.id.left_btn) {
            if (listener != null) {
                listener.onButtonClick("leftButton");
            }
            dismiss();
        } else if (v.getId() == R.id.right_btn) {
            if (listener != null) {
                listener.onButtonClick("rightButton");
            }
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // parentView must be set whenever contentView is.
        if (contentView != null) {
            parentView.removeView(contentView);
        }
    }

    public interface ButtonClickListener {
        public void onButtonClick(String buttonStyle);
    }

}
