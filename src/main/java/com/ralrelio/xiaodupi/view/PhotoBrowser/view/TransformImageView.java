/*
 * Shows an image that animates between a thumbnail rectangle and a full-screen fit, and closes by
 * dragging down. computeStates derives thumbState and fullState from the view size, the content
 * size and thumbRect. beforeDraw either starts the enter animation or draws currentState as a
 * black mask with a clip and a scale. dispatchTouchEvent builds currentState from the drag
 * distance and, on release, animates it to the thumbnail or back to full size. animateTo writes
 * interpolated values into currentState each frame, then clears it and returns transformStatus to
 * idle.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.view;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ralrelio.xiaodupi.view.largeimage.LargeImageView;

import unnamed.ScreenUtils;
import android.support.v4.view.ViewCompat;

/**
 * transformStatus, currentState and animator are shared by drawing, touch handling and the
 * animator callbacks, all on the UI thread.
 */
public class TransformImageView extends LargeImageView {
    // 当前过渡动画状态(状态机)

    public static final class TransformStatus {
        public static final int STATE_IDLE = 1;//待机
        public static final int STATE_ENTER = 2;//进入
        public static final int STATE_DRAG = 3;//拖拽
        public static final int STATE_EXIT = 4;//退出

        protected TransformStatus() {
        }

        private static final int[] VALUES = {STATE_IDLE, STATE_ENTER, STATE_DRAG, STATE_EXIT};

        public static int[] getValues() {
            // Returns a copy, so callers cannot change the shared array.
            return VALUES.clone();
        }
    }
    /**
     * Reported to the listener at start and end of every transition; animateTo's end callback
     * resets it to STATE_IDLE.
     */
    public int transformStatus = TransformImageView.TransformStatus.STATE_IDLE;

    //拖拽开启
    private boolean dragging = false;

    // 过渡动画回调监听
    public interface TransformAnimationListener {
        public void onTransformStart(int state);

        //state 当前状态 finalStatus 最终状态
        public void onTransformEnd(int state, int finalStatus);
    }

    // 大图状态
    public TransformState fullState;
    // 原图状态
    public TransformState thumbState;

    //当前状态
    private TransformState currentState;

    // 数据类型
    public final class TransformState implements Cloneable {
        /**
         * Position and size of the visible rectangle in view coordinates; scale applies to the
         * content and alpha (0 to 255) to the black mask.
         */
        float left;
        float top;
        float width;
        float height;
        public float scale;
        public int alpha;

        @Override
        protected final Object clone() throws CloneNotSupportedException {
            // super.clone only works because the class implements Cloneable, so the
            // CloneNotSupportedException branch in copyState cannot occur here.
            return copyState();
        }

