/*
 * A tip dialog that inflates its own layout and binds six views in onCreate. Callers then set the
 * message, an optional emoji and the buttons. A click on either button reports "leftButton" or
 * "rightButton" to the public listener and dismisses the dialog. Because the views are bound in
 * onCreate, the setters can only be used after the dialog has been created.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.BaseDialog;
import unnamed.R;

public class BaseTipsDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tips_text)
    XDPTextView tipsText;
    @BindView(R.id.messege_text)
    public XDPTextView messegeText;
    @BindView(R.id.left_btn)
    public ScaleButton cancleBtn;
    @BindView(R.id.image_emoji)
    ImageView imageEmoji;
    @BindView(R.id.right_btn)
    public ScaleButton sureBtn;
    @BindView(R.id.right_tips)
    XDPTextView rightTips;
    private ViewGroup contentView;
    private ViewGroup parentView;
    public ButtonClickListener listener;

    /**
     * Neither value is read by the code in this class.
     */
    private int defaultMargin = 15;
    private int defaultLines = 3;

    /**
     * 提示dialog
     */
    public BaseTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_tips);
        // Binding happens after setContentView, so every field annotated with @BindView exists
        // only from this point on.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    public final void setEmojiMessage(int emojiType, CharSequence message) {
        // Any nonzero emojiType shows the emoji image; the tips line is always hidden and only the
        // message text changes.
        imageEmoji.setVisibility(emojiType != 0 ? View.VISIBLE : View.GONE);
        tipsText.setVisibility(View.GONE);
        messegeText.setText(message);

    }


    //0 不显示按钮 1 只有确定按钮 2 取消和确定按钮
    public final void setButtons(int status, String cancel, String sure) {
        // Clicks reach onClick only from buttons wired here, so a dialog with status 0 cannot be
        // closed by its buttons. Status 1 changes only the confirm button's text and listener;
        // values above 2 or below 0 change nothing.
        switch (status) {
            case 0:
                cancleBtn.setVisibility(View.GONE);
                sureBtn.setVisibility(View.GONE);
                break;
            case 1:
                cancleBtn.setVisibility(View.GONE);
                sureBtn.setText(sure);
                sureBtn.setOnClickListener(BaseTipsDialog.this);
                break;

            case 2:
                cancleBtn.setVisibility(View.VISIBLE);
                cancleBtn.setText(cancel);
                cancleBtn.setOnClickListener(BaseTipsDialog.this);
                sureBtn.setVisibility(View.VISIBLE);
                sureBtn.setText(sure);
                sureBtn.setOnClickListener(BaseTipsDialog.this);
                break;

            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // The left id belongs to cancleBtn and the right id to sureBtn, matching the strings sent
        // to the listener.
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
        if (contentView != null) {
            parentView.removeView(contentView);
        }
    }

    public interface ButtonClickListener {
        public void onButtonClick(String buttonStyle);
    }
}
