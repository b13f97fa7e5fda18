/*
 * Inflates a recording indicator and runs looping animations on it: a rotating light, a pulsing
 * light and two wave images that slide back and forth inside a rounded area over the ball.
 * startAnimation starts them and sets an animating flag that blocks repeat starts until
 * stopAnimation clears all four animations and resets the flag. The wave sizing is deferred to a
 * posted runnable because it reads measured widths. Of the public views, this class itself only
 * changes the cancel arrow and the notice image, both in startAnimation.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.view.widget.RoundedRelativeLayout;

import unnamed.R;

public class RecordWaveBallView extends RelativeLayout {

    @BindView(R.id.iv_record_ball)
    ImageView recordBallIV;
    @BindView(R.id.iv_record_rotate_light)
    ImageView rotateLightIv;
    @BindView(R.id.iv_record_scale_light)
    ImageView scaleLightIv;
    @BindView(R.id.rl_rounded)
    RoundedRelativeLayout roundedRl;
    @BindView(R.id.iv_wave_1)
    ImageView waveOneIv;
    @BindView(R.id.iv_wave_2)
    ImageView waveTwoIv;
    @BindView(R.id.iv_cancel_arrow)
    public ImageView cancelArrowIv;
    @BindView(R.id.iv_record_notice)
    public ImageView recordNoticeIv;
    @BindView(R.id.ll_count_down)
    public LinearLayout countDownLL;
    @BindView(R.id.tv_count_down)
    public TextView countDownTv;

    private Context context;
    /**
     * Guards startAnimation against stacking a second set of animations; only stopAnimation sets
     * it back to false.
     */
    private boolean isAnimating = false;

    public RecordWaveBallView(Context context) {
        this(context, null);
    }

    public RecordWaveBallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordWaveBallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // With attachToRoot true the layout's views become children of this RelativeLayout, and
        // ButterKnife.bind then finds them by id, so binding must come after inflation or the
        // required lookups fail.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_record_wave_ball, this, true);
        ButterKnife.bind(this);
    }

    public final void startAnimation() {
        // A second call while running would otherwise build new animations and replace the running
        // ones.
        if (isAnimating) {
            return;
        }
        // Entering the animating state hides the cancel arrow and switches the notice image to its
        // recording drawable.
        cancelArrowIv.setVisibility(View.GONE);
        recordNoticeIv.setBackgroundResource(R.drawable.sl_image_songkaifasong);
        isAnimating = true;

        // A full counter-clockwise turn (0 to -360 degrees) about the view's centre every 2000 ms,
        // repeating forever at constant speed.
        RotateAnimation lightRotateAnimation = new RotateAnimation(0, -360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        lightRotateAnimation.setDuration(2000);
        lightRotateAnimation.setRepeatCount(Animation.INFINITE);
        lightRotateAnimation.setInterpolator(new LinearInterpolator());
        rotateLightIv.setAnimation(lightRotateAnimation);
        lightRotateAnimation.start();

        // Grows from 1x to 2x about the centre over 3000 ms. No repeat mode is set, so each cycle
        // jumps back to 1x (RESTART is the default).
        ScaleAnimation lightScaleAnimation = new ScaleAnimation(1, 2, 1, 2,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        lightScaleAnimation.setDuration(3000);
        lightScaleAnimation.setRepeatCount(Animation.INFINITE);
        lightScaleAnimation.setInterpolator(new LinearInterpolator());
        scaleLightIv.setAnimation(lightScaleAnimation);
        lightScaleAnimation.start();

        // Posted so it runs after the pending layout pass; before that getWidth and getHeight can
        // return 0, which would make the rounded area and the wave offsets zero.
        recordBallIV.post(new Runnable() {
            @Override
            public void run() {
                roundedRl.setVisibility(View.VISIBLE);

                int ballWidth = recordBallIV.getWidth();
                int ballHeight = recordBallIV.getHeight();
                // the rounded wave area covers the inner part of the ball
                int roundedWidth = (int) (ballWidth * 0.7211009f);
                // For example, a 200 x 200 px ball gives a 144 x 144 px rounded area: 200 *
                // 0.7211009 = 144.22, and the int cast truncates it.
                int roundedHeight = (int) (ballHeight * 0.7211009f);
                int waveOneWidth = waveOneIv.getWidth();
                int waveTwoWidth = waveTwoIv.getWidth();

                LayoutParams roundedRLParams = (LayoutParams) roundedRl.getLayoutParams();
                roundedRLParams.width = roundedWidth;
                roundedRLParams.height = roundedHeight;
                roundedRl.setLayoutParams(roundedRLParams);
                LayoutParams waveOneIVParams = (LayoutParams) waveOneIv.getLayoutParams();
                // Negative when the wave is wider than the rounded area. With a 300 px wave and a
                // 144 px area the margin is -156, which shifts the wave 156 px to the left.
                waveOneIVParams.leftMargin = roundedWidth - waveOneWidth;
                waveOneIv.setLayoutParams(waveOneIVParams);
                LayoutParams waveTwoIVParams = (LayoutParams) waveTwoIv.getLayoutParams();
                // Mirrors the first wave on the right margin; with the same 300 px and 144 px
                // figures it is also -156.
                waveTwoIVParams.rightMargin = roundedWidth - waveTwoWidth;
                waveTwoIv.setLayoutParams(waveTwoIVParams);
                // Makes the area's background fully transparent (alpha 0).
                roundedRl.setBackgroundColor(0x00000000);

                // Slides the wave horizontally by the size of the negative margin above. In the
                // example that is from 0 to +156 px, so the wave travels back to a zero offset
                // and, with REVERSE, returns over the next 2000 ms.
                TranslateAnimation waveOneAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, waveOneWidth - roundedWidth, Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0);
                waveOneAnimation.setDuration(2000);
                waveOneAnimation.setInterpolator(new LinearInterpolator());
                waveOneAnimation.setRepeatCount(Animation.INFINITE);
                waveOneAnimation.setRepeatMode(Animation.REVERSE);
                waveOneIv.setAnimation(waveOneAnimation);
                waveOneAnimation.start();

                // Moves the opposite way to the first wave: from 0 to -156 px in the example, also
                // reversing every 2000 ms.
                TranslateAnimation waveTwoAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, roundedWidth - waveTwoWidth, Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0);
                waveTwoAnimation.setDuration(2000);
                waveTwoAnimation.setInterpolator(new LinearInterpolator());
                waveTwoAnimation.setRepeatCount(Animation.INFINITE);
                waveTwoAnimation.setRepeatMode(Animation.REVERSE);
                waveTwoIv.setAnimation(waveTwoAnimation);
                waveTwoAnimation.start();
            }
        });
    }

    /**
     * Can be called when nothing is animating, because clearAnimation on a view without an
     * animation has no effect.
     */
    public final void stopAnimation() {
        // INVISIBLE hides the wave area but keeps its space in the layout, unlike the GONE used
        // for the cancel arrow.
        roundedRl.setVisibility(View.INVISIBLE);
        rotateLightIv.clearAnimation();
        scaleLightIv.clearAnimation();
        waveOneIv.clearAnimation();
        waveTwoIv.clearAnimation();
        // Reset last so that the next startAnimation call builds every animation again.
        isAnimating = false;
    }
}
