/*
 * Shows what a finished profession round earned: a spinning light, the gold, experience and health
 * changes, and one of three award displays. showAwards needs the views that onCreate binds; it
 * reveals item awards one per Timer tick, shows a single consumable award, or shows a plain gold
 * icon. A tick reads award data on the Timer thread and posts the drawing to the UI thread. When
 * the last item's animation ends, or at once when there are no awards at all, the level experience
 * is stored and an upgrade dialog may follow. Each call adds the round's gold to the stored user
 * total, and every dismissal posts an AwardDisplayDismissEvent on the default EventBus.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.event.AwardDisplayDismissEvent;
import com.ralrelio.xiaodupi.model.mission.Award;
import com.ralrelio.xiaodupi.model.profession.Profession;
import com.ralrelio.xiaodupi.view.dialog.UpgradeDialog;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.BaseDialog;
import unnamed.DensityUtil;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.SoundPlayer;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;

public class ProfessionAwardDialog extends BaseDialog {

    @BindView(R.id.wall_layout)
    RelativeLayout wallLayout;
    @BindView(R.id.tips_layout)
    RelativeLayout awardTipsLayout;
    @BindView(R.id.award_foot)
    ImageView awardFoot;
    @BindView(R.id.gold_text)
    TextView goldText;
    @BindView(R.id.exp_text)
    TextView expText;
    @BindView(R.id.hp_text)
    TextView hpText;
    @BindView(R.id.award_name)
    TextView awardName;
    @BindView(R.id.award_light)
    ImageView awardLight;
    @BindView(R.id.award_cloth)
    ImageView awardCloth;
    @BindView(R.id.award_gold)
    ImageView awardGold;
    @BindView(R.id.award_tips)
    TextView awardTips;

    private int screenWidth;
    private int padding;

    Profession profession;
    /**
     * Index of the next item award to reveal; showAwards resets it to 0 and the timer task
     * advances it after posting each reveal.
     */
    int awardIndex;
    /**
     * Cancelled and set to null once every item has been shown; showAwards makes a new one when it
     * finds null.
     */
    public Timer timer = new Timer();
    /**
     * One full turn about the view's centre, used for the light behind the award.
     */
    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Shared by every item reveal, with the same interpolator applied to all the animations added
     * to it.
     */
    AnimationSet animationSet = new AnimationSet(true);

    /**
     * Callers always get the DialogTheme style, because the themed constructor is private.
     */
    public ProfessionAwardDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    private ProfessionAwardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_profession_award);

        // Views are bound here, so showAwards must not run before the dialog has been created.
        ButterKnife.bind(this);

        // A tap outside closes the dialog, which still goes through dismiss and posts the event.
        setCanceledOnTouchOutside(true);

        screenWidth = ScreenUtils.getScreenWidth(getContext());
        padding = DensityUtil.dp2px(getContext(), 20);
    }

    /**
     * Chooses the award display from the profession: items when awards is non-empty, otherwise the
     * first consumable award, otherwise the gold icon; the gold, experience and health labels and
     * the gold total are updated in every case.
     */
    public void showAwards(Profession profession) {
        awardIndex = 0;
        this.profession = profession;
        if (this.profession.awards != null && this.profession.awards.size() > 0) {
            awardTips.setVisibility(View.VISIBLE);
            awardCloth.setVisibility(View.INVISIBLE);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The tick after the last reveal stops the timer; with 3 awards the ticks at
                    // 700, 2200 and 3700 ms show items 0 to 2 and the tick at 5200 ms cancels.
                    if (awardIndex == ProfessionAwardDialog.this.profession.awards.size()) {
                        timer.cancel();
                        timer = null;
                    } else {
                        // Image and name are copied now so that the posted runnable draws this
                        // tick's award even though awardIndex moves on before it runs.
                        final String image = ProfessionAwardDialog.this.profession.awards.get(awardIndex).image;
                        final String name = ProfessionAwardDialog.this.profession.awards.get(awardIndex).name;
                        // TimerTask runs on the Timer's own thread, so every view change is posted
                        // to run on the UI thread.
                        awardCloth.post(new Runnable() {
                            @Override
                            public void run() {
                                awardCloth.setVisibility(View.VISIBLE);
                                awardCloth.setBackgroundResource(0);
                                SoundPlayer.getInstance().playSound(getContext(), R.raw.task_get_award);
                                awardName.setText(name);
                                awardName.setVisibility(View.VISIBLE);
                                ImageUtils.with(getContext()).load(image).into(awardCloth);
                                // The image grows from 0 to full size about its centre in 100 ms
                                // while fading in over 300 ms.
                                ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                scaleAnimation.setDuration(100);
                                AlphaAnimation showAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
                                showAlphaAnimation.setDuration(300);
                                animationSet.addAnimation(showAlphaAnimation);
                                animationSet.addAnimation(scaleAnimation);
                                animationSet.setInterpolator(new AccelerateInterpolator());
                                // fillAfter keeps the award at full size and opacity once the
                                // animation ends, instead of snapping back.
                                animationSet.setFillAfter(true);
                                animationSet.setFillEnabled(true);
                                animationSet.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // awardIndex has normally moved past this item before its
                                        // animation ends, so it equals the size only after the
                                        // last item's reveal, and the level experience is stored
                                        // just once, at that point.
                                        if (awardIndex == ProfessionAwardDialog.this.profession.awards.size()) {
                                            UserManager.INSTANCE.setLevelExps(ProfessionAwardDialog.this.profession.levelExps, getContext());
                                            showUpgradeDialog();
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                awardCloth.startAnimation(animationSet);
                            }
                        });
                        awardIndex += 1;
                    }
                }
            };
            // A timer cancelled by an earlier sequence cannot schedule new tasks, so a new one is
            // made.
            if (timer == null) {
                timer = new Timer();
            }

            // First reveal after 700 ms, then one every 1500 ms.
            timer.schedule(timerTask, 700, 1500);
        } else if (this.profession.consumableAwards != null && this.profession.consumableAwards.size() > 0) {
            SoundPlayer.getInstance().playSound(getContext(), R.raw.task_get_award);
            // Only the first consumable award is shown; this branch does not store level
            // experience or offer an upgrade.
            Award award = this.profession.consumableAwards.get(0);
            awardTips.setVisibility(View.INVISIBLE);
            awardName.setVisibility(View.VISIBLE);
            awardCloth.setVisibility(View.VISIBLE);
            awardGold.setVisibility(View.INVISIBLE);
            awardName.setText(award.name);
            ImageUtils.with(getContext()).load(award.image).into(awardCloth);
        } else {
            SoundPlayer.getInstance().playSound(getContext(), R.raw.task_get_award);
            awardName.setVisibility(View.INVISIBLE);
            awardTips.setVisibility(View.INVISIBLE);
            awardCloth.setVisibility(View.INVISIBLE);
            awardGold.setVisibility(View.VISIBLE);
            // With nothing to reveal, the level experience is stored and the upgrade check runs at
            // once, not after an animation.
            UserManager.INSTANCE.setLevelExps(this.profession.levelExps, getContext());
            showUpgradeDialog();
        }

        // Posted to the light view so the endless 3-second linear spin starts once the view can
        // run animations.
        awardLight.post(new Runnable() {
            @Override
            public void run() {
                rotateAnimation.setDuration(3000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                awardLight.startAnimation(rotateAnimation);
                awardLight.setVisibility(View.VISIBLE);
            }
        });

        // When the cap flag is set, the label shows fixed text at 12sp instead of the +amount at
        // 16sp.
        if (this.profession.gameGoldFinish) {
            goldText.setTextSize(12);
            goldText.setText("已达上限");
        } else {
            goldText.setTextSize(16);
            goldText.setText("+" + this.profession.gold);
        }

        if (this.profession.gameExpFinish) {
            expText.setTextSize(12);
            expText.setText("已达上限");
        } else {
            expText.setTextSize(16);
            expText.setText("+" + this.profession.exp);
        }

        // Positive health gets a plus sign; zero or negative prints as is, so 5 gives "+5", -3
        // gives "-3" and 0 gives "0".
        hpText.setText(this.profession.hp > 0 ? "+" + this.profession.hp : this.profession.hp + "");

        // The round's gold is added to the stored total whether or not the gold cap flag is set.
        int previousGold = UserManager.INSTANCE.getUser(getContext()).gold;
        UserManager.INSTANCE.setGold(previousGold + this.profession.gold, getContext());
    }

    /**
     * The upgrade dialog appears only when levelExps has more than one entry, and shows the old
     * and new level with the level-up gold and privileges.
     */
    void showUpgradeDialog() {
        if (profession.levelExps.size() > 1){
            UpgradeDialog upgradeDialog = new UpgradeDialog(mActivity, R.style.DialogTheme, this.profession.missionExp.oldLevel, this.profession.missionExp.newLevel);
            upgradeDialog.setAwards(profession.missionExp.gold, profession.missionExp.privilegeList);
            upgradeDialog.show();
        }
    }

    @Override
    public void dismiss() {
        // The event is posted before closing, so subscribers hear of every dismissal, including
        // outside taps.
        EventBus.getDefault().post(new AwardDisplayDismissEvent());
        super.dismiss();
    }
}
