/*
 * A short message dialog that closes itself. Its Handler is created in the constructor and is tied
 * to the constructing thread's looper. onCreate inflates and binds the text view, then posts a
 * dismiss 1.5 seconds later.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.BaseDialog;
import unnamed.R;

public class ChestSaveDialog extends BaseDialog {

    @BindView(R.id.grade_text)
    TextView textView;
    private Handler handler;

    public ChestSaveDialog(Context context, int themeResId) {
        super(context, themeResId);
        handler = new Handler();
        // FLAG_ALT_FOCUSABLE_IM is set in the constructor, before the window is created and shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chest_save);
        ButterKnife.bind(this);
        // The timer starts in onCreate, so the 1.5 seconds are counted from creation, not from
        // setMessage.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ChestSaveDialog.this.dismiss();
            }
        }, 1500L);
    }

    public final void setMessage(String message) {
        // textView is bound in onCreate, so this must be called after the dialog has been created.
        textView.setText(message);
    }

}
