/*
 * Shows a countdown on a text view. startCountdown disables the view and runs a TickCountdown.
 * Once per second, its onTick writes either the remaining seconds with the 秒 suffix or the text
 * from a TextProvider. When the count runs out, the view is re-enabled, the label from the text
 * attribute is put back and isCounting is cleared. The handler made in initAttributes carries the
 * delayed restore that follows the last shown second.
 */
package com.ralrelio.login.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import unnamed.R;

/**
 * 倒计时TextView
 */
public class CountdownTextView extends android.support.v7.widget.AppCompatTextView {
    private int totalTime;
    public String text;
    public CountDownTimer timer;
    public boolean isCounting;
    private Handler handler;
    private TextProvider textProvider;

    public CountdownTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.text = "";
        initAttributes(attrs);
    }

    public CountdownTextView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.text = "";
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountdownTextView);
        // The attribute value is used as milliseconds as it stands, while setTotalTime takes
        // seconds and multiplies by 1000.
        totalTime = a.getInteger(R.styleable.CountdownTextView_total_time, 6000);
        text = a.getString(R.styleable.CountdownTextView_text);
        handler = new Handler();
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
    }

    public void setTotalTime(int totalTimeInSeconds) {
        this.totalTime = totalTimeInSeconds * 1000;
    }

    public void setCustomTextContent(TextProvider provider) {
        this.textProvider = provider;
    }

    final class TickCountdown extends CountDownTimer {
        public TickCountdown() {
            // One extra second is added so the first tick shows the full count: with totalTime
            // 6000 the timer runs 7000 ms, and a tick at about 7000 ms gives round(7.0) - 1 = 6.
            super(totalTime + 1000, 1000);
        }
        @Override
        public final void onTick(long millisUntilFinished) {
            // Rounding absorbs tick jitter: a tick at 1980 ms gives round(1.98) - 1 = 1, and any
            // tick below 500 ms gives -1.
            int remainSeonds = (int) (Math.round(Double.valueOf(millisUntilFinished) / 1000.0) - 1);
            if (remainSeonds == -1) {
                //倒计时结束
                setEnabled(true);
                setText(text);
                isCounting = false;
            } else {
                if (textProvider != null) {
                    setText(textProvider.getCustomText());
                } else {
                    setText(remainSeonds + "秒");
                }
            }
            // At one second left, a restore is posted one second later, so the initial state comes
            // back even if no further tick arrives; onFinish itself does nothing.
            if (remainSeonds == 1) {
                //最后一秒过后恢复初始状态
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEnabled(true);
                        setText(text);
                        isCounting = false;
                    }
                }, 1000);
            }

        }

        @Override
        public final void onFinish() {
        }
    }

    public final void startCountdown() {
        // Cancelling an earlier timer keeps two timers from writing into the same view when the
        // countdown is restarted mid-count.
        if (timer != null) {
            timer.cancel();
        }
        timer = new TickCountdown();
        this.setEnabled(false);
        timer.start();
        isCounting = true;
    }

    public interface TextProvider {
        String getCustomText();
    }
}
