/*
 * Sets one draw filter on the canvas before the RelativeLayout draws its children, so every child
 * is drawn with that filter's paint flags; the filter stays on the canvas afterwards.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AntiAliasRelativeLayout
  extends RelativeLayout
{
  /**
   * Built once and reused on every draw pass; the two constructor arguments are the flags to clear
   * and the flags to set.
   */
  private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
  
  public AntiAliasRelativeLayout(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public AntiAliasRelativeLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public AntiAliasRelativeLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  protected void dispatchDraw(Canvas paramCanvas)
  {
    paramCanvas.setDrawFilter(this.drawFilter);
    super.dispatchDraw(paramCanvas);
  }
}
