/*
 * Shows a dialog fragment with a title, two labelled buttons, an image and an optional root
 * background colour, all read from public fields. onCreateView copies those fields into bound
 * views, so callers must assign them before the view is created; later changes do not reach the
 * screen. Tapping either button dismisses the dialog and then calls the matching ClickListener
 * method, if a listener is set. Tapping the root layout only dismisses. The key listener swallows
 * the back key, while cancelling by a touch outside the window stays enabled.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.BaseDialogFragment;
import unnamed.R;

public class CountGiveUpDialog extends BaseDialogFragment {

    @OnClick(R.id.left_btn)
    void left() {
        // Dismissal happens before the callback, so the listener runs while the dialog is already
        // closing.
        this.dismiss();
        if (this.clickListener != null) {
            this.clickListener.onLeftClick();
        }
    }

    @OnClick(R.id.right_btn)
    void right() {
        this.dismiss();
        if (this.clickListener != null) {
            this.clickListener.onRightClick();
        }
    }

    @OnClick(R.id.rl_root)
    void clickRoot() {
        this.dismiss();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_count_give_up;
    }

    @BindView(R.id.grade_text)
    TextView tv;
    @BindView(R.id.left_btn)
    ScaleButton left_btn;
    @BindView(R.id.right_btn)
    ScaleButton right_btn;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * This field, leftText and rightText are passed to setText as they are, even when null.
     */
    public String title;
    public String leftText;
    public String rightText;
    /**
     * A drawable resource id that is handed to setBackgroundResource.
     */
    public int backgroundRes;
    /**
     * A colour resource id, not a colour value: it goes through getResources().getColor. Zero
     * keeps the layout's own background.
     */
    public int backgroundColor;
    public interface ClickListener {
        void onLeftClick();
        void onRightClick();
    }

    public interface GiveUpCallback {
    }

    GiveUpCallback giveUpCallback;
    /**
     * Optional; when it is null, the buttons only dismiss the dialog.
     */
    public ClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // An empty click listener makes the content root clickable, so taps on it are consumed
        // there and do nothing.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv.setText(this.title);
        left_btn.setText(this.leftText);
        right_btn.setText(this.rightText);
        ivEmoji.setBackgroundResource(this.backgroundRes);
        // Example: backgroundColor 0 skips this branch and rlRoot keeps its layout background; any
        // non-zero id is resolved and applied.
        if (this.backgroundColor != 0) {
            rlRoot.setBackgroundColor(getResources().getColor(this.backgroundColor));
        }
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                // Returning true marks the back key as handled, so pressing it does not close the
                // dialog; every other key returns false and gets default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else
                    return false;
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.getDialog().setCancelable(true);
        // Tapping outside the window still cancels the dialog even though back is swallowed, and
        // onCancel only forwards to the superclass.
        this.getDialog().setCanceledOnTouchOutside(true);

        if (this.giveUpCallback != null) {
            right_btn.post(new Runnable() {
                @Override
                public void run() {
                    if (giveUpCallback != null) {
                    }
                }
            });
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
