/*
 * Health-score widget that shows a number over a water-level view and colors both by score band.
 * The constructor picks one of two wave views by platform version and makes it visible; every
 * later call goes to that chosen waveView. setHealthGrades stores the score, styles it and passes
 * it to the wave as progress. While the view is attached, it is registered as the wave's progress
 * listener, and each onProgressChanged call overwrites the stored grade and restyles it, so the
 * shown number follows what the wave reports.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.WaveLoadingViewApi17;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.WaveLoadingViewApi18;

import android.support.v4.app.FragmentActivity;
import unnamed.DensityUtil;
import unnamed.OnProgressChangeListener;
import unnamed.R;
import unnamed.WaterLevelView;

public class HealthView extends RelativeLayout implements OnProgressChangeListener {
    @BindView(2131495811)
    WaveLoadingViewApi17 waveLoadingViewApi17;
    @BindView(2131495812)
    WaveLoadingViewApi18 waveLoadingViewApi18;
    @BindView(2131493654)
    ScaleButton healthBtn;
    @BindView(2131493655)
    MagicTextView healthGradesTextView;
    /**
     * Outline width for the score text: 2dp, converted to pixels once in the constructor.
     */
    private float strokeWidth;
    private Context context;
    public FragmentActivity progressListener;
    WaterLevelView waveView;

    public HealthView(Context context) {
        this(context, null);
    }

    public HealthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mine_health_wave_view, this, true);
        ButterKnife.bind(this);
        strokeWidth = DensityUtil.dp2px(context, 2);
        healthBtn.setBackgroundResource(R.drawable.xz_btn_jiankangzhi);
        // An SDK above JELLY_BEAN_MR1 (API 17) means API 18 or newer, which gets the Api18 wave;
        // older devices get the Api17 one. The other wave view keeps whatever visibility the
        // layout gives it.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            waveView = waveLoadingViewApi18;
        } else {
            waveView = waveLoadingViewApi17;
        }
        waveView.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and clearing on detach means the wave only calls back while this
        // view is in a window.
        waveView.setOnProgressUpdateListener(this);
    }

    public void setHealthGrades(int grades) {
        // The grade is stored and styled before the wave receives it, so the label shows the new
        // value at once; any progress callbacks that follow overwrite it with the wave's reported
        // value.
        this.grade = grades;
        applyGradeStyle();
        waveView.setProgressValue(grades);
    }

    private void applyGradeStyle() {
        // Bands are below 30 with the red text color, 30 to 59 with yellow and 60 to 100 with
        // green; for example, 45 takes the middle branch. Negative values, including the initial
        // -1, fall in the first band. Above 100 no branch matches, so the colors stay as they were
        // while the number still updates.
        if (grade < 30) {
            //乱值
            waveView.setWaveColor(Color.parseColor("#ff7373"));
            healthGradesTextView.setStroke(strokeWidth, context.getResources().getColor(R.color.white));
            healthGradesTextView.setTextColor(
                    getResources().getColor(R.color.level_summary_health_text_stroke_red));
        } else if (grade >= 30 && grade < 60) {
            //中间值
            waveView.setWaveColor(Color.parseColor("#ffcc00"));
            healthGradesTextView.setStroke(strokeWidth, context.getResources().getColor(R.color.white));
            healthGradesTextView.setTextColor(
                    getResources().getColor(R.color.level_summary_health_text_stroke_yellow));
        } else if (grade >= 60 && grade <= 100) {
            //优秀值
            waveView.setWaveColor(Color.parseColor("#41d6c9"));
            healthGradesTextView.setStroke(strokeWidth, context.getResources().getColor(R.color.white));
            healthGradesTextView.setTextColor(
                    getResources().getColor(R.color.level_summary_health_text_stroke_green));
        }
        healthGradesTextView.setText(String.valueOf(grade));
    }

    /**
     * Stays -1 until a grade or progress value arrives, and getGrade returns it unchanged.
     */
    private int grade = -1;

    @Override
    public final void onProgressChanged(int currentProgress) {
        grade = currentProgress;
        applyGradeStyle();
    }

    public int getGrade() {
        return grade;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        waveView.setOnProgressUpdateListener(null);
    }

    public void setWaterLevelRatio(float value) {
        waveView.setWaterLevelRatio(value);
    }
}
