/*
 * Shows a full-screen level-up dialog that counts from a previous level to a new one, lists award
 * amounts and unlocked privileges, and runs looping light, particle and sound effects. The public
 * setAwards only stores values; onCreate reads them once, so values set after creation are not
 * shown. onCreate builds the static content and starts a progress-bar animator whose repeats step
 * the level digits through LevelAnimatorListener and whose frames resize the bar through
 * ProgressUpdateListener. onStart posts the light spin and particle start to views, and dismiss
 * stops the particles and sound and posts an UpgradeDialogDismissEvent on the default EventBus.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.model.event.UpgradeDialogDismissEvent;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;
import com.ralrelio.xiaodupi.view.widget.CommonAwardView;
import com.ralrelio.xiaodupi.view.widget.ScaleRoundView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

import unnamed.BaseDialog;
import unnamed.DensityUtil;
import de.greenrobot.event.EventBus;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.SoundPlayer;
import unnamed.UserManager;

public class UpgradeDialog extends BaseDialog {

    /**
     * The awards default to 0, so without the public setAwards all three rows show the done-before
     * note; hpAward treats every negative value as hidden, unlike gold and exp.
     */
    private int expAward;
    private int goldAward;
    /**
     * Replaced by the list passed to setAwards; onCreate adds one inflated view per entry.
     */
    private ArrayList<String> privilegeNames = new ArrayList<>();
    private int hpAward;

    /**
     * Levels passed since startLevel; LevelAnimatorListener increments it on each animator repeat.
     */
    int levelOffset = 0;

    @BindView(R.id.level_ll) LinearLayout levelLl;
    @BindView(R.id.upgrade_view_bg) RelativeLayout upgradeViewBg;
    @BindView(R.id.common_award_view) CommonAwardView commonAwardView;
    @BindView(R.id.level_get_tv) MagicTextView levelGetTv;

    @BindView(R.id.number_one_left_iv) ImageView numberOneLeftIV;
    @BindView(R.id.number_two_first_left_iv) ImageView numberTwoFirstLeftIV;
    @BindView(R.id.number_two_second_left_iv) ImageView numberTwoSecondLeftIV;

    @BindView(R.id.number_one_right_iv) ImageView numberOneRightIV;
    @BindView(R.id.number_two_first_right_iv) ImageView numberTwoFirstRightIV;
    @BindView(R.id.number_two_second_right_iv) ImageView numberTwoSecondRightIV;

    @BindView(R.id.upgrade_bg_light) ImageView upgradeBgLight;

    @BindView(R.id.progress_bar_view)XdpRoundImageView progressBarView;
    @BindView(R.id.experience_progressbar_rl) RelativeLayout experienceProgressbarRl;
    @BindView(R.id.privilege_layout) FlowLayout privilegeLayout;
    @BindView(R.id.privilege_tips_layout) LinearLayout privilegeTipsLayout;
    @BindView(R.id.daily_task_upgrade_bg) ImageView dailyTaskUpgradeBg;
    @BindView(R.id.task_light) ScaleRoundView taskLight;

    /**
     * Set by LightRotationTask when the task posted in onStart runs.
     */
    RotateAnimation lightRotation;

    private DPParticleSystem startParticles;
    private DPParticleSystem crossParticles;
    private DPParticleSystem bubbleParticles;

    private Activity activity;

    /**
     * Read by LevelAnimatorListener for the digits and for the final text.
     */
    int startLevel;
    int targetLevel;

    /**
     * The cast makes any non-Activity context throw ClassCastException here; the activity is later
     * handed to the particle systems.
     */
    public UpgradeDialog(Context context, int theme, int prevLevel, int level) {
        super(context, theme);
        activity = (Activity) context;
        startLevel = prevLevel;
        targetLevel = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daily_task_upgrade);
        // The window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);

        if (privilegeNames.size() > 0) {    // 有特权项需要展示时
            privilegeTipsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < privilegeNames.size(); i++) {
                View convertView = View.inflate(getContext(), R.layout.view_upgrade_privilege, null);
                TextView tvPrivilege = (TextView) convertView.findViewById(R.id.privilege_name);
                tvPrivilege.setText(privilegeNames.get(i));

                // The cast needs the privilege item's text view to sit in a RelativeLayout; a 5 dp
                // margin, converted to pixels for the device density, goes on all four sides.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvPrivilege.getLayoutParams();
                int margin = DensityUtil.dpToPx(getContext(), 5.0f);
                layoutParams.setMargins(margin, margin, margin, margin);
                tvPrivilege.setLayoutParams(layoutParams);

                privilegeLayout.addView(convertView);
            }
        } else {
            privilegeTipsLayout.setVisibility(View.GONE);
        }

        // 光圈循环缩放并渐变
        taskLight.animationView.setVisibility(View.VISIBLE);
        // Scale and alpha values and the duration come from the ScaleRoundView's own fields;
        // scaling pivots on the view's center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(taskLight.startScale, taskLight.endScale, taskLight.startScale, taskLight.endScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(taskLight.startAlpha, taskLight.endAlpha);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        // false lets each child keep its own interpolator, so the scale stays linear while the
        // alpha uses its default; setDuration on the set applies to both.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(taskLight.animDuration);
        taskLight.animationView.startAnimation(animationSet);

        // Needs the bound commonAwardView; with a positive gold award it also adds that amount to
        // the user's stored gold.
        setAwards();

        // 展示第一次升级展示的动画
        showLevelNumber(startLevel + levelOffset);

        // 获取进度条宽度
        RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) progressBarView.getLayoutParams();
        // Reads the bar's layout width once, before ProgressUpdateListener starts overwriting it,
        // so every repeat fills from 0 to the same width.
        ValueAnimator animator = ValueAnimator.ofInt(0, progressParams.width);
        animator.setDuration(1000);
        // Repeats once per extra level: from 3 to 6 gives repeat count 2 and three 1000 ms runs
        // showing 3 to 4, 4 to 5 and 5 to 6; a gap of one level or less clamps to 0, a single run.
        animator.setRepeatCount(Math.max(0,targetLevel - startLevel - 1));
        animator.setInterpolator(new AccelerateInterpolator());
        // The listener relies on levelOffset still being 0 here; it steps the digits on each
        // repeat and shows the final text at the end.
        animator.addListener(new LevelAnimatorListener(this));
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.start();
    }

    // 奖励值为 -1 时隐藏该项，小于 -1 时表示今日已达上限
    private void setAwards(){
        if (goldAward >= 0) {
            commonAwardView.goldLayout.setVisibility(View.VISIBLE);
            if (goldAward == 0) {
                commonAwardView.goldText.setText("这个关卡做过啦~");
                commonAwardView.goldText.setTextSize(10.0f);
                commonAwardView.goldAddText.setVisibility(View.GONE);
            } else {
                commonAwardView.goldText.showNumber(goldAward);
                // Adds the award to the stored user gold each time this runs.
                int gold = UserManager.INSTANCE.getUser(commonAwardView.getContext()).gold;
                UserManager.INSTANCE.setGold(goldAward + gold, commonAwardView.getContext());
            }
        } else if (goldAward == -1) {
            commonAwardView.goldLayout.setVisibility(View.GONE);
        } else {
            commonAwardView.goldLayout.setVisibility(View.VISIBLE);
            commonAwardView.goldAddText.setVisibility(View.GONE);
            commonAwardView.goldText.setTextSize(16.0f);
            if (ScreenUtils.getScreenHeightDp(commonAwardView.getContext()) < 500) {
                commonAwardView.goldText.setTextSize(9.0f);
            }
            commonAwardView.goldText.setText("今日已达上限");
        }
        if (expAward >= 0) {
            commonAwardView.expLayout.setVisibility(View.VISIBLE);
            if (expAward == 0) {
                commonAwardView.expText.setText("这个关卡做过啦~");
                commonAwardView.expText.setTextSize(10.0f);
                commonAwardView.expAddText.setVisibility(View.GONE);
            } else {
                commonAwardView.expText.showNumber(expAward);
            }
        } else if (expAward == -1) {
            commonAwardView.expLayout.setVisibility(View.GONE);
        } else {
            commonAwardView.expLayout.setVisibility(View.VISIBLE);
            commonAwardView.expAddText.setVisibility(View.GONE);
            commonAwardView.expText.setTextSize(16.0f);
            if (ScreenUtils.getScreenHeightDp(commonAwardView.getContext()) < 500) {
                commonAwardView.expText.setTextSize(9.0f);
            }
            commonAwardView.expText.setText("今日已达上限");
        }
        if (hpAward >= 0) {
            commonAwardView.hpLayout.setVisibility(View.VISIBLE);
            if (hpAward == 0) {
                commonAwardView.hpText.setText("这个关卡做过啦~");
                commonAwardView.hpText.setTextSize(10.0f);
                commonAwardView.hpAddText.setVisibility(View.GONE);
            } else {
                commonAwardView.hpText.showNumber(hpAward);
            }
        } else {
            commonAwardView.hpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores values for onCreate: exp and hp are set to -1, which hides their rows, and the
     * list reference is kept as given.
     */
    public final void setAwards(int goldAward, ArrayList<String> privilegeNames) {
        this.goldAward = goldAward;
        this.expAward = -1;
        this.hpAward = -1;
        this.privilegeNames  = privilegeNames;
    }

    @OnClick({R.id.get_it_btn})
    void getIt() {
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Posted to the view so the spin starts on the UI thread once the view is attached.
        upgradeBgLight.post(new LightRotationTask(this));

        //背景特效
        SoundPlayer.getInstance().playSound(getContext(), R.raw.level_up);
        // Posted so the background view has its laid-out position and size when the emit point is
        // read.
        dailyTaskUpgradeBg.post(new Runnable() {
            @Override
            public void run() {
                // The emit point is the background's center in its parent's coordinates: x 100 and
                // width 300 give 250.
                int emitX = (int) (dailyTaskUpgradeBg.getX() + dailyTaskUpgradeBg.getWidth() / 2);
                int emitY = (int) (dailyTaskUpgradeBg.getY() + dailyTaskUpgradeBg.getHeight() / 2);
                startParticles = new DPParticleSystem(activity, R.drawable.upgrade_start, upgradeViewBg, "daily_task_upgrade_start.xml");
                startParticles.setPosition(emitX, emitY);
                startParticles.start();

                crossParticles = new DPParticleSystem(activity, R.drawable.upgrade_cross, upgradeViewBg, "daily_task_upgrade_cross.xml");
                crossParticles.setPosition(emitX, emitY);
                crossParticles.start();
                bubbleParticles = new DPParticleSystem(activity, R.drawable.level_over_point_blink, upgradeViewBg, "daily_task_upgrade_bubble.xml");
                bubbleParticles.setPosition(emitX, emitY);
                bubbleParticles.start();
            }
        });
    }

    /**
     * The left side shows prevLevel and the right side shows prevLevel + 1, each as one digit
     * image below 10 or two digit images otherwise. Digits map to drawables named
     * daily_task_dialog_upgrade_ plus the digit, found by name at runtime, and a name with no
     * match gives id 0, which clears the background. For prevLevel 9, the left side shows 9 and
     * the right side shows 1 and 0.
     */
    final void showLevelNumber(int prevLevel) {
        if (prevLevel < 10) {
            numberOneLeftIV.setVisibility(View.VISIBLE);
            numberTwoFirstLeftIV.setVisibility(View.GONE);
            numberTwoSecondLeftIV.setVisibility(View.GONE);

            int prevResId = getContext().getResources().getIdentifier("daily_task_dialog_upgrade_" + prevLevel, "drawable", getContext().getPackageName());
            numberOneLeftIV.setBackgroundResource(prevResId);
        } else {
            numberTwoFirstLeftIV.setVisibility(View.VISIBLE);
            numberTwoSecondLeftIV.setVisibility(View.VISIBLE);
            numberOneLeftIV.setVisibility(View.GONE);

            // Integer division gives the tens digit: 15 / 10 = 1, and 15 % 10 = 5 below.
            int prevResId = getContext().getResources().getIdentifier("daily_task_dialog_upgrade_" + prevLevel / 10, "drawable", getContext().getPackageName());
            numberTwoFirstLeftIV.setBackgroundResource(prevResId);
            int prevOtherBit = prevLevel % 10;
            int prevOtherResId = getContext().getResources().getIdentifier("daily_task_dialog_upgrade_" + prevOtherBit, "drawable", getContext().getPackageName());
            numberTwoSecondLeftIV.setBackgroundResource(prevOtherResId);
        }

        if (prevLevel + 1 < 10) {
            numberOneRightIV.setVisibility(View.VISIBLE);
            numberTwoFirstRightIV.setVisibility(View.GONE);
            numberTwoSecondRightIV.setVisibility(View.GONE);

            int nowResId = getContext().getResources().getIdentifier("daily_task_dialog_upgrade_" + (prevLevel + 1), "drawable", getContext().getPackageName());
            numberOneRightIV.setBackgroundResource(nowResId);
        } else {
            numberTwoFirstRightIV.setVisibility(View.VISIBLE);
            numberTwoSecondRightIV.setVisibility(View.VISIBLE);
            numberOneRightIV.setVisibility(View.GONE);

            int nowResId = getContext().getResources().getIdentifier("daily_task_dialog_upgrade_" + (prevLevel + 1) / 10, "drawable", getContext().getPackageName());
            numberTwoFirstRightIV.setBackgroundResource(nowResId);
            int nowOtherBit = (prevLevel + 1) % 10;
            int nowOtherResId = getContext().getResources().getIdentifier("daily_task_dialog_upgrade_" + nowOtherBit, "drawable", getContext().getPackageName());
            numberTwoSecondRightIV.setBackgroundResource(nowOtherResId);
        }
    }

    /**
     * The particle fields stay null if dismiss comes before the runnable posted in onStart has
     * run, hence the checks; each call posts the dismiss event and stops the level-up sound.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (startParticles != null) {
            startParticles.stop();
        }
        if (crossParticles != null) {
            crossParticles.stop();
        }
        if (bubbleParticles != null) {
            bubbleParticles.stop();
        }
        EventBus.getDefault().post(new UpgradeDialogDismissEvent());
        SoundPlayer.getInstance().stopSound(R.raw.level_up);
    }
}
