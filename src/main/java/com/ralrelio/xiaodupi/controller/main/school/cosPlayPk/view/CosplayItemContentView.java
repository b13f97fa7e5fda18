/*
 * Draws one image cropped to the view's aspect ratio and clipped to rounded corners. setUrl
 * records the requested address, shows a shared placeholder bitmap at once, and starts an
 * asynchronous load. The load callback swaps in the result only if the address is still the latest
 * one. onDraw centre-crops whichever bitmap is current into the full view bounds. The placeholder
 * is one static bitmap shared by every instance, decoded lazily and freed through
 * recycleDefaultBitmap.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BitmapLoadCallback;
import unnamed.DensityUtil;
import unnamed.ImageSize;
import unnamed.ImageUtils;
import unnamed.R;

public class CosplayItemContentView extends View {

    private Bitmap bitmap;

    private Paint paint = new Paint();

    private Rect srcRect;

    private RectF destRect;

    private PorterDuffXfermode xfermode;

    /**
     * Shared across all instances and decoded from the application context's resources, so it is
     * not tied to one activity; setUrl decodes it again after it has been recycled.
     */
    private static Bitmap defaultBitmap;

    /**
     * The latest address passed to setUrl; load callbacks for any other address are dropped.
     */
    private String url;

    public CosplayItemContentView(Context context) {
        this(context, null);
    }

    public CosplayItemContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CosplayItemContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        srcRect = new Rect();
        destRect = new RectF();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    /**
     * After this runs, the next setUrl call sees isRecycled and decodes a fresh copy.
     */
    public static void recycleDefaultBitmap() {
        if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
            defaultBitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // Heights are divided by widths, so a larger ratio means taller. Example: a 1000x2000
            // bitmap (2.0) in a 300x400 view (1.333) takes the first branch, top = (int)(2000 -
            // 1333.3) / 2 = 333 and bottom = 1667, so a 1000x1334 middle strip is drawn.
            float bitmapRatio = (float) bitmap.getHeight() / bitmap.getWidth();
            float canvasRatio = (float) getHeight() / getWidth();
            if (bitmapRatio > canvasRatio) {//图片偏高则居中裁剪上下
                srcRect.left = 0;
                srcRect.right = bitmap.getWidth();
                srcRect.top = (int)(bitmap.getHeight() - canvasRatio * bitmap.getWidth()) / 2;
                srcRect.bottom = bitmap.getHeight() - srcRect.top;
            } else {//图片偏宽则居中裁剪左右
                srcRect.top = 0;
                srcRect.bottom = bitmap.getHeight();
                // The view's width-to-height ratio is scaled by the bitmap height to get the
                // visible bitmap width, and half of the excess is trimmed from each side.
                srcRect.left = (int)(bitmap.getWidth() - ((float) getWidth() / getHeight()) * bitmap.getHeight()) / 2;
                srcRect.right = bitmap.getWidth() - srcRect.left;
            }

            // left and top stay at 0 from construction, so the destination always covers the whole
            // view.
            destRect.right = getWidth();
            destRect.bottom = getHeight();

            if (bitmap != null) {
                // The offscreen layer isolates the mask, so SRC_IN keeps bitmap pixels only where
                // the rounded rectangle was just painted, not against whatever lies beneath the
                // view.
                int saveCount = canvas.saveLayer(destRect, paint, Canvas.ALL_SAVE_FLAG);
                canvas.drawRoundRect(destRect, DensityUtil.dpToPx(getContext(), 8f), DensityUtil.dpToPx(getContext(), 8f), paint);
                paint.setXfermode(xfermode);
                canvas.drawBitmap(bitmap, srcRect, destRect, paint);
                // The xfermode is cleared before restoring so that the next frame's rounded-rect
                // mask is drawn with normal blending.
                paint.setXfermode(null);
                canvas.restoreToCount(saveCount);
            }
        }
    }

    public void setUrl(String url) {
        this.url = url;
        Context context = getContext();
        if (defaultBitmap == null || defaultBitmap.isRecycled()) {
            // The application context's resources are used so that the shared static bitmap holds
            // no reference to this view's context.
            defaultBitmap = BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.default_rect_wide);
        }
        bitmap = defaultBitmap;
        ImageSize imageSize = null;
        // Before layout the size is 0, so imageSize stays null and the loader receives no target
        // size.
        if (getWidth() > 0 && getHeight() > 0) {
            imageSize = new ImageSize(getWidth(), getHeight());
        }
        invalidate();

        ImageUtils.with(getContext())
                .load(url)
                .asBitmap()
                .setCallback(new BitmapLoadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoaded(Object resource, String targetUrl) {
                        Bitmap bitmap = (Bitmap) resource;
                        // Rows may be rebound to another address before an earlier load finishes;
                        // comparing with the latest url keeps a late result from overwriting the
                        // newer image.
                        if (CosplayItemContentView.this.url.equals(targetUrl)) {
                            CosplayItemContentView.this.bitmap = bitmap;
                            // postInvalidate can be called from any thread, so it does not depend
                            // on which thread delivers the callback.
                            CosplayItemContentView.this.postInvalidate();
                        }

                    }
                })
                .setSize(imageSize)
                .load();
    }
}
