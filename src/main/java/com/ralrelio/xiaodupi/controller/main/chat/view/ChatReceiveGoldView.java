/*
 * Plays a gold-coin animation: five ball bitmaps rise one after another up the middle of the view
 * while a text label is drawn at the top, and then the view hides itself. showText resets the
 * state, makes the view visible and hands the view, as a Runnable, to a cached thread pool. run()
 * then calls postInvalidate about every 16 ms, and each onDraw moves the balls one step. The
 * goldItems list is touched by both showText and drawItems, and both are synchronized on the view.
 * The animating flag is set by showText, read by the worker loop and cleared by drawItems, which
 * ends the loop.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.DensityUtils;
import unnamed.FontManager;
import unnamed.ImageSizeUtil;
import unnamed.ThreadPoolManager;

/**
 * 收到金币的view
 **/
public class ChatReceiveGoldView extends View implements Runnable {

    private Bitmap ballBitmap;
    private int startX;
    private List<GoldItem> goldItems = new ArrayList<>();
    private Paint paint;
    /**
     * Y coordinate at or above which a ball counts as arrived and stops moving; set to 20dp in
     * onDraw.
     */
    private int topLimit;
    private String text = "";
    private boolean animating;
    /**
     * Taken from the second element of the image size array, the ball image's height. It is also
     * used as the ball's width when centring it.
     */
    private int ballHeight;
    /**
     * Starting y of every ball, which is the view height minus the ball height, so a ball starts
     * resting on the bottom edge.
     */
    private int bottomY;

    public ChatReceiveGoldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        animating = false;
        int height = getHeight();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Typeface typeface = TypefaceUtils.load(getContext().getAssets(),
                FontManager.FontType.DFPGB_Y7.getFontPath());
        paint.setTypeface(typeface);
        paint.setColor(Color.parseColor("#fda82e"));
        paint.setTextSize(getResources().getDimension(R.dimen.standard_12dp));
        paint.setFakeBoldText(true);
        ballHeight = ImageSizeUtil.getResourceImageSize(getContext(), R.drawable.mall_gold_ball)[1];
        ballBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mall_gold_ball);
    }

    public ChatReceiveGoldView(Context context) {
        this(context, null);
    }


    public ChatReceiveGoldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The layout values are recomputed on every frame because the view's size is only known
        // after layout; getHeight() still returns 0 in the constructor.
        topLimit = DensityUtils.dp2px(getContext(), 20);
        bottomY = getHeight() - ballHeight;
        // Centres the ball horizontally using ballHeight as its width, and clamps to 0 when the
        // view is narrower than the ball.
        startX = (getWidth() - ballHeight) / 2;
        if (startX < 0) {
            startX = 0;
        }
        drawItems(canvas);
    }

    private synchronized void drawItems(Canvas canvas) {
        if (!animating) {
            return;
        }
        if (goldItems.size() == 0) {
            // This is the first frame after showText cleared the list: it builds five balls at
            // bottomY with only the first visible, and nothing is drawn until the next frame.
            for (int i = 0; i < 5; i++) {
                goldItems.add(new GoldItem(i == 0 ? true : false, bottomY));
            }
        } else {
            for (int i = 0; i < goldItems.size(); i++) {
                if (goldItems.get(i).visible && !goldItems.get(i).arrived) {
                    // Each visible ball that has not arrived moves up 2px per frame; at roughly 16
                    // ms per frame that is about 125px per second.
                    goldItems.get(i).y -= 2;
                }
                if (i != 0 && !goldItems.get(i).visible) {
                    // Ball i appears once ball i-1 has risen more than 0.2*i*ballHeight above
                    // bottomY. For example, with ballHeight 50 and i=2, ball 1 must reach y <
                    // bottomY-20, which takes about 10 of its frames. A ball that turns visible
                    // here starts moving on the next frame.
                    goldItems.get(i).visible = goldItems.get(i - 1).y + ballHeight * 0.2f * i < bottomY;
                }
                // Recomputed on every frame; an arrived ball no longer moves, so once it is set it
                // stays true.
                goldItems.get(i).arrived = goldItems.get(i).y <= topLimit ? true : false;
                final GoldItem tmpItem = goldItems.get(i);
                // A ball still at bottomY is skipped, so hidden balls waiting at the start never
                // show.
                if (tmpItem.y < bottomY) {
                    canvas.drawBitmap(ballBitmap, startX, tmpItem.y, paint);
                }
            }

            // The animation ends when the last ball reaches topLimit, or on the first frame after
            // the list is built if the text is empty. Clearing animating also stops run().
            if (goldItems.get(goldItems.size() - 1).y <= topLimit || TextUtils.isEmpty(text)) {
                animating = false;
                setVisibility(View.GONE);
            } else {
                // The label is drawn at x 0 with its baseline 18dp from the top, and only while
                // the animation is running.
                canvas.drawText(text, 0, DensityUtils.dp2px(getContext(), 18), paint);
            }
        }

    }

    /**
     * State of one ball: its current y, whether it has started to rise, and whether it has reached
     * topLimit.
     */
    final class GoldItem {
        int y;
        boolean visible;
        boolean arrived = false;

        GoldItem(boolean visible, int y) {
            this.visible = visible;
            this.y = y;
        }

    }

    @Override
    public void run() {
        // Each pass posts a redraw from this worker thread and sleeps 16 ms. The loop ends only
        // after drawItems sets animating to false.
        while (animating) {
            postInvalidate();
            try {
                Thread.sleep(16);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Holds the same lock as drawItems, so clearing the list cannot interleave with a frame.
     * Because the list is empty, the next drawItems builds a fresh set of five balls.
     */
    public synchronized final void showText(final String text) {
        this.text = text;
        this.animating = true;
        goldItems.clear();
        setVisibility(View.VISIBLE);
        ThreadPoolManager.getInstance().getCachedExecutor().execute(this);
    }
}
