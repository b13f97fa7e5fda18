/*
 * A LinearLayout that inflates a fixed layout holding one text view and lets callers replace its
 * text; it has only the three-argument constructor.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class ChatInfoView
  extends LinearLayout
{
  @BindView(2131493351)
  TextView contentTextView;
  
  public ChatInfoView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.view_chat_info_view, this, true);
    ButterKnife.bind(this);
  }
  
  public void setContentTextView(String paramString)
  {
    // Sets the text as given.
    contentTextView.setText(paramString);
  }
}
