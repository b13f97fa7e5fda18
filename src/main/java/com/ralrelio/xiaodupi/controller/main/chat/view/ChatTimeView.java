/*
 * A chat-list row that shows a time label: it inflates its layout into itself and then binds the
 * single text view.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class ChatTimeView
  extends LinearLayout
{
  @BindView(2131493351)
  public TextView timeText;
  
  public ChatTimeView(Context context)
  {
    super(context);
    initView();
  }
  
  public ChatTimeView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView();
  }
  
  private void initView()
  {
    ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.view_chat_notify_item, this, true);
    ButterKnife.bind(this);
  }
}
