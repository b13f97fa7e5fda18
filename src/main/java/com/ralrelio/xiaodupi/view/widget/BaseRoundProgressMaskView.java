/*
 * Shows a progress image inside a rounded clip and slides it along one axis to show how full the
 * bar is. The constructor inflates the layout, binds progressImg and particleParentView and
 * applies the progressBg attribute. The first onLayout calls initProgressLayout, which records the
 * size, builds the clip path and posts a runnable that sizes the image to the bar and shifts it
 * fully out of view. setProgressImgPosition then posts a new margin to reveal part of it, and
 * dispatchDraw clips every child to the path. Subclasses supply the direction and the border
 * width.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.PreferenceUtils;
import unnamed.R;

public abstract class BaseRoundProgressMaskView
  extends RelativeLayout
{
  /**
   * These are the values compared with getProgressDirection(); any other value leaves the corner
   * radius at 0 and skips both the image sizing and the offsets.
   */
  public static int DIRECTION_HORIZONTAL = 2;
  public static int DIRECTION_VERTICAL = 1;
  /**
   * When true, onLayout skips the automatic initProgressLayout call, so the caller must start it,
   * for example through setProgressImgBg.
   */
  public boolean disableAutoLayout;
  private boolean firstLayout = true;
  protected Context context;
  private Path clipPath;
  private float viewWidth;
  private float viewHeight;
  @BindView(2131494454)
  public RelativeLayout particleParentView;
  @BindView(2131494539)
  public ImageView progressImg;
  /**
   * Captured from progressImg in the constructor; both posted runnables edit this one object and
   * reapply it.
   */
  RelativeLayout.LayoutParams progressParams;
  
  public BaseRoundProgressMaskView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public BaseRoundProgressMaskView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public BaseRoundProgressMaskView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    this.context = paramContext;
    LayoutInflater localLayoutInflater = (LayoutInflater)paramContext.getSystemService("layout_inflater");
    ButterKnife.bind(this, localLayoutInflater.inflate(R.layout.view_level_round_progress, this, true));
    this.progressParams = ((RelativeLayout.LayoutParams)this.progressImg.getLayoutParams());
    if (paramAttributeSet != null)
    {
      TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.BaseRoundProgressMaskView);
      int i = localTypedArray.getResourceId(R.styleable.BaseRoundProgressMaskView_progressBg, R.drawable.level_rank_slider_bar);
      this.progressImg.setBackgroundResource(i);
      localTypedArray.recycle();
    }
    this.clipPath = new Path();
  }
  
  private void initProgressLayout()
  {
    this.viewWidth = getMeasuredWidth();
    this.viewHeight = getHeightSelf();
    // corner radius is half of the side across the progress direction
    float f;
    if (getProgressDirection() == DIRECTION_HORIZONTAL) {
      f = this.viewHeight;
    } else if (getProgressDirection() == DIRECTION_VERTICAL) {
      f = this.viewWidth;
    } else {
      f = 0.0F;
    }
    // The clip is inset by the border width on the left, right and bottom but not the top.
    // Example: a horizontal bar 300 by 40 with border 2 gives the rect from 2,0 to 298,38 with
    // corner radius 20.
    this.clipPath.addRoundRect(new RectF(getBorderWidth(), 0.0F, this.viewWidth - getBorderWidth(), this.viewHeight - getBorderWidth()), f / 2.0F, f / 2.0F, Path.Direction.CCW);
    this.progressImg.post(new Runnable()
    {
      @Override
      public final void run()
      {
        if (BaseRoundProgressMaskView.this.getProgressDirection() == BaseRoundProgressMaskView.DIRECTION_HORIZONTAL)
        {
          BaseRoundProgressMaskView.this.progressParams.width = ((int)BaseRoundProgressMaskView.this.viewWidth);
          // The image is as wide as the bar and pushed left by that full width, so it starts
          // completely outside the clip.
          BaseRoundProgressMaskView.this.progressParams.setMargins((int)-BaseRoundProgressMaskView.this.viewWidth, 0, 0, 0);
        }
        else if (BaseRoundProgressMaskView.this.getProgressDirection() == BaseRoundProgressMaskView.DIRECTION_VERTICAL)
        {
          BaseRoundProgressMaskView.this.progressParams.height = ((int)BaseRoundProgressMaskView.this.viewHeight);
          // The stored value is the image height read before the new params are applied, so it is
          // its height from the last layout pass.
          PreferenceUtils.put(BaseRoundProgressMaskView.this.context, "HealthProgressHeight", Integer.valueOf(BaseRoundProgressMaskView.this.progressImg.getHeight()));
          BaseRoundProgressMaskView.this.progressParams.setMargins(0, 0, 0, (int)-BaseRoundProgressMaskView.this.viewHeight);
        }
        BaseRoundProgressMaskView.this.progressImg.setLayoutParams(BaseRoundProgressMaskView.this.progressParams);
      }
    });
  }
  
  protected abstract float getBorderWidth();
  
  protected int getHeightSelf()
  {
    return getMeasuredHeight();
  }
  
  public ViewGroup getParticleParentView()
  {
    return this.particleParentView;
  }
  
  protected abstract int getProgressDirection();
  
  public void setProgressImgBg(int paramInt)
  {
    // These MATCH_PARENT params are temporary: the runnable posted by initProgressLayout reapplies
    // progressParams, the object captured in the constructor.
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.progressImg.setLayoutParams(localLayoutParams);
    this.progressImg.setBackgroundResource(paramInt);
    initProgressLayout();
  }
  
  /**
   * Horizontally paramInt is the leftward shift: with a 300 pixel bar, 100 gives margin -100 and
   * leaves 200 pixels of image inside the bar. Vertically it becomes the top margin and the bottom
   * margin returns to 0.
   */
  public void setProgressImgPosition(final int paramInt)
  {
    this.progressImg.post(new Runnable()
    {
      @Override
      public final void run()
      {
        BaseRoundProgressMaskView.this.progressImg.setVisibility(View.VISIBLE);
        if (BaseRoundProgressMaskView.this.getProgressDirection() == BaseRoundProgressMaskView.DIRECTION_HORIZONTAL) {
          BaseRoundProgressMaskView.this.progressParams.setMargins(-paramInt, 0, 0, 0);
        } else if (BaseRoundProgressMaskView.this.getProgressDirection() == BaseRoundProgressMaskView.DIRECTION_VERTICAL) {
          BaseRoundProgressMaskView.this.progressParams.setMargins(0, paramInt, 0, 0);
        }
        BaseRoundProgressMaskView.this.progressImg.setLayoutParams(BaseRoundProgressMaskView.this.progressParams);
      }
    });
  }
  
  @Override
  protected void dispatchDraw(Canvas paramCanvas)
  {
    // Before initProgressLayout has added the rounded rect, the path is empty, so nothing inside
    // this view is drawn.
    paramCanvas.clipPath(this.clipPath);
    super.dispatchDraw(paramCanvas);
  }
  
  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    if ((this.firstLayout) && (!this.disableAutoLayout))
    {
      this.firstLayout = false;
      initProgressLayout();
    }
  }
}
