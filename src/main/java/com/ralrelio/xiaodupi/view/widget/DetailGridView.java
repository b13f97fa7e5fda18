/*
 * A GridView that, when its height is wrap_content, measures against a large AT_MOST bound instead
 * of the parent's height, so it sizes to all its rows. It has only the three-argument constructor.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class DetailGridView
  extends GridView
{
  public DetailGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      paramInt2 = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
    }
    super.onMeasure(paramInt1, paramInt2);
  }
}
