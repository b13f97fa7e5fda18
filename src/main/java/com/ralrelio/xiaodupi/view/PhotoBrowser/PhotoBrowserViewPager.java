/*
 * ViewPager for the photo browser that turns damping on in both constructors.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoBrowserViewPager extends MyViewPager {

  public PhotoBrowserViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setSupportDamping(true);
  }

  public PhotoBrowserViewPager(Context context) {
    super(context);
    setSupportDamping(true);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // An IllegalArgumentException thrown while intercepting is logged and treated as no
    // interception, so the touch stays with the child views.
    try {
      return super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      return false;
    }
  }
}
