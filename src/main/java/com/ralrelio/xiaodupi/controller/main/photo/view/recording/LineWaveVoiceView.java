/*
 * Draws eleven rounded bars centred in the view whose heights drift between the minimum and
 * maximum, each moving 0.1 units per frame and turning at the bounds. The view is its own
 * Runnable: start sets running and submits it to a pool thread that posts an invalidate about
 * every 16 ms. Each onDraw advances the heights after drawing. stopAndHide clears running, posts a
 * final redraw and hides the view.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.recording;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ThreadPoolManager;

public class LineWaveVoiceView extends View implements Runnable {

    private int waveColor = Color.parseColor("#dcfcfe");
    private float barWidth = 9f;// 线宽
    private float minHeight = 2f;// 柱子最小高度
    private float maxHeight = 7f;// 柱子最大高度
    private int barCount = 11;// 柱子数量
    private float[] heights;// 当前的各个柱子高度值
    private float[] directions;// 当前的各个柱子是变高还是变底:0降低，1升高
    private Paint paint;
    private boolean running = false;
    private RectF rect = new RectF();

    /**
     * This constructor allocates the arrays without randomizing, so every height and direction
     * starts at 0.
     */
    public LineWaveVoiceView(Context context) {
        super(context);
        heights = new float[barCount];
        directions = new float[barCount];
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        heights = new float[barCount];
        directions = new float[barCount];
        paint = new Paint();
        randomizeHeights();
    }

    @Override
    public void run() {
        while (running) {
            postInvalidate();
            try {
                Thread.sleep(16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(waveColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(barWidth);
        paint.setAntiAlias(true);
        for (int i = 0; i < barCount; i++) {
            // Bars are 2 bar widths apart, and the offset centres the row: with 11 bars and
            // barWidth 9 the offset is 10*9+4.5=94.5, so bar 0 starts 94.5 px left of centre and
            // bar 10 starts at centre+85.5.
            rect.left = getWidth() / 2
                    + i * 2 * barWidth
                    - ((barCount - 1f) * 2 / 2 * barWidth + 0.5f * barWidth);
            rect.top = getHeight() / 2 - heights[i] * barWidth / 2;
            rect.right = rect.left + barWidth;
            rect.bottom = rect.top + heights[i] * barWidth;
            canvas.drawRoundRect(rect, 6, 6, paint);
        }
        // Heights advance after each draw, so every redraw posted by run steps the animation once.
        updateHeights();
    }

    /**
     * 更新heights值，升高直到最大高度，然后降低直到最低高度
     */
    private synchronized void updateHeights() {
        for (int i = 0; i < heights.length; i++) {
            // A direction flips only after a height has passed a bound, so a bar starting at 7
            // rises to about 7.1 before it falls, and one at 2 dips to about 1.9 before it rises.
            if (heights[i] > maxHeight) {
                // 到达最大高度后改成降低状态
                directions[i] = 0f;
            } else if (heights[i] < minHeight) {
                // 到达最小高度后改成升高状态
                directions[i] = 1f;
            }
            // 按当前方向变高或者降低
            if (directions[i] == 0f) {
                heights[i] -= 0.1f;
            } else if (directions[i] == 1f) {
                heights[i] += 0.1f;
            }
        }
    }

    /**
     * 生成新的heights，并随机升降方向
     */
    private void randomizeHeights() {
        for (int i = 0; i < barCount; i++) {
            // Math.random below 1 times 6, truncated, gives 0 to 5, so starting heights are whole
            // numbers from 2 to 7.
            heights[i] = minHeight + (int) (Math.random() * (maxHeight - minHeight + 1));
            directions[i] = Math.random() > 0.5 ? 0f : 1f;
        }
    }

    final synchronized void start() {
        running = true;
        ThreadPoolManager.getInstance().getCachedExecutor().execute(this);
    }

    synchronized private void stop() {
        running = false;
        postInvalidate();
    }

    public final void stopAndHide() {
        stop();
        setVisibility(View.INVISIBLE);
    }
}
