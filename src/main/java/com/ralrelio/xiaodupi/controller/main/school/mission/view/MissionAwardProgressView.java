/*
 * Shows a mission's award state. For a new task it shows a gift image. For a task in progress it
 * shows a countdown, up to three award icons with counts, and a bar whose sliding strip and marker
 * follow elapsed time. The host passes each TaskInfo to updateTaskStatus. The doing branch sets
 * the timer, then either calls updateProgress directly or first snaps the bar to empty and calls
 * it when that zero-length animation ends. updateProgress and playProgressAnimation both move the
 * two child views through translationX, and lastProgress stops the bar from moving backwards
 * between calls.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.mission.TaskAward;
import com.ralrelio.xiaodupi.model.mission.TaskInfo;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import java.util.ArrayList;

import unnamed.R;
import unnamed.DateFormatter;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;

public class MissionAwardProgressView extends RelativeLayout {
    @BindView(R.id.mission_progress_layout)
    RelativeLayout missionProgressLayout;
    @BindView(R.id.mission_gift_iv)
    ImageView missionGiftIV;
    @BindView(R.id.gift_now_view)
    RelativeLayout giftNowView;
    @BindView(R.id.gift_progress_view)
    RelativeLayout giftProgressView;
    @BindView(R.id.award_time_tv)
    TimerTextView awardTimeTV;
    @BindView(R.id.award_tips_tv)
    XDPTextView awardTipsTV;
    @BindView(R.id.award_type_one)
    XDPTextView awardTypeOne;
    @BindView(R.id.award_type_two)
    XDPTextView awardTypeTwo;
    @BindView(R.id.award_type_three)
    XDPTextView awardTypeThree;

    private Context context;
    /**
     * Highest progress fraction shown so far, from 0 to 1. updateProgress ignores any lower value,
     * and updateTaskStatus resets it to 0 when the progress layout is first shown.
     */
    private float lastProgress = 0;

    public MissionAwardProgressView(Context context) {
        this(context, null);
    }

    public MissionAwardProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionAwardProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout's views become children of this RelativeLayout, and
        // ButterKnife.bind(this) then looks them up by id. The bind call must come after inflate
        // or the required lookups find nothing.
        inflater.inflate(R.layout.view_mission_gift_progress, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Picks the display by the task's status string. Only "new" and "doing" change anything; other
     * values leave the view as it was, and a null status throws a NullPointerException from the
     * string switch.
     */
    public final void updateTaskStatus(final TaskInfo info) {
        int[] remain;
        String status = info.getTaskDetail().getStatus();
        switch (status) {
            case "new":
                // The gift image loads from the task's URL, with a local drawable shown as the
                // placeholder until it arrives.
                ImageRequestBuilder placeholderRes = ImageLoader.with(getContext()).setUrl(info.getContentInfo().getGiftImage());
                placeholderRes.placeholderRes = R.drawable.rw_btn_lihe;
                placeholderRes.into(this.missionGiftIV);
                this.missionGiftIV.setVisibility(View.VISIBLE);
                this.missionProgressLayout.setVisibility(View.INVISIBLE);
                break;
            case "doing":
                this.missionGiftIV.setVisibility(View.INVISIBLE);
                // Award icons are set only when both the award and its list exist; otherwise the
                // three slots keep their previous state.
                if (info.getAward() != null && info.getAward().getAwardList() != null) {
                    setAwardType(info.getAward().getAwardList());
                }
                String finishTime = info.getTaskDetail().getFinishTime();
                // The timer is stopped before new times are set and then restarted with them;
                // start replaces a countdown still running, so repeat calls do not run two.
                this.awardTimeTV.running = false;
                int[] remain2 = DateFormatter.getRemainTime(finishTime);
                // If entry 1 of the remaining-time array is 23, or entries 1 and 2 are both 0 and
                // entry 3 is at most 3, the timer gets {0, 0, 0, 3} instead. For example {0, 0, 0,
                // 2} becomes {0, 0, 0, 3}, while {0, 5, 10, 0} is used unchanged.
                if (remain2[1] == 23 || (remain2[1] == 0 && remain2[2] == 0 && remain2[3] <= 3)) {
                    remain = new int[]{0, 0, 0, 3};
                } else {
                    remain = remain2;
                }
                this.awardTimeTV.setTimes(remain);
                this.awardTimeTV.setPrefixStr("");
                this.awardTimeTV.start();
                this.awardTimeTV.setVisibility(VISIBLE);
                // If the bar is already visible it animates straight to the current progress;
                // otherwise it is first reset to empty.
                if (this.missionProgressLayout.getVisibility() == View.VISIBLE) {
                    updateProgress(info, true);
                } else {
                    this.missionProgressLayout.setVisibility(View.VISIBLE);
                    // Resetting lastProgress lets the next updateProgress move forward from zero
                    // even if an earlier call pushed it higher.
                    lastProgress = 0;
                    // A zero-duration set snaps the strip to minus its own width, fully left of
                    // its resting place, and the marker to 0, since the width times 0 is zero. The
                    // listener then animates to the real progress over 800 ms.
                    ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(this.giftProgressView, "translationX", this.giftProgressView.getTranslationX(), -1f * this.giftProgressView.getWidth());
                    ObjectAnimator translateXAnimator2 = ObjectAnimator.ofFloat(this.giftNowView, "translationX", this.giftNowView.getTranslationX(), 0.73f * this.giftProgressView.getWidth() * 0);
                    AnimatorSet mAnimatorSet = new AnimatorSet();
                    mAnimatorSet.playTogether(translateXAnimator, translateXAnimator2);
                    mAnimatorSet.setDuration(0);
                    mAnimatorSet.setInterpolator(new DecelerateInterpolator());
                    mAnimatorSet.addListener(new Animator.AnimatorListener(){
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            updateProgress(info, true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    mAnimatorSet.start();
                }
                ((AnimationDrawable) this.giftNowView.getBackground()).start();
                break;
        }
    }

    /**
     * Gets elapsed progress from the task's begin, finish and original finish times and caps it at
     * 1. It animates only when the value has not dropped below lastProgress. The strip moves to
     * width times (progress - 1) and the marker to 0.73 times width times progress. With width 400
     * and progress 0.5 the strip goes to -200 and the marker to 146; at progress 1 the strip rests
     * at 0 and the marker at 292. With animate false the move is instant.
     */
    public final void updateProgress(TaskInfo info, boolean animate) {
        String beginTime = info.getTaskDetail().getBeginTime();
        String finishTime = info.getTaskDetail().getFinishTime();
        String originFinishTime = info.getTaskDetail().getOriginFinishTime();
        float progress = DateFormatter.getProgress(beginTime, finishTime, originFinishTime);
        progress = Math.min(1f, progress);
        if (progress >= lastProgress) {
            lastProgress = progress;
            ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(this.giftProgressView, "translationX", this.giftProgressView.getTranslationX(), this.giftProgressView.getWidth() * (progress - 1f));
            ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(this.giftNowView, "translationX", this.giftNowView.getTranslationX(), 0.73f * this.giftProgressView.getWidth() * progress);
            AnimatorSet mAnimatorSet = new AnimatorSet();
            mAnimatorSet.playTogether(translationXAnimator, translateXAnimator);
            mAnimatorSet.setDuration(animate ? 800 : 0);
            mAnimatorSet.start();
        }
    }

    /**
     * Slides the bar to full over 300 ms with an accelerating curve, to the same end positions as
     * progress 1 in updateProgress. The caller's listener is added to the set so the caller learns
     * when it ends. lastProgress is not changed here.
     */
    public final void playProgressAnimation(Animator.AnimatorListener animatorListener) {
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(this.giftProgressView, "translationX", this.giftProgressView.getTranslationX(), 0);
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(this.giftNowView, "translationX", this.giftNowView.getTranslationX(), 0.73f * this.giftProgressView.getWidth() * 1f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(translationXAnimator, translateXAnimator);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.setInterpolator(new AccelerateInterpolator());
        mAnimatorSet.addListener(animatorListener);
        mAnimatorSet.start();
    }

    /**
     * Fills the three award slots in order with the positive counts found and stops after the
     * third. Index i of the count list also picks TaskAward.IMAGE[i], so the two must line up. For
     * [0, 5, 2, 0, 1], slot one shows IMAGE[1] with X5, slot two IMAGE[2] with X2, and slot three
     * IMAGE[4] with X1. Slots are only ever shown here, never hidden.
     */
    private void setAwardType(ArrayList<Integer> awardNums) {
        Drawable drawable;
        int num = 0;
        for (int i = 0; i < awardNums.size() && num < 3; i++) {
            if (awardNums.get(i) > 0) {
                num++;
                drawable = getResources().getDrawable(TaskAward.IMAGE[i]);
                // Bounds are set by hand at 70 percent of the intrinsic size because
                // setCompoundDrawables draws with the drawable's own bounds.
                drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.7), (int) (drawable.getIntrinsicHeight() * 0.7));
                switch (num) {
                    case 1:
                        showAwardItem(drawable, this.awardTypeOne, awardNums.get(i));
                        break;
                    case 2:
                        showAwardItem(drawable, this.awardTypeTwo, awardNums.get(i));
                        break;
                    case 3:
                        showAwardItem(drawable, this.awardTypeThree, awardNums.get(i));
                        break;
                }
            }
        }
    }

    private static void showAwardItem(Drawable drawable, XDPTextView view, int num) {
        view.setVisibility(View.VISIBLE);
        view.setCompoundDrawables(drawable, null, null, null);
        view.setText("X" + num);
    }

    /**
     * A null listener is ignored, so any listener set earlier stays in place.
     */
    public void setTimeListener(TimerTextView.OnTimeReduceListener onTimeReduceListener) {
        if (onTimeReduceListener != null) {
            this.awardTimeTV.setOnTimeReduceListener(onTimeReduceListener);
        }
    }
}