        /**
         * {@link #clone()} 的带类型版本
         */
        protected final TransformState copyState() {
            try {
                // A shallow field copy is enough because every field is a primitive.
                return (TransformState) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private Rect thumbRect;
    private ValueAnimator animator;
    private TransformAnimationListener transformListener;

    /**
     * Black fill painted over the whole canvas; its alpha follows currentState.alpha, so the
     * background fades from 0 at the thumbnail to 255 at full size.
     */
    private Paint maskPaint;
    /**
     * Reused on every frame instead of being allocated per draw.
     */
    private Matrix drawMatrix;
    /**
     * When set, the next beforeDraw starts the enter animation, and the next drawBitmap or
     * drawContent call skips drawing and clears it.
     */
    public boolean transformIn = false;

    private float touchStartX;
    private float touchStartY;
    private float dragDeltaY;
    private float dragDeltaX;

    //设置过渡动画监听
    public void setOnTransformAnimationEndListener(TransformAnimationListener listener) {
        this.transformListener = listener;
    }

    public void setIsTransformIn(boolean transformIn) {
        this.transformIn = transformIn;
    }

    public final boolean isAnimating() {
        // True only while a transition started by animateTo is running.
        return animator != null && animator.isRunning();
    }

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init some vars
        maskPaint = new Paint();//遮罩
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(0);
        drawMatrix = new Matrix();
    }

    /**
     * 初始化方法，设置初始矩阵变换属性
     *
     * @param rect 缩略图在窗口中的位置、大小，后面会根据位置大小调整进入动画的起始状态
     */
    public void setThumbRect(Rect rect) {
        // Only stored here; computeStates reads it on each draw, so a new rect takes effect on the
        // next frame.
        thumbRect = rect;
    }

    @Override
    protected final void beforeDraw(Canvas canvas) {
        // Recomputed on every frame so both states follow the current view and content size; it
        // returns early before layout, leaving the old states in place.
        computeStates();
        //进入
        if (transformIn) {
            this.transformStatus = TransformImageView.TransformStatus.STATE_ENTER;
            // With STATE_ENTER this copies thumbState, so the animation starts from the thumbnail
            // rectangle.
            applyCurrentState();
            animateTo(thumbState, fullState);
        } else {
            //过程中存档图像
            final int state = canvas.getSaveCount();
            // 如果当前state为EXIT或DRAG，则以当前state的数据绘制界面
            if (currentState != null) {
                // Zeroes offsetX and offsetY inherited from LargeImageView while a transition is
                // drawn.
                offsetX = 0;
                offsetY = 0;
                //全屏转缩略图  透明渐变 缩小效果
                maskPaint.setAlpha(currentState.alpha);
                canvas.drawPaint(maskPaint);
                // canvas坐标调整的下移、左移
                float translateY = 0;
                // Centers the scaled content inside the clip rect. Example: content 1000x500 with
                // scale 0.4 and width 200 gives -(400 - 200) / 2 = -100.
                float translateX = -(getContentWidth() * currentState.scale - currentState.width) / 2f;
                // 高度方向的偏移量修正
                if (getHeight() > getContentHeight()) {
                    translateY = -(getContentHeight() * currentState.scale - currentState.height) / 2f;
                }
                drawMatrix.setScale(currentState.scale, currentState.scale);
                drawMatrix.postTranslate(translateX, translateY);
                // canvas坐标调整的左移、下移
                canvas.translate(currentState.left, currentState.top);
                // The clip is applied after the translate, so it covers the rectangle at left/top
                // with the state's width and height.
                canvas.clipRect(0, 0, currentState.width, currentState.height);
                canvas.concat(drawMatrix);
            }
            // 否则，绘制黑色背景
            else {
                //全屏
                maskPaint.setAlpha(255);
                canvas.drawPaint(maskPaint);
                drawMatrix.setScale(1, 1);
                drawMatrix.postTranslate(0, 0);
                canvas.translate(0, 0);
                canvas.concat(drawMatrix);
            }
            // Restores the canvas to the save count taken at the start of this branch.
            canvas.restoreToCount(state);
        }

    }


    @Override
    protected final void drawBitmap(Canvas canvas, Bitmap bitmap, Rect bitmapFinalBounds, Rect drawingRect) {
        // 如果进入动画没有执行，执行父类默认的动画
        if (transformIn) {
            // The enter animation has just been started by beforeDraw, so one frame skips the
            // parent drawing; the flag is cleared so later frames draw normally. drawContent
            // shares the same flag, so only the first of the two calls skips.
            transformIn = false;
        } else {
            super.drawBitmap(canvas, bitmap, bitmapFinalBounds, drawingRect);
        }
    }

    @Override
    protected final void drawContent(Canvas canvas) {
        // 如果进入动画没有执行，执行父类默认的动画
        if (transformIn) {
            transformIn = false;
        } else {
            super.drawContent(canvas);
        }
    }

    /**
     * 处理图片下拉关闭：拖动状态->手指弹起判断
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pull-to-close is only tracked when the image is at scale 1 and not scrolled vertically,
        // so zoomed or scrolled images keep their normal gestures.
        if (getScale() == 1 && getScrollY() == 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = ev.getX();
                    touchStartY = ev.getY();
                    dragDeltaY = 0;
                    dragDeltaX = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    //手指移动的距离
                    dragDeltaX = ev.getX() - touchStartX;
                    dragDeltaY = ev.getY() - touchStartY;
                    //判断当前状态有没有为拖拽
                    if (!dragging && dragDeltaY > 20 && dragDeltaY > Math.abs(dragDeltaX) && ev.getPointerCount() == 1) {
                        dragging = true;
                    }
                    //开始执行拖拽
                    if (dragging && ev.getPointerCount() == 1) {
                        //拖拽状态
                        this.transformStatus = TransformImageView.TransformStatus.STATE_DRAG;
                        //拖拽状态中  禁止ImageView事件
                        setEnabled(false);
                        //计算view大小与位置
                        if (thumbState == null || fullState == null) {
                            computeStates();
                        }
                        //当当前拖拽状态执行时应用该状态
                        applyCurrentState();
                        float dScale = 0f;
                        if (dragDeltaY > 0) {
                            // The shrink grows with the drag distance. Example: screen height
                            // 1920, touchStartY 400 and dragDeltaY 344 give 344 / (3840 - 400) =
                            // 0.1, so scale, width and height become 90% and alpha becomes (int)
                            // (255 * 0.9) = 229.
                            dScale = dragDeltaY / (ScreenUtils.getScreenHeight(getContext()) * 2 - touchStartY);
                        } else {
                            dScale = 0;
                        }
                        if (currentState == null) {
                            currentState = new TransformState();
                        }
                        if (fullState != null) {
                            currentState.alpha = (int) (fullState.alpha * (1 - dScale));
                            currentState.scale = fullState.scale * (1 - dScale);
                            currentState.width = fullState.width * (1 - dScale);
                            currentState.height = fullState.height * (1 - dScale);
                            // The rectangle follows the finger, offset from the full-screen
                            // position by the raw drag distance.
                            currentState.left = fullState.left + dragDeltaX;
                            currentState.top = fullState.top + dragDeltaY;
                            ViewCompat.postInvalidateOnAnimation(this);
                        }
                        //当前状态监听回调
                        if (transformListener != null) {
                            transformListener.onTransformStart(transformStatus);
                        }
                        // Consuming the move keeps it from reaching the parent while dragging.
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs for every event while dragging, including the moves consumed above, but only acts
        // on up or cancel.
        if (dragging && ev.getPointerCount() == 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    setEnabled(true);
                    if (currentState != null) {
                        TransformState toState;
                        // A drag longer than a tenth of the screen height (192 px on a 1920 px
                        // screen) exits to the thumbnail; shorter drags spring back to full size.
                        if (dragDeltaY > 0.1f * ScreenUtils.getScreenHeight()) {
                            this.transformStatus = TransformImageView.TransformStatus.STATE_EXIT;
                            //退出，回到缩略图
                            toState = thumbState.copyState();
                        } else {
                            //回退到原始图片
                            toState = fullState.copyState();
                        }
                        animateTo(currentState, toState);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 动画过渡调用方法
     *
     * @param fromState 初始状态
     * @param toState   结束状态
     */
    public final void animateTo(final TransformState fromState, final TransformState toState) {
        // With a missing state there is nothing to animate; the view is only redrawn.
        if (fromState == null || toState == null) {
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        this.setEnabled(false);
        // 清除上一个动画（如果有的话）
        clearAnimator();
        //动画开始
        animator = new ValueAnimator();
        // All six fields are interpolated together over 200 ms, each by its own property name,
        // which the update listener reads back by the same name.
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        PropertyValuesHolder animScale = PropertyValuesHolder.ofFloat("animScale", fromState.scale, toState.scale);
        PropertyValuesHolder animAlpha = PropertyValuesHolder.ofInt("animAlpha", fromState.alpha, toState.alpha);
        PropertyValuesHolder animLeft = PropertyValuesHolder.ofFloat("animLeft", fromState.left, toState.left);
        PropertyValuesHolder animTop = PropertyValuesHolder.ofFloat("animTop", fromState.top, toState.top);
        PropertyValuesHolder animWidth = PropertyValuesHolder.ofFloat("animWidth", fromState.width, toState.width);
        PropertyValuesHolder animHeight = PropertyValuesHolder.ofFloat("animHeight", fromState.height, toState.height);
        animator.setValues(animScale, animAlpha, animLeft, animTop, animWidth, animHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                if (currentState == null) {
                    currentState = new TransformState();
                }
                // getAnimatedValue returns boxed values: Integer for the ofInt alpha holder and
                // Float for the others.
                currentState.alpha = (Integer) (animation.getAnimatedValue("animAlpha"));
                currentState.scale = (Float) (animation.getAnimatedValue("animScale"));
                currentState.left = (Float) (animation.getAnimatedValue("animLeft"));
                currentState.top = (Float) (animation.getAnimatedValue("animTop"));
                currentState.width = (Float) (animation.getAnimatedValue("animWidth"));
                currentState.height = (Float) (animation.getAnimatedValue("animHeight"));
                ViewCompat.postInvalidateOnAnimation(TransformImageView.this);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animation) {
                if (transformListener != null) {
                    transformListener.onTransformStart(transformStatus);
                }
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                setEnabled(true);
                clearAnimator();
                // With currentState null, the next beforeDraw takes the full-screen branch.
                currentState = null;
                // After an exit no redraw is requested, so the last animated frame stays on
                // screen.
                if (transformStatus != TransformStatus.STATE_EXIT)
                    ViewCompat.postInvalidateOnAnimation(TransformImageView.this);
                if (transformListener != null) {
                    // The listener sees the status the transition ran under, before it is reset to
                    // idle below.
                    transformListener.onTransformEnd(transformStatus, -1);
                }
                transformStatus = TransformStatus.STATE_IDLE;

            }
        });
        //开启动画
        animator.start();
    }

