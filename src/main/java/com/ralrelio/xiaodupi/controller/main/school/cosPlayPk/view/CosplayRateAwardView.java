/*
 * Shows reward progress and an HP refill countdown from a RateAward model, and forwards lucky-bag
 * taps to a listener. The view stays invisible until setAward supplies a model. setAward paints
 * the bag by whether rate has reached costRate, writes the two counters, and restarts the
 * countdown. As the countdown ticks it lowers the model's timeDiff, and when it ends HP rises by
 * one if below max and the whole view is re-rendered. Clicks and timer calls read rateAward, so
 * setAward must run before either.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.cosPlay.RateAward;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.DateFormatter;
import unnamed.R;

public class CosplayRateAwardView extends RelativeLayout implements TimerTextView.OnTimeReduceListener{

    @BindView(R.id.luck_bag)
    ImageView luckBag;
    @BindView(R.id.award_times)
    XDPTextView awardTimes;
    @BindView(R.id.hp_times)
    XDPTextView hpTimes;
    @BindView(R.id.hp_count_down)
    TimerTextView hpCountDown;

    public interface ClickLuckBagListener{
        void clickLuckBag();
    }
    /**
     * At most one listener; setting a new one replaces the old one, and null disables forwarding.
     */
    public CosplayRateAwardView.ClickLuckBagListener luckBagListener;

    public void setOnClickLuckBagListener(ClickLuckBagListener listener){
        this.luckBagListener = listener;
    }

    /**
     * Null until setAward runs; the click and timer handlers dereference it.
     */
    private RateAward rateAward;

    public CosplayRateAwardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CosplayRateAwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, inflater.inflate(R.layout.view_cosplay_rate_award, this, true));
        // Hidden until setAward supplies data, so no blank counters are shown.
        setVisibility(INVISIBLE);
        hpCountDown.setShowHour(false);
    }

    @OnClick(R.id.luck_bag)
    void showAward(){
        // Taps only reach the listener once rate has reached costRate, the same condition that
        // shows the red bag.
        if (rateAward.rate >= rateAward.costRate) {
            if (luckBagListener != null) {
                luckBagListener.clickLuckBag();
            }
        }
    }

    /**
     * Keeps the model's remaining seconds in step with the timer, one second per call, and never
     * lets it go below 0.
     */
    @Override
    public final void onTimeReduce() {
        if (rateAward.timeDiff > 0) {
            rateAward.timeDiff = rateAward.timeDiff - 1;
        } else {
            rateAward.timeDiff = 0;
        }
    }

    private void refreshHpCountDown() {
        if (rateAward.timeDiff > 0) {
            // A running timer is stopped before new times are set, so two countdowns never
            // overlap.
            if (hpCountDown.running) {
                hpCountDown.stop();
            }
            // Example: timeDiff 650 gives 650 % 300 = 50 seconds; timeDiff 600 gives 0, so the
            // full oneHpSecond is used instead.
            int tempTime = (int)rateAward.timeDiff % 300;
            if (tempTime <= 0) {
                tempTime = (int)rateAward.oneHpSecond;
            }
            String leftTime = DateFormatter.formatTime(tempTime);
            hpCountDown.setTimes(DateFormatter.splitSeconds(tempTime));
            hpCountDown.setPrefixStr("");
            hpCountDown.start();
        } else {
            // With no time left the timer is not started; it shows a fixed 00:00 and is marked as
            // not running.
            hpCountDown.setText("00:00");
            hpCountDown.setPrefixStr("");
            hpCountDown.running = false;
        }
    }

    @Override
    public final void onTimeFinish() {
        // This decrement has no lower bound, but any value of 0 or less makes refreshHpCountDown
        // show 00:00.
        --rateAward.timeDiff;
        if (rateAward.nowHp < rateAward.maxHp) {
            rateAward.nowHp = rateAward.nowHp + 1;
            // setAward re-renders the HP counter with the new value and restarts the countdown for
            // the next point.
            setAward(rateAward);
        } else {
            refreshHpCountDown();
        }
    }

    public void setAward(RateAward rateAward) {
        this.rateAward = rateAward;
        setVisibility(VISIBLE);
        if (rateAward.rate >= rateAward.costRate){
            luckBag.setImageResource(R.drawable.school_cosplay_lucky_bag_red);
        } else {
            luckBag.setImageResource(R.drawable.school_cosplay_lucky_bag_blue);
        }
        awardTimes.setText(rateAward.rate + "/" + rateAward.costRate);
        hpTimes.setText(rateAward.nowHp + "/" + rateAward.maxHp);
        refreshHpCountDown();
        // The listener is registered on every call, so the countdown keeps reporting to this view
        // after the model is replaced.
        hpCountDown.setOnTimeReduceListener(this);
    }

}
