/*
 * A sign-in progress tile that inflates its layout, binds its child views and styles the label,
 * wave and background from XML attributes, or later from a level index through setViewColor.
 * setSignData turns a check count into a percentage that drives the wave view. Reaching 100 on an
 * award that has not been received fires onLightEffect. Clicks report either incomplete progress
 * or an award claim to a weakly held listener. setSignData must run before any click, because
 * getAward and the progress logic read signAward.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.sign.LevelSignAward;

import java.lang.ref.WeakReference;

import unnamed.R;

/**
 * 签到进度条view
 */
public class SignProgressView extends RelativeLayout {

    /**
     * These three arrays are indexed together by level 0 to 5 in setViewColor. Entry 5 of
     * TEXT_COLORS is never parsed, because level 5 shows a drawable instead of colored text.
     */
    public static final String[] TEXT_COLORS = new String[]{"#768ed3", "#e57aa5", "#4ca9c0", "#38b29b", "#fba95b", "0"};
    public static final String[] WAVE_COLORS = new String[]{"#dde2fd", "#f2b2cc", "#98ddf5", "#74e3de", "#fdeb9d", "#69e8b5"};
    public static final int[] LEVEL_BACKGROUNDS = new int[]{R.drawable.qd_btn_3tian, R.drawable.qd_btn_5tian, R.drawable.qd_btn_7tian, R.drawable.qd_btn_15tian, R.drawable.qd_btn_24tian, R.drawable.qd_btn_quanqin,};
    @BindView(R.id.time_text)
    TextView timeTextView;
    @BindView(R.id.wave_view)
    WaveLoadingViewApi17 waveLoadingView;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    public LevelSignAward signAward;
    /**
     * Held weakly, so the tile does not keep the listener alive. Every callback is skipped once
     * the reference is cleared.
     */
    public WeakReference<AwardListener> awardListener;
    /**
     * Stored clamped to at most 100; getAward compares it against 100 to decide which callback to
     * fire.
     */
    private int progressValue;
    /**
     * Not used for drawing; it is only passed back unchanged in listener callbacks.
     */
    private int dayIndex;

    public SignProgressView(Context context) {
        this(context, null);
    }

    public SignProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before ButterKnife.bind, because binding looks the child views up
        // inside the inflated layout.
        layoutInflater.inflate(R.layout.view_sign_progress, this, true);
        ButterKnife.bind(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SignProgressView, defStyleAttr, 0);
        // A hint color of 0, whether unset or transparent, swaps the text for the same drawable
        // background that setViewColor uses for level 5.
        if (ta.getColor(R.styleable.SignProgressView_hintDaysColor, 0) != 0) {
            timeTextView.setTextColor(ta.getColor(R.styleable.SignProgressView_hintDaysColor, 0));
        } else {
            timeTextView.setText("");
            timeTextView.setBackgroundResource(R.drawable.qd_image_quanqinlibao);
        }
        waveLoadingView.setWaveColor(ta.getColor(R.styleable.SignProgressView_progressWaveColor, Color.parseColor("#fed2a3")));
        ivBackground.setBackgroundResource(ta.getResourceId(R.styleable.SignProgressView_signProgressBackGround, R.drawable.qd_btn_3tian));
        // Releases the TypedArray; no attribute may be read after this call.
        ta.recycle();
    }

    public final void setSignData(LevelSignAward sd, int dayIndex, int checkTimes) {
        this.signAward = sd;
        this.dayIndex = dayIndex;
        // Float division avoids truncating to zero: 3 of sd.checkTimes 5 gives 3/5*100 = 60. sd
        // must be non-null, since it is read here and in every later step.
        setProgressValue((int) ((float) checkTimes / sd.checkTimes * 100));
    }

    public void setTimeText(String time) {
        timeTextView.setText(time);
    }

    /**
     * The unclamped value drives the checks below, while the field keeps the clamped one. For
     * example, 7 of 5 gives 140, which is stored as 100 but still counts as full.
     */
    private void setProgressValue(int value) {
        progressValue = value;
        if (value > 100) {
            progressValue = 100;
        }
        // A received award fills the wave completely even when its progress is below 100.
        if (signAward.isReceived == 1 || value >= 100) {
            waveLoadingView.setWaterLevelRatio(1f);
        }
        waveLoadingView.setProgressValue(progressValue);
        // The light effect fires for any value of 100 or more, including values that were clamped.
        setLightEffect(value >= 100);
    }

    /**
     * Rotates only the wave view and not the whole tile, so the label and background stay upright.
     */
    @Override
    public void setRotation(float rotation) {
        waveLoadingView.setRotation(rotation);
    }

    private void setLightEffect(boolean lightEffect) {
        // Only awards that are full and not yet received ask the listener for the light effect.
        if (lightEffect && signAward.isReceived != 1) {
            if (awardListener != null && awardListener.get() != null) {
                awardListener.get().onLightEffect(dayIndex);
            }
        }
    }

    public void setViewColor(int i) {
        // Indices outside 0 to 5 are ignored and leave the current styling unchanged.
        if (i >= 0 && i < 6) {
            if (i == 5) {
                timeTextView.setText("");
                timeTextView.setBackgroundResource(R.drawable.qd_image_quanqinlibao);
            } else {
                timeTextView.setTextColor(Color.parseColor(TEXT_COLORS[i]));
            }
            waveLoadingView.setWaveColor(Color.parseColor(WAVE_COLORS[i]));
            ivBackground.setBackgroundResource(LEVEL_BACKGROUNDS[i]);
        }
    }

    /**
     * Handler for a tap on the root view; it does nothing if no listener is set or the listener
     * has been collected.
     */
    @OnClick(R.id.root_view)
    void getAward() {
        if (awardListener != null && awardListener.get() != null) {
            // Below 100, the award's required check count is passed as a string, together with the
            // award itself.
            if (progressValue < 100) {
                awardListener.get().onProgressIncomplete(String.valueOf(signAward.checkTimes), signAward);
            } else {
                awardListener.get().onAwardReceive(signAward.id, (signAward.isReceived == 1), this, dayIndex);
            }
        }
    }

    /**
     * Callbacks through which the tile reports progress events to its host; each one carries the
     * dayIndex given in setSignData.
     */
    public interface AwardListener {
        void onLightEffect(int dayIndex);

        void onProgressIncomplete(String progress, LevelSignAward sd);

        void onAwardReceive(int id, boolean isReceived, final SignProgressView progressView, final int dayIndex);
    }

    public void setAwardListener(AwardListener awardListener) {
        // Each call replaces the previous listener.
        this.awardListener = new WeakReference<>(awardListener);
    }
}
