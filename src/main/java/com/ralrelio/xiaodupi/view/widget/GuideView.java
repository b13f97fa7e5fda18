/*
 * Draws a dim overlay with transparent holes where the listed shapes lie. setClipList stores the
 * shapes, refills a screen-sized cache bitmap with translucent black and invalidates. onDraw then
 * cuts each shape into the cache with a DST_IN paint of zero alpha and draws the cache at the
 * view's origin.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GuideView
  extends View
{
  /**
   * Each map's "name" picks the shape. "rect" reads a RectF under "rect"; "customRect" reads a
   * RectF under "customRect" and an Integer "radius"; "round" reads a Point "center" and an
   * Integer "radius". Any other name is skipped, and a map with no name throws
   * NullPointerException.
   */
  private List<Map> clipList;
  private Paint clipPaint;
  private Bitmap cacheBitmap;
  private Canvas cacheCanvas;
  
  public GuideView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    this.clipPaint = new Paint();
    this.clipPaint.setColor(0);
    this.clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    this.clipPaint.setAntiAlias(true);
    // Sized once to the display at construction, not to the view's own size.
    this.cacheBitmap = Bitmap.createBitmap(paramContext.getResources().getDisplayMetrics().widthPixels, paramContext.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
    this.cacheCanvas = new Canvas(this.cacheBitmap);
  }
  
  public void setClipList(List<Map> paramList)
  {
    this.clipList = paramList;
    this.cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
    this.cacheCanvas.drawColor(Color.argb(200, 0, 0, 0));
    invalidate();
  }
  
  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    if (this.clipList != null)
    {
      Iterator localIterator = this.clipList.iterator();
      while (localIterator.hasNext())
      {
        Map localMap = (Map)localIterator.next();
        String str = (String)localMap.get("name");
        if (str.equals("rect"))
        {
          RectF localRectF = (RectF)localMap.get("rect");
          // The corner radius is half the rect's height, which gives rounded ends: a rect 80 tall
          // gets radius 40.
          this.cacheCanvas.drawRoundRect(localRectF, (localRectF.bottom - localRectF.top) / 2.0F, (localRectF.bottom - localRectF.top) / 2.0F, this.clipPaint);
        }
        else if (str.equals("customRect"))
        {
          RectF localCustomRect = (RectF)localMap.get("customRect");
          int i = ((Integer)localMap.get("radius")).intValue();
          this.cacheCanvas.drawRoundRect(localCustomRect, i, i, this.clipPaint);
        }
        else if (str.equals("round"))
        {
          Point localPoint = (Point)localMap.get("center");
          int j = ((Integer)localMap.get("radius")).intValue();
          this.cacheCanvas.drawCircle(localPoint.x, localPoint.y, j, this.clipPaint);
        }
      }
      paramCanvas.drawBitmap(this.cacheBitmap, 0.0F, 0.0F, null);
    }
  }
}
