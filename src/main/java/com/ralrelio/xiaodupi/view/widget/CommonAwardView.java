/*
 * Inflates the award layout and binds three rows: gold, exp and hp. Each row has a LinearLayout, a
 * RunningTextView and an extra TextView, and all of them are public fields that callers fill in.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.RunningTextView;

import unnamed.R;

public class CommonAwardView
  extends RelativeLayout
{
  @BindView(2131493502)
  public TextView expAddText;
  @BindView(2131493503)
  public LinearLayout expLayout;
  @BindView(2131493504)
  public RunningTextView expText;
  @BindView(2131493614)
  public TextView goldAddText;
  @BindView(2131493617)
  public LinearLayout goldLayout;
  @BindView(2131493620)
  public RunningTextView goldText;
  @BindView(2131493673)
  public TextView hpAddText;
  @BindView(2131493677)
  public LinearLayout hpLayout;
  @BindView(2131493678)
  public RunningTextView hpText;
  
  public CommonAwardView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public CommonAwardView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  /**
   * Every constructor ends here. Inflation attaches the layout to this view, and ButterKnife.bind
   * then sets the nine public fields, so they stay null until this returns.
   */
  public CommonAwardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    LayoutInflater localLayoutInflater = (LayoutInflater)paramContext.getSystemService("layout_inflater");
    ButterKnife.bind(this, localLayoutInflater.inflate(R.layout.view_common_award, this, true));
  }
}
