/*
 * Shows a dialog with a message input, an avatar and a name; the left button reports a cancel and
 * the right button submits the trimmed message, and either button then closes the dialog. Other
 * code fills the public avatar and name views, and ButterKnife wires the fields and both click
 * handlers in onCreate.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.BaseDialog;
import unnamed.R;

public class ShareAndLeaveMessageDialog extends BaseDialog {
    /**
     * Both listeners may stay null; the buttons then only dismiss.
     */
    public SubmitListener submitListener;
    public CancelListener cancelListener;

    @BindView(R.id.et_leave_message)
    EmoticonsEditText etLeaveMessage;
    @BindView(R.id.rounded_user_head)
    public RoundedAvatarView roundedAvatarView;
    @BindView(R.id.tv_user_name)
    public VipNameView vipNameView;

    public ShareAndLeaveMessageDialog(Context context, int theme){
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_tips_share_and_leave_message);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.left_btn})
    void clickLeft() {
        if (cancelListener != null){
            cancelListener.onCancel();
        }
        dismiss();

    }

    @OnClick({R.id.right_btn})
    void clickRight() {
        if (submitListener != null){
            // Trimmed, so a message of only spaces arrives as an empty string.
            submitListener.onSubmit(etLeaveMessage.getText().toString().trim());
        }
        dismiss();
    }

    public interface SubmitListener {
        void onSubmit(String leaveMessage);
    }

    public interface CancelListener {
        void onCancel();
    }
}
