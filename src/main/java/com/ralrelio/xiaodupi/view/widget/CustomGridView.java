/*
 * A GridView that grows to fit its rows when its height is wrap_content. It also reports touches
 * that land on no item to an optional listener, whose answer becomes the result of the touch.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class CustomGridView
  extends GridView
{
  public CustomGridView.OnInvalidTouchListener invalidTouchListener;
  
  public CustomGridView(Context paramContext)
  {
    super(paramContext);
  }
  
  public CustomGridView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public CustomGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    // Replacing the height spec with a large AT_MOST bound lets the grid measure to its content
    // instead of being held to the parent's limit.
    if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      paramInt2 = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
    }
    super.onMeasure(paramInt1, paramInt2);
  }
  
  public void setOnTouchInvalidPositionListener(CustomGridView.OnInvalidTouchListener paramOnInvalidTouchListener)
  {
    this.invalidTouchListener = paramOnInvalidTouchListener;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean bool = true;
    if (this.invalidTouchListener == null)
    {
      bool = super.onTouchEvent(paramMotionEvent);
    }
    else if (!isEnabled())
    {
      // A disabled grid with a listener skips the base handling. It still consumes the event if it
      // is clickable or long-clickable, and returns false otherwise.
      if ((!isClickable()) && (!isLongClickable())) {
        bool = false;
      }
    }
    else
    {
      int i = pointToPosition((int)paramMotionEvent.getX(), (int)paramMotionEvent.getY());
      // Example: a tap in the gap after the last item gives -1. The base class still handles the
      // event, but its return value is dropped.
      if (i == -1)
      {
        // touch outside any item: let the listener decide the result
        super.onTouchEvent(paramMotionEvent);
        paramMotionEvent.getActionMasked();
        bool = this.invalidTouchListener.onInvalidTouch();
      }
      else
      {
        bool = super.onTouchEvent(paramMotionEvent);
      }
    }
    return bool;
  }
  
  public interface OnInvalidTouchListener
  {
    boolean onInvalidTouch();
  }
}
