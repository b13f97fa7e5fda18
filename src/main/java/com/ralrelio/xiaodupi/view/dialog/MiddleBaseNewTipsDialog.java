/*
 * A tips dialog that inflates dialog_base_tips_middle, binds its views, and sends clicks on both
 * inherited buttons to this dialog's own click handling. configure sets the image, message, button
 * texts, colours and backgrounds in one call, and it forces the left button and the spacer
 * visible, which gives a two-button layout. configure touches bound views, so it works only after
 * onCreate has run.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class MiddleBaseNewTipsDialog extends BaseNewTipsDialog {

    @BindView(R.id.rl_root)
    public PercentRelativeLayout rootLayout;
    @BindView(R.id.dialog_layout)
    PercentRelativeLayout dialogLayout;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.margin_right)
    Space middleSpace;

    public MiddleBaseNewTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_tips_middle);
        // Binding must follow setContentView, because the lookups search the content that was just
        // set.
        ButterKnife.bind(this);
        // Passing this as the listener relies on the base dialog implementing
        // View.OnClickListener.
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    public final void configure(int imageResId, String messageText, String leftBtnText, int leftBtnTextColor, Drawable leftDrawable, String rightBtnText, int rightBtnTextColor, Drawable rightDrawable, Drawable dialogBackground) {
        leftBtn.setVisibility(View.VISIBLE);
        middleSpace.setVisibility(View.VISIBLE);

        imageView.setImageResource(imageResId);
        messegeText.setText(messageText);
        if (leftDrawable != null) leftBtn.setBackground(leftDrawable);
        if (rightDrawable != null) rightBtn.setBackground(rightDrawable);
        // A null or empty text keeps the label from the layout; for example, passing "" leaves the
        // left button's label unchanged. The text colours below are applied in every case.
        if (!TextUtils.isEmpty(leftBtnText)) leftBtn.setText(leftBtnText);
        if (!TextUtils.isEmpty(rightBtnText)) rightBtn.setText(rightBtnText);
        leftBtn.setTextColor(leftBtnTextColor);
        rightBtn.setTextColor(rightBtnTextColor);
        // Unlike the button drawables, this value is applied without a null check, and
        // setBackground(null) removes the layout's background.
        dialogLayout.setBackground(dialogBackground);
    }
}
