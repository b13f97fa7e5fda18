/*
 * A smaller tips dialog that reuses the base tips dialog's message text and two buttons with its
 * own layout, plus a spacer between the buttons. configureButtons writes to views that onCreate
 * binds.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

/**
 * 提示弹框
 */

public class SmallBaseNewTipsDialog extends BaseNewTipsDialog {

  @BindView(R.id.margin_right)Space middleSpace;

  public SmallBaseNewTipsDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_base_tips_small);
    ButterKnife.bind(this);
    // Both buttons report their clicks to this dialog.
    leftBtn.setOnClickListener(this);
    rightBtn.setOnClickListener(this);
  }


  /**
   * Count 1 hides the left button and spacer, 2 shows them, and any other count keeps the current
   * visibility; a null background or empty text keeps the current one, but both text colors are
   * set on every call.
   */
  public final void configureButtons(int buttonCount, String content, String leftText, int leftTextColor, Drawable leftBgImage, String rightText, int rightTextColor, Drawable rightBgImage) {
    if (buttonCount == 1){
      leftBtn.setVisibility(View.GONE);
      middleSpace.setVisibility(View.GONE);
    }else if (buttonCount == 2){
      leftBtn.setVisibility(View.VISIBLE);
      middleSpace.setVisibility(View.VISIBLE);
    }

    messegeText.setText(content);
    
    if(leftBgImage != null){
      leftBtn.setBackground(leftBgImage);
    }
    
    if(rightBgImage != null){
      rightBtn.setBackground(rightBgImage);
    }

    if (!TextUtils.isEmpty(leftText)) {
      leftBtn.setText(leftText);
    }
    if (!TextUtils.isEmpty(rightText)){
      rightBtn.setText(rightText);
    }

    leftBtn.setTextColor(leftTextColor);
    rightBtn.setTextColor(rightTextColor);
  }
}
