/*
 * Draws the witch, the weather text and the tip on a background thread that starts when the
 * surface is created and stops when it is destroyed. The thread redraws about every 40 ms. Each
 * frame it reads scrollView's scroll, the volatile weather and the bubble's fields, so setters
 * called on the main thread show up on the next frame. surfaceDestroyed waits for the thread to
 * end before returning, so no frame is drawn on a released surface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralrelio.xiaodupi.model.weather.Weather;
import com.ralrelio.xiaodupi.view.widget.CustomScrollView;

/**
 * The school scene's witch and weather drawn on one surface, in place of the witch images and the
 * weather view: the witch flies across the scene every 8 s, with the weather line and the tip
 * bubble above it, and the picture moves with scrollView's scroll.
 */
public class WitchSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * The bubble over the witch: one line of text, shown or hidden.
     */
    public static final class TipBubble {
        /**
         * Both fields are volatile, so the draw thread sees changes made on the main thread
         * without locking.
         */
        private volatile String tip = "";
        private volatile boolean visible;

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setTipVisible(boolean visible) {
            this.visible = visible;
        }
    }

    public final TipBubble tipBubble = new TipBubble();
    /**
     * Read by the draw thread every frame; null means no scroll offset.
     */
    public CustomScrollView scrollView;
    private volatile Weather weather;
    /**
     * Decoded once in the constructor; its width sets where the flight starts and ends.
     */
    private final Bitmap witch;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A new thread is made for each created surface; surfaceDestroyed expects surfaceCreated to
     * have set it.
     */
    private Thread drawThread;

    public WitchSurfaceView(Context context) {
        super(context);
        witch = BitmapFactory.decodeResource(getResources(), R.drawable.zy_image_xiaonansheng);
        paint.setColor(Color.WHITE);
        paint.setTextSize(DensityUtil.dp2px(context, 14));
        getHolder().addCallback(this);
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        drawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                drawFrames(holder);
            }
        });
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The interrupt ends the loop, either at its check or during the sleep. join then blocks
        // the caller until the last frame is posted.
        drawThread.interrupt();
        try {
            drawThread.join();
        } catch (InterruptedException e) {
            // join clears the interrupt flag when it throws, so the flag is set again here.
            Thread.currentThread().interrupt();
        }
    }

    private void drawFrames(SurfaceHolder holder) {
        long start = System.currentTimeMillis();
        while (!Thread.currentThread().isInterrupted()) {
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null once the surface is gone, and the thread then ends.
            if (canvas == null) {
                return;
            }
            try {
                // Cleared to transparent every frame, so the previous frame's witch and text do
                // not remain.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                int scrollX = scrollView != null ? scrollView.getScrollX() : 0;
                int scrollY = scrollView != null ? scrollView.getScrollY() : 0;
                // Progress runs from 0 to 1 over every 8000 ms and starts over, so 2000 ms and
                // 10000 ms both give 0.25.
                float progress = (System.currentTimeMillis() - start) % 8000 / 8000f;
                // x runs from minus the witch's width (just off the left edge) to the view's width
                // (just off the right edge). With a view 1000 wide and a witch 200 wide, progress
                // 0.5 gives -200 + 600 = 400, minus scrollX.
                float x = -witch.getWidth() + progress * (getWidth() + witch.getWidth()) - scrollX;
                // The height stays at a quarter of the view, minus scrollY.
                float y = getHeight() / 4f - scrollY;
                canvas.drawBitmap(witch, x, y, null);
                // A local copy, so the null check and the drawing use the same object even if
                // setWeather runs in between.
                Weather current = weather;
                if (current != null) {
                    // The weather line is drawn one text height above the witch's top and the tip
                    // two heights above, both starting at the witch's x.
                    canvas.drawText(current.getWeather() + " " + current.getMaxTmp() + "°/" + current.getMinTmp() + "°",
                            x, y - paint.getTextSize(), paint);
                }
                if (tipBubble.visible) {
                    canvas.drawText(tipBubble.tip, x, y - 2 * paint.getTextSize(), paint);
                }
            } finally {
                // Posted in finally, so the canvas is unlocked even if drawing throws.
                holder.unlockCanvasAndPost(canvas);
            }
            try {
                // The 40 ms sleep gives at most 25 frames a second; an interrupt during the sleep
                // ends the loop.
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
