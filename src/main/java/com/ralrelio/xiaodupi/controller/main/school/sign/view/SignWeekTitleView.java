/*
 * A compound view that inflates the week-title layout into itself; it has no state or behavior
 * beyond that.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import unnamed.R;

public class SignWeekTitleView extends RelativeLayout {
  public SignWeekTitleView(Context context) {
    this(context, null);
  }

  public SignWeekTitleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SignWeekTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing true attaches the layout's contents directly under this RelativeLayout.
    layoutInflater.inflate(R.layout.school_sign_week_title_view, this, true);
  }
}