    private void clearAnimator() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
    }

    private void computeStates() {
        // Before layout the view has no size, so no state can be computed.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // ImageView内bitmap内容的实际尺寸
        final int bitmapWidth = getContentWidth();
        final int bitmapHeight = getContentHeight();

        thumbState = new TransformState();
        if (thumbRect != null) {
            float thumbSX = (float) thumbRect.width() / (float) bitmapWidth;
            float thumbSY = (float) thumbRect.height() / (float) bitmapHeight;
            // The larger ratio makes the content cover the thumbnail rectangle. Example: content
            // 1000x500 with a 200x200 rect gives max(0.2, 0.4) = 0.4; the overflow is clipped in
            // beforeDraw.
            thumbState.scale = Math.max(thumbSX, thumbSY);
            thumbState.alpha = 0;
            thumbState.left = thumbRect.left;
            // Subtracts the status-bar height from the rect's top.
            thumbState.top = thumbRect.top - ScreenUtils.getStatusBarHeight(getContext());
            thumbState.width = thumbRect.width();
            thumbState.height = thumbRect.height();
        } else {
            // Without a thumbnail rect the enter and exit animations grow from, or shrink to, a
            // zero-size point at the screen center.
            thumbState.scale = 0.0f;
            thumbState.alpha = 0;
            thumbState.left = ScreenUtils.getScreenWidth(getContext()) / 2;
            thumbState.top = ScreenUtils.getScreenHeight(getContext()) / 2;
            thumbState.width = 0.0f;
            thumbState.height = 0.0f;
        }
        if (getHeight() > getContentHeight()) {
            // ImageView比bitmap高
            float sx = (float) getWidth() / (float) bitmapWidth;
            float sy = (float) getHeight() / (float) bitmapHeight;
            fullState = new TransformState();
            // Fits the whole content inside the view and centers it. Example: view 1080x1920 with
            // content 1000x500 gives min(1.08, 3.84) = 1.08, size 1080x540, left 0 and top (1920 -
            // 540) / 2 = 690.
            fullState.scale = Math.min(sx, sy);
            fullState.alpha = 255;
            int width = (int) ((float) bitmapWidth * fullState.scale);
            int height = (int) ((float) bitmapHeight * fullState.scale);
            fullState.left = (getWidth() - width) / 2;
            fullState.top = (getHeight() - height) / 2;
            fullState.width = width;
            fullState.height = height;
        } else {
            float sx = (float) getWidth() / (float) bitmapWidth;
            fullState = new TransformState();
            // When the content is at least as tall as the view, it is scaled to the view width and
            // pinned to the top.
            fullState.scale = sx;
            fullState.alpha = 255;
            int width = (int) ((float) bitmapWidth * fullState.scale);
            int height = (int) ((float) bitmapHeight * fullState.scale);
            fullState.left = (getWidth() - width) / 2;
            fullState.top = 0;
            fullState.width = width;
            fullState.height = height;
        }
    }

    private void applyCurrentState() {
        if (transformStatus == TransformStatus.STATE_ENTER) {
            // Copies are taken so that later writes into currentState, from drags or animation
            // frames, leave the source states unchanged.
            currentState = thumbState.copyState();
        } else if (transformStatus == TransformStatus.STATE_EXIT) {
            currentState = fullState.copyState();
        } else if (transformStatus == TransformStatus.STATE_DRAG) {
            // During a drag the existing values are kept; dispatchTouchEvent fills them right
            // after.
            if (currentState == null) {
                currentState = new TransformState();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listeners stops a running animation from writing state or calling the
        // listener after detach.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
    }

    private String currentLoadUrl;
    public String getCurrentLoadUrl() {
        return currentLoadUrl;
    }

    public void setCurrentLoadUrl(String currentLoadUrl) {
        this.currentLoadUrl = currentLoadUrl;
    }


    public String getLoadingUrl() {
        return loadingUrl;
    }

    public void setLoadingUrl(String loadingUrl) {
        this.loadingUrl = loadingUrl;
    }

    private String loadingUrl;
}
