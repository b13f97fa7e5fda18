/*
 * Draws a voice-level meter of nine rounded bar pairs mirrored about the view's centre, with
 * heights taken from a history of recent levels. After start, a pool thread samples the public
 * volume field every 100 ms, pushes the derived level onto the front of the history, drops the
 * oldest entry and requests a redraw. On detach the sampler stops and the view remembers whether
 * it was running, so attaching again restarts it.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.recording;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import unnamed.ThreadPoolManager;

public class LineWaveVoiceNewView extends View {
    // 音量，用于计算波纹高度
    public int volume = 0;
    private final float baseWidth = 20f;
    private int minLevel = 2;
    private int maxLevel = 7;
    /**
     * Only a seed: the constructors fill it with 7 and copy it into history, and onDraw uses its
     * length as the bar count.
     */
    private int[] levels = new int[9];
    private Paint paint;
    private RectF leftRect = new RectF();
    private RectF rightRect = new RectF();
    /**
     * Holds as many entries as levels, because pushLevel adds one at the front and removes one at
     * the end, which keeps onDraw's indexes in range.
     */
    LinkedList<Integer> history;
    private int waveColor = Color.parseColor("#FFBAEDF7");
    private float lineWidth = baseWidth;// 线宽
    private boolean running = false;
    private Runnable sampler;
    private boolean resumeOnAttach = false;

    /**
     * This constructor delegates to the full constructor, then reseeds levels and history.
     */
    public LineWaveVoiceNewView(Context context) {
        this(context, null, 0);
        levels = new int[9];
        Arrays.fill(levels, 7);
        history = new LinkedList<>();
        fillList(history, levels);
    }

    public LineWaveVoiceNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        levels = new int[9];
        Arrays.fill(levels, 7);
        history = new LinkedList<>();
        paint = new Paint();
        fillList(history, levels);
        sampler = new Runnable() {

            @Override
            public void run() {
                // Runs on a pool thread until running is cleared; detaching the view clears it,
                // so the loop only ends once running goes false.
                while (running) {
                    pushLevel();
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    postInvalidate();
                }
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xcenter = getWidth() / 2;
        int ycenter = getHeight() / 2;
        paint.setColor(waveColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        for (int i = 0; i < levels.length; i++) {
            // leftRect lies right of centre and rightRect mirrors it to the left. With lineWidth
            // 20 and i 1, the bar spans centre+90 to centre+105, and a history value of 7 makes it
            // 140 px tall, centred vertically.
            leftRect.left = xcenter + i * 3 * lineWidth + 1.5f * lineWidth;
            leftRect.top = ycenter - history.get(i) * lineWidth / 2;
            leftRect.right = xcenter + i * 3 * lineWidth + 2.25f * lineWidth;
            leftRect.bottom = ycenter + history.get(i) * lineWidth / 2;

            rightRect.left = xcenter - (i * 3 * lineWidth + 2.25f * lineWidth);
            rightRect.top = ycenter - history.get(i) * lineWidth / 2;
            rightRect.right = xcenter - (i * 3 * lineWidth + 1.5f * lineWidth);
            rightRect.bottom = ycenter + history.get(i) * lineWidth / 2;
            canvas.drawRoundRect(leftRect, 10, 10, paint);
            canvas.drawRoundRect(rightRect, 10, 10, paint);
        }
    }

    private static void fillList(List list, int[] levels) {
        list.clear();
        for (int i : levels) {
            list.add(i);
        }
    }

    private synchronized void pushLevel() {
        // Maps volume onto the level range: volume 0 gives 2, volume 10 gives 2+round(2.5)=5,
        // volume 20 gives 7, and volume is not bounded here, so 40 gives 12.
        float level = volume / 20f;
        int r = minLevel + Math.round(level * (maxLevel - minLevel));
        history.add(0, r);
        history.removeLast();
    }

    public final synchronized void start() {
        running = true;
        ThreadPoolManager.getInstance().getCachedExecutor().execute(sampler);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        synchronized (this) {
            // Running is captured before it is cleared so a later attach can resume, and the
            // monitor keeps this pair consistent with start.
            resumeOnAttach = running;
            running = false;
        }
        super.onDetachedFromWindow();
    }
}
