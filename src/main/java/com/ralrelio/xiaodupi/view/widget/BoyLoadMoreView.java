/*
 * Inflates the load-more layout into this RelativeLayout and binds its progress bar through
 * ButterKnife.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class BoyLoadMoreView
  extends RelativeLayout
{
  @BindView(2131494533)
  public ProgressBar progressBar;
  
  public BoyLoadMoreView(Context paramContext)
  {
    // The byte argument only selects the private constructor. Both paths end in the three-argument
    // constructor with null attributes and style 0.
    this(paramContext, (byte) 0);
  }
  
  private BoyLoadMoreView(Context paramContext, byte paramByte)
  {
    this(paramContext, null, 0);
  }
  
  public BoyLoadMoreView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    LayoutInflater localLayoutInflater = (LayoutInflater)paramContext.getSystemService("layout_inflater");
    // With this as the root and attach set to true, the inflated layout becomes this view's
    // children before binding.
    ButterKnife.bind(this, localLayoutInflater.inflate(R.layout.view_boy_load_more, this, true));
  }
}
