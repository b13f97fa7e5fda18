/*
 * Shows a full-screen dialog that carries one tip message. The caller fills the text with setTip.
 * The close button, the root view and a touch outside the content all dismiss it, while taps on
 * the main layout are swallowed so they never reach the root view's close handler.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.BaseDialog;
import unnamed.R;

public class GiftSentDialog extends BaseDialog {
    @BindView(2131495145)
    public ScaleButton sureBtn;
    @BindView(2131495215)
    XDPTextView tipsContentTV;
    @BindView(2131494260)
    RelativeLayout mainLayout;

    public GiftSentDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding so the annotated fields can find their views.
        // tipsContentTV stays null until this method has run, so setTip only works once the dialog
        // has been created.
        setContentView(R.layout.dialog_gift_sent);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        // Swallow clicks on the content so they don't reach the closing root view
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public void setTip(String tip) {
        tipsContentTV.setText(tip);
    }

    /**
     * The binding class wires both the close button and the root view to this handler, so a tap on
     * either one dismisses the dialog.
     */
    @OnClick({2131493290, 2131494892})
    void clcikClose(){
        this.dismiss();
    }
}
