/*
 * A touch-driven scroll thumb for the log list. A press or drag along the view sets a progress
 * value between 0 and 1, moves the inner viewProgress child to match, and reports the value to a
 * ProgressListener. When the finger lifts or the gesture is cancelled, scheduleHide queues this
 * view's own run(), which fades the view out two seconds later. The view starts fully transparent.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class LogIndicatorView extends RelativeLayout implements View.OnTouchListener, Runnable {
    private boolean dragging;

    @BindView(R.id.view_progress) View viewProgress;
    private float progress;
    private ProgressListener listener;

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public LogIndicatorView(Context context) {
        this(context, null);
    }

    public LogIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view before ButterKnife.bind because the binding looks up
     * view_progress among the inflated children and fails if it is not there yet.
     */
    public LogIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_log_indicator, this, true);
        ButterKnife.bind(this);
        setOnTouchListener(this);
        setAlpha(0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This listener returns true for every event, including ACTION_DOWN, so the move and up
        // events that follow in the same gesture keep coming to it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scheduleHide();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Progress is the touch Y divided by the thumb's free travel, clamped to 0..1. For
                // example, a height of 1000, a thumb of 100 and a Y of 450 give 0.5, and with a
                // layout height of 100 the top margin below becomes 0.5 × 900 = 450.
                progress = event.getY() / (getHeight() - viewProgress.getHeight());
                progress = Math.max(progress, 0);
                progress = Math.min(progress, 1);
                LayoutParams layoutParams = (LayoutParams) viewProgress.getLayoutParams();
                layoutParams.topMargin = (int) (progress * (getHeight() - layoutParams.height));
                viewProgress.setLayoutParams(layoutParams);
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
                break;
        }
        return true;
    }

    @Override
    public void run() {
        // Fades from fully opaque to transparent over 200 ms, and runs when the Runnable posted by
        // scheduleHide fires.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(200);
        startAnimation(alphaAnimation);
    }

    public final void scheduleHide() {
        // A pending post is removed first, so repeated calls restart the two-second wait instead
        // of queueing several fades.
        removeCallbacks(this);
        viewProgress.postDelayed(this, 2000);
    }

    public interface ProgressListener {
        void onProgressChanged(float progress);
    }
}
