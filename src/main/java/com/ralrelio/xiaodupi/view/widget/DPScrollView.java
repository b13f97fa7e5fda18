/*
 * A ScrollView whose scrolling can be switched off. While it is off, it neither intercepts nor
 * consumes touches, so they go to its children or back up to its parent.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DPScrollView
  extends ScrollView
{
  /**
   * Starts enabled. Setting it to false changes only touch handling, so scrolling from code still
   * works.
   */
  private boolean scrollEnabled = true;
  
  public DPScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  public void setScrollEnabled(boolean paramBoolean)
  {
    this.scrollEnabled = paramBoolean;
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean bool;
    if (this.scrollEnabled) {
      bool = super.onInterceptTouchEvent(paramMotionEvent);
    } else {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean bool;
    if (this.scrollEnabled) {
      bool = super.onTouchEvent(paramMotionEvent);
    } else {
      bool = false;
    }
    return bool;
  }
}
