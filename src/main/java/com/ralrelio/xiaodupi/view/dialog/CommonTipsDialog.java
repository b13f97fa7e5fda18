/*
 * Shows a modal tips dialog configured through its nested builder. The builder's public fields are
 * set, then build copies them into a new dialog. onCreate inflates the layout, binds the views and
 * applies that state: container width, emoji visibility, the optional tips label, the message and
 * the button layout. The two buttons route through onClick, which notifies the optional listener
 * with a fixed string and then dismisses. The copied fields must be set before the dialog is
 * shown, because onCreate reads them only once.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.BaseDialog;
import unnamed.R;
import unnamed.ScreenUtils;

public class CommonTipsDialog extends BaseDialog implements View.OnClickListener {
    private CharSequence message;

    private int emojiType;
    /**
     * Neither this value nor maxLineCount is read by the shown code.
     */
    private int textSizeSp = 15;
    private boolean showTips;
    private String tipsContent;
    private int maxLineCount = 3;
    /**
     * The builder always copies its own tipsBackground over this default, so the red background
     * survives only if the builder value is set to it explicitly.
     */
    private int tipsBackground = R.drawable.dialog_tips_red_bg;

    private int buttonMode;
    private String cancelText;
    private String sureText;

    @BindView(R.id.prl_container)
    PercentRelativeLayout prlContainer;
    @BindView(R.id.tips_text)
    XDPTextView tipsText;
    @BindView(R.id.image_emoji)
    ImageView imageEmoji;
    @BindView(R.id.messege_text)
    public XDPTextView messegeText;
    @BindView(R.id.right_tips)
    XDPTextView rightTips;
    @BindView(R.id.left_btn)
    public ScaleButton cancleBtn;
    @BindView(R.id.right_btn)
    public ScaleButton sureBtn;

    /**
     * Receives "leftButton" or "rightButton" before the dialog closes.
     */
    public interface ButtonClickListener {
        void onButtonClick(String btn);
    }

    public ButtonClickListener clickListener;

    private ViewGroup dialogView;
    private ViewGroup container;

    private CommonTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    public CommonTipsDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips);
        // Binding must follow setContentView, because the views only exist after inflation; the
        // fields stay null before this call.
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);

        // The cast assumes the container's parent is a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) prlContainer.getLayoutParams();
        float screenWidth = ScreenUtils.getScreenWidth(getContext());
        float rate;
        // Tablets use half the screen width and phones two thirds; for example, a 1080 px phone
        // screen gives (int)(1080 * 0.67) = 723 px.
        rate = ScreenUtils.isTablet(getContext()) ? 0.5f : 0.67f;
        layoutParams.width = (int) (screenWidth * rate);
        prlContainer.setLayoutParams(layoutParams);

        // Any nonzero emojiType shows the image; this code sets no drawable on it, so the image
        // comes from the layout.
        imageEmoji.setVisibility(emojiType == 0 ? View.GONE : View.VISIBLE);

        if (showTips) {
            // If tipsBackground is 0, setBackgroundResource removes the background instead of
            // applying one.
            tipsText.setBackgroundResource(tipsBackground);
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(tipsContent);
        } else {
            tipsText.setVisibility(View.GONE);
        }

        messegeText.setText(message);

        // Modes 0, 1 and 2 are handled; any other value leaves both buttons with their layout
        // visibility and without click handlers.
        switch (this.buttonMode) {
            case 0: {
                cancleBtn.setVisibility(View.GONE);
                sureBtn.setVisibility(View.GONE);
                break;
            }
            // Only sureBtn's text and listener are set here; its visibility is left as the layout
            // declares it.
            case 1: {
                cancleBtn.setVisibility(View.GONE);
                sureBtn.setText(this.sureText);
                sureBtn.setOnClickListener(this);
                break;
            }
            case 2: {
                cancleBtn.setVisibility(View.VISIBLE);
                cancleBtn.setText(this.cancelText);
                cancleBtn.setOnClickListener(this);

                sureBtn.setVisibility(View.VISIBLE);
                sureBtn.setText(this.sureText);
                sureBtn.setOnClickListener(this);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The ids are compared rather than the fields, so a click still routes correctly after the
        // view fields are cleared.
        if (view.getId() == R.id.left_btn) {
            if (clickListener != null) {
                clickListener.onButtonClick("leftButton");
            }
            // Dismissal happens whether or not a listener is set, and always after it is notified.
            this.dismiss();
        } else if (view.getId() == R.id.right_btn) {
            if (this.clickListener != null) {
                clickListener.onButtonClick("rightButton");
            }
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // dialogView is removed only when it is non-null, and removal also needs container to be
        // set.
        super.dismiss();
        if (dialogView != null) {
            container.removeView(dialogView);
        }
    }

    /**
     * Fields left unset keep Java defaults (0, false, null); a buttonMode of 0 therefore hides
     * both buttons.
     */
    public static final class CommonTipsDialogBuilder {
        private Context context;
        public int emojiType;
        public boolean showTips;
        public String tipsContent;
        /**
         * Unlike the other fields, this one is package-private, so only code in this package can
         * choose the tips background.
         */
        int tipsBackground;
        public CharSequence message;
        public int buttonMode;
        public String cancelText;
        public String sureText;
        public ButtonClickListener listener;

        private CommonTipsDialogBuilder(Context context) {
            this.context = context;
        }

        public static CommonTipsDialogBuilder create(Context context) {

            return new CommonTipsDialogBuilder(context);
        }

        /**
         * Each call creates a new dialog instance from the builder's current field values, which
         * may be changed between calls.
         */
        public final CommonTipsDialog build() {

            CommonTipsDialog dialog = new CommonTipsDialog(this.context);
            dialog.emojiType = this.emojiType;
            dialog.showTips = this.showTips;
            dialog.tipsContent = this.tipsContent;
            dialog.tipsBackground = this.tipsBackground;
            dialog.message = this.message;
            dialog.buttonMode = this.buttonMode;
            dialog.cancelText = this.cancelText;
            dialog.sureText = this.sureText;
            dialog.clickListener = this.listener;
            return dialog;
        }
    }
}
