/*
 * A full-screen two-button dialog with a tip text and an optional image. onCreate inflates and
 * binds the views, and touches outside the window cancel it. setConfirmListener wires both
 * buttons. The text, background and image setters only change views after onCreate has bound them;
 * before setConfirmListener, neither button has a click listener.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.BaseDialog;
import unnamed.R;

public class CommonTwoBtnDialog extends BaseDialog {

    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.tips_content_tv)
    XDPTextView tipsContentTV;
    @BindView(R.id.left_btn)
    ScaleButton leftBtn;
    @BindView(R.id.right_btn)
    ScaleButton rightBtn;
    @BindView(R.id.image_iv)
    ImageView imageIV;

    public CommonTwoBtnDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate is not called before the content is set here.
        setContentView(R.layout.dialog_common_two_btn);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // 拦截内容区域的点击
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
            }
        });
    }

    @OnClick(2131494892)
    void clickBack() {
        // Bound through @OnClick to the view with the numeric id above; clicking it closes the
        // dialog.
        dismiss();
    }

    public final void setTips(String tips) {
        // A null or empty tip keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(tips)) {
            tipsContentTV.setText(tips);
        }
    }

    public final void setButtonBackgrounds(int leftBg, int rightBg) {
        leftBtn.setBackgroundResource(leftBg);
        rightBtn.setBackgroundResource(rightBg);
    }

    public final void setImageResource(int resource) {
        // Only the exact value -123 hides the image; any other value is passed to
        // setBackgroundResource.
        if (resource == -123) {
            imageIV.setVisibility(View.GONE);
        } else {
            imageIV.setVisibility(View.VISIBLE);
            imageIV.setBackgroundResource(resource);
        }
    }

    /**
     * With a listener, the right button only calls onConfirm and leaves dismissing to the caller.
     * The left button always dismisses, and with no listener so does the right one.
     */
    public final void setConfirmListener(final ConfirmListener listener) {
        // Calling this again replaces both buttons' listeners.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ConfirmListener {
        public abstract void onConfirm();
    }

    public interface DismissCallback {
    }
}
