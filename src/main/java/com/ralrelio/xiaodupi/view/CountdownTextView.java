/*
 * Shows a seconds countdown in a text view, disabling the view while it counts and restoring a
 * default text at the end. Layout attributes give the total time in milliseconds and the default
 * text. startCountdown builds a fresh inner timer from the current total, and its ticks write
 * either the formatter's text or "N秒". cancelCountdown, or the reset at the end of the count, puts
 * the view back. The running flag is shared by start, cancel and the reset, so isCountingDown
 * reflects whichever of these ran last.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import unnamed.R;

/**
 * 带倒计时的TextView
 */

public class CountdownTextView extends AppCompatTextView {
    /**
     * Replaced on every start, and the previous one is cancelled first so two timers never write
     * to the view at once.
     */
    private CountDownTimer countDownTimer;
    private int totalTime; //总的倒数时间（毫秒）
    private TextFormatter textFormatter; //自定义文字内容


    private String defaultText = "";
    /**
     * Created in initAttributes on the thread that builds the view; it runs the delayed reset
     * posted when one second is left.
     */
    private Handler handler;
    private boolean running;

    public interface TextFormatter {
        /**
         * 自定义内容
         *
         * @param secondsLeft 剩余秒数
         */
        String formatText(int secondsLeft);
    }

    class CountdownTickTimer extends CountDownTimer {
        /**
         * 秒为单位的计时器 毫秒4舍5入 最后一秒显示的是零
         *
         * @param interval 时间间隔
         */
        public CountdownTickTimer(long interval) {
            // One extra second is added so the rounded first tick shows the full total: with the
            // default 6000 ms the timer spans 7000 ms, a first tick near 7000 ms yields round(7.0)
            // - 1 = 6, and a tick near 1000 ms yields 0.
            super(totalTime + 1000, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //round 4舍5入后再减一
            int secondsLeft = (int) (Math.round(((Long) millisUntilFinished).doubleValue() / 1000) - 1);
            // Rounding absorbs tick jitter, so 4990 ms gives 5 - 1 = 4; a tick with under 500 ms
            // left rounds to 0, so -1 means the time is up and the default text comes back.
            if (secondsLeft == -1) {
                resetText();
            } else {
                if (textFormatter != null) {
                    setText(textFormatter.formatText(secondsLeft));
                } else {
                    setText(secondsLeft + "秒");
                }
            }

            // At one second left a reset is scheduled one second later, so the view returns to its
            // default state after the 0 has been shown, independent of onFinish, which does
            // nothing.
            if (secondsLeft == 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetText();
                    }
                }, 1000);
            }
        }

        @Override
        public void onFinish() {
        }
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CountdownTextView);
        // Index 0 is the total in milliseconds, 6000 when unset; index 1 is the default text,
        // which may be null or empty, in which case the layout's text stays until the first reset.
        totalTime = typedArray.getInteger(0, 6000);

        defaultText = typedArray.getString(1);
        handler = new Handler();

        if (!TextUtils.isEmpty(defaultText))
            setText(defaultText);
    }

    /**
     * Takes seconds, unlike the attribute, which is in milliseconds, so 10 becomes 10000; it only
     * affects timers built by later startCountdown calls.
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime * 1000;
    }


    public void setCustomTextContent(TextFormatter customTextContent) {
        this.textFormatter = customTextContent;
    }

    /**
     * Shared end state for the -1 tick and the delayed reset: re-enables the view and clears the
     * running flag.
     */
    private void resetText() {
        setEnabled(true);
        setText(defaultText);
        running = false;
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountdownTickTimer(1000);

        // The view stays disabled for the whole countdown, so clicks on it are ignored until a
        // reset or cancelCountdown.
        setEnabled(false);
        countDownTimer.start();
        running = true;
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }

        setEnabled(true);
        setText(defaultText);
        running = false;
    }

    public boolean isCountingDown() {
        return running;
    }
}
