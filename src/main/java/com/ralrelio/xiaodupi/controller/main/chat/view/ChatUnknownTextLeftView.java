/*
 * Reuses ChatTextLeftView's layout, warning handling and refresh unchanged under a separate type,
 * adding only the two constructors.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

public class ChatUnknownTextLeftView
  extends ChatTextLeftView
{
  public ChatUnknownTextLeftView(Context context)
  {
    super(context, null, 0);
  }
  
  public ChatUnknownTextLeftView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
}
