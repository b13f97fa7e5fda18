/*
 * A ViewPager that catches IllegalArgumentException from its own touch handling, prints the stack
 * trace and treats the event as not handled instead of letting the exception escape.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DPViewPager
  extends ViewPager
{
  public DPViewPager(Context paramContext)
  {
    super(paramContext);
  }
  
  public DPViewPager(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean bool1;
    try
    {
      boolean bool2 = super.onInterceptTouchEvent(paramMotionEvent);
      bool1 = bool2;
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      localIllegalArgumentException.printStackTrace();
      // Returning false means the pager does not intercept, so the gesture keeps going to the
      // child views.
      bool1 = false;
    }
    return bool1;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean bool1;
    try
    {
      boolean bool2 = super.onTouchEvent(paramMotionEvent);
      bool1 = bool2;
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      localIllegalArgumentException.printStackTrace();
      // A false result on a down event means the rest of that gesture is not delivered to the
      // pager.
      bool1 = false;
    }
    return bool1;
  }
}
