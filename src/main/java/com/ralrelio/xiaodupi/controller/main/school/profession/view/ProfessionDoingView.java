/*
 * Shows one in-progress profession task inside a RelativeLayout and turns taps on its buttons into
 * callbacks on an OnTaskActionListener. The constructor inflates the layout into this view and
 * binds the child views. After the first layout pass, it sizes the content image to match the lock
 * image. Callers assign taskInfo, profession and listener directly. animateProgress slides the
 * progress image to the share of its width given by current over up.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.group.CommonDialogFragment;
import com.ralrelio.xiaodupi.model.profession.Profession;
import com.ralrelio.xiaodupi.model.profession.ProfessionTaskInfo;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;
import com.ralrelio.xiaodupi.view.widget.BaseRoundProgressMaskView;
import com.ralrelio.xiaodupi.view.widget.BaseRoundProgressMaskMarginUpdateListener;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import java.lang.ref.WeakReference;

import unnamed.AutoDismissTipsDialog;
import android.support.v4.app.FragmentActivity;
import unnamed.HealthPointManager;
import unnamed.R;
import unnamed.UserManager;

/**
 * 进行中的任务
 */
public class ProfessionDoingView extends RelativeLayout {

    /**
     * Receives start and pass requests; when null, both button handlers still run their checks and
     * dialogs but notify no one.
     */
    public OnTaskActionListener listener;
    /**
     * Must be set before either button is tapped; goldPass reads expireTime, needGold and
     * userOccupationTaskId from it, and doingTask passes it on whole.
     */
    public ProfessionTaskInfo taskInfo;
    public Profession profession;
    private WeakReference<FragmentActivity> activityRef;

    @BindView(R.id.content_view_img)
    public ImageView contentViewImg;
    @BindView(R.id.profession_btn)
    public ScaleButton professionBtn;
    @BindView(R.id.tv_countdown)
    public TimerTextView countDownText;
    @BindView(R.id.tv_mission_finish)
    XDPTextView finishTv;
    @BindView(R.id.profession_condition)
    public XDPTextView professionCondition;
    @BindView(R.id.profession_tips)
    public XDPTextView professionTips;
    @BindView(R.id.profession_progress_name)
    public XDPTextView professionProgressName;
    @BindView(R.id.progress_view)
    RoundProgressMaskView progressView;
    @BindView(R.id.profession_progress_text)
    public XDPTextView professionProgressText;
    @BindView(R.id.horizontal_progress)
    public RelativeLayout horizontalProgress;
    @BindView(R.id.button_layout)
    public RelativeLayout buttonLayout;
    @BindView(R.id.pass_profession_btn)
    public ScaleButton goldPassBtn;
    @BindView(R.id.pass_gold)
    public XDPTextView passGold;
    @BindView(R.id.gold_pass_layout)
    public RelativeLayout goldPassLayout;
    @BindView(R.id.profession_lock_layout)
    ImageView professionLockLayout;
    @BindView(R.id.rl_timer)
    public RelativeLayout rlTimer;

    public ProfessionDoingView(Context context) {
        this(context, null);
    }

    private ProfessionDoingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfessionDoingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be a FragmentActivity or this cast throws; the weak reference lets the
        // activity be collected while this view outlives it.
        activityRef = new WeakReference<>((FragmentActivity) context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout's views under this view and returns
        // this view, so the binding searches the inflated children from here.
        ButterKnife.bind(this, inflater.inflate(R.layout.view_profession_doing, this, true));


        // Width and height are only known after layout, so the size copy waits for the first
        // global layout pass.
        professionLockLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the resize run once; without it, every later layout
                // pass would reset contentViewImg's size again.
                professionLockLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The cast assumes contentViewImg's direct parent is a RelativeLayout; any other
                // parent type would make this line throw.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentViewImg.getLayoutParams();
                layoutParams.width = professionLockLayout.getWidth();
                layoutParams.height = professionLockLayout.getHeight();
                contentViewImg.setLayoutParams(layoutParams);

            }
        });

    }

    public final void animateProgress(int current, int up) {
        // Computed before posting, in float so integer division does not truncate; current 3 and
        // up 4 give 0.75.
        float percent = current / (float) up;
        // Posting moves the width read to a later main-thread pass, which gives progressView a
        // chance to be laid out first.
        progressView.post(new Runnable() {
            @Override
            public void run() {
                int progressWidth = progressView.getWidth();
                // The hidden share of the width, negated: width 400 with percent 0.75 gives
                // -(int)(400 × 0.25) = -100, so the animation runs from -400 to -100 and 300
                // pixels end up shown.
                int leftPadding = -(int) (progressWidth * (1 - percent));
                BaseRoundProgressMaskView maskView = progressView;
                maskView.progressImg.setVisibility(View.VISIBLE);
                // slide the progress image in from fully hidden to the target offset
                ValueAnimator animator = ValueAnimator.ofInt(-progressWidth, leftPadding);
                animator.setDuration(2000L);
                animator.setInterpolator(new DecelerateInterpolator());
                // Each animated value is handed to a listener built around maskView.
                animator.addUpdateListener(new BaseRoundProgressMaskMarginUpdateListener(maskView));
                animator.setTarget(maskView.progressImg);
                animator.start();
                progressView.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.pass_profession_btn)
    void goldPass() {
        // The balance is read from UserManager on each tap, so the comparison below uses the
        // current value.
        int gold = UserManager.INSTANCE.getUser(getContext()).gold;

        // A positive expireTime takes precedence: the save dialog is shown and gold is not checked
        // at all.
        if (taskInfo.expireTime > 0) {
            ChestSaveDialog chestSaveDialog = new ChestSaveDialog(getContext(), R.style.DialogThemeTransparent);
            chestSaveDialog.setCanceledOnTouchOutside(true);
            chestSaveDialog.show();
            chestSaveDialog.setMessage(getContext().getString(R.string.too_much_pay));
        } else {
            // Equal gold is enough: with needGold 50, a balance of 50 reaches the confirm dialog,
            // while 49 gets the tips dialog.
            if (gold < taskInfo.needGold) {
                AutoDismissTipsDialog tipsDialog = new AutoDismissTipsDialog(getContext());
                tipsDialog.show();
                tipsDialog.setEmojiMessage(R.drawable.dialog_emoji_cry, getContext().getString(R.string.too_little_pay));
            } else {


                final CommonDialogFragment passDialog = new CommonDialogFragment();
                passDialog.contentText = "确定要花费" + taskInfo.needGold + "肚皮糖过关吗";
                passDialog.imageResId = R.drawable.dialog_emoji_finish;
                // Cancel dismisses the dialog here; affirm only forwards the task id and leaves
                // the follow-up to the listener.
                passDialog.callback = new CommonDialogFragment.DialogCallback() {
                    @Override
                    public void onCancel() {
                        passDialog.dismiss();
                    }

                    @Override
                    public void onAffirm() {
                        if (listener != null) {
                            listener.onPassConfirmed(taskInfo.userOccupationTaskId);
                        }
                    }
                };
                // The dialog is added to the support fragment manager of the activity captured in
                // the constructor, under this tag.
                passDialog.show(activityRef.get().getSupportFragmentManager(), "dialog_pass_profession");
            }
        }


    }

    @OnClick(R.id.profession_btn)
    void doingTask() {
        // The HP check gates the start; when it returns false, the tap ends here and the listener
        // is not called.
        if (!HealthPointManager.getInstance().checkHpEnough(getContext(), HealthPointManager.health.occupation)) {
            return;
        }
        if (listener != null) {
            listener.onStartTask(taskInfo);
        }
    }

    /**
     * Implemented by the owner of this view; onStartTask receives the whole task, while
     * onPassConfirmed receives only userOccupationTaskId.
     */
    public interface OnTaskActionListener {
        void onStartTask(ProfessionTaskInfo taskInfo);

        void onPassConfirmed(String taskInfoId);
    }

}
