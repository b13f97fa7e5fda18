/*
 * Dialog fragment that reveals the awards in signAward one after another with sound, animation and
 * particles. onStart starts looping rotations on the decor images, starts three particle systems
 * at the centre of testImg, and schedules a Timer task. Every 1500 ms after a 700 ms delay, that
 * task posts the next award's image and name to the UI; after the last award it stops the timer
 * and messages the handler, which re-enables the button. Tapping getBtn dismisses the dialog.
 * dismiss and onDestroyView stop the particles, onDestroyView also cancels the timer and posts an
 * AwardDisplayDismissEvent, and onDismiss notifies dismissListener.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.model.event.AwardDisplayDismissEvent;
import com.ralrelio.xiaodupi.model.mission.Award;
import com.ralrelio.xiaodupi.model.sign.SignAward;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AutoSizeActivity;
import unnamed.BaseDialogFragment;
import unnamed.DrawableLoadCallback;
import de.greenrobot.event.EventBus;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.SoundPlayer;

public class GetAwardDialog extends BaseDialogFragment
{
    /**
     * Callback run from onDismiss after the dialog closes.
     */
    public static interface DismissListener
    {

        public abstract void onDismissed();
    }


    @BindView(2131493593)
    ScaleButton getBtn;
    @BindView(2131493294)
    TextView clothName;
    @BindView(2131495550)
    XDPTextView tvSuccess;
    @BindView(2131495292)
    XDPTextView awardNoticeTv;
    @BindView(2131495608)
    ImageView upgradeBgLight;
    @BindView(2131495068)
    ImageView testImg;
    @BindView(2131495049)
    ImageView signCircle;
    @BindView(2131495052)
    ImageView signSquare;
    @BindView(2131494223)
    ImageView loadingImg;
    @BindView(2131495108)
    RelativeLayout emitBg;

    /**
     * Position of the next award to show. Only the timer task reads and advances it.
     */
    private int awardIndex = 0;
    /**
     * Must be assigned before onStart, which reads awards.size() straight away.
     */
    public SignAward signAward;
    public boolean showVipButton = false;
    /**
     * True by default, which makes isDismissOnTouchOutside return false, so an outside tap does
     * not close the dialog.
     */
    public boolean dismissBlocked = true;
    /**
     * Each startRotation call overwrites this field, so it holds only the last rotation started.
     */
    private RotateAnimation upgradeBgAnimation;
    RotateAnimation squareAnimation;
    RotateAnimation loadingAnimation;
    private DPParticleSystem startParticles;
    private DPParticleSystem crossParticles;
    private DPParticleSystem bubbleParticles;
    public GetAwardDialog.DismissListener dismissListener;
    /**
     * Set to null once all awards are shown or the view is destroyed; onStart creates a new one if
     * it is null.
     */
    private Timer timer = new Timer();
    /**
     * One set shared by every award: each timer tick adds another alpha child and another scale
     * child to it.
     */
    AnimationSet contentAnimation = new AnimationSet(true);
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog. The
     * timer thread sends message 0 here, so the button changes below run on that looper and not on
     * the timer thread.
     */
    private Handler handler = new Handler() {




        @Override
        public final void handleMessage(Message message)
        {
            super.handleMessage(message);
            getBtn.setEnabled(true);


            // With showVipButton set, the button shows the VIP image with empty text when the
            // sequence ends.
            if(showVipButton)
            {
                getBtn.setDrawable(R.drawable.vip_receive_btn);
                getBtn.setText("");
            }
        }

    };
    Runnable dismissRunnable = new Runnable() {

        @Override
        public final void run()
        {
            dismiss();
        }

    };

    public GetAwardDialog()
    {
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.dialog_sign_get_award;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // On tablets the window fills the screen (-1 is MATCH_PARENT) and sits at the bottom.
        if(getDialog().getWindow() != null && ScreenUtils.isTablet(SampleApplicationLike.getAppContext()))
        {
            getDialog().getWindow().setLayout(-1, -1);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        if(getActivity() != null && !(getActivity() instanceof AutoSizeActivity) && ScreenUtils.isTablet(SampleApplicationLike.getAppContext()))
            clothName.setTextSize(18F);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // With exactly one award, the notice is shown only when its type equals "awardTypeGift". A
        // null or empty type leaves the notice's visibility as it was.
        if(signAward.awards.size()==1) {
            getBtn.setDrawable(R.drawable.vip_receive_btn);
            getBtn.setText("");
            if(!TextUtils.isEmpty(signAward.awards.get(0).getType()))
                awardNoticeTv.setVisibility(signAward.awards.get(0).getType().equals("awardTypeGift")?View.VISIBLE:View.GONE);
        }
        getBtn.setEnabled(true);
        getBtn.setDrawable(R.drawable.vip_receive_btn);
        getBtn.setText("");
        startRotation(upgradeBgLight);
        startRotation(signCircle);
        final ImageView square = signSquare;
        // Posting waits until the view is attached and laid out. The rotation turns from 360 to 0
        // degrees, which is counterclockwise, about the view's centre (mode 1 is
        // RELATIVE_TO_SELF), one turn per 4 s, repeating without end (-1).
        square.post(new Runnable() {

            @Override
            public final void run()
            {
                squareAnimation = new RotateAnimation(360F, 0.0F, 1, 0.5F, 1, 0.5F);
                squareAnimation.setDuration(4000L);
                squareAnimation.setRepeatCount(-1);
                squareAnimation.setInterpolator(new LinearInterpolator());
                square.startAnimation(squareAnimation);
            }

        });

        // Posting waits for layout so testImg has its position and size. The emit point is its
        // centre: for example, x 100 and width 201 give i = 100 + 201/2 = 200, because the halving
        // is integer division.
        emitBg.post(new Runnable() {

            @Override
            public final void run()
            {
                int i = (int)(testImg.getX() + (float)(testImg.getWidth() / 2));
                int j = (int)(testImg.getY() + (float)(testImg.getHeight() / 2));
                startParticles = new DPParticleSystem(getActivity(), R.drawable.upgrade_start, emitBg, "daily_task_upgrade_start.xml");
                startParticles.setEmitPosition(i, j);
                startParticles.start();
                crossParticles = new DPParticleSystem(getActivity(), R.drawable.upgrade_cross, emitBg, "daily_task_upgrade_cross.xml");
                crossParticles.setEmitPosition(i, j);
                crossParticles.start();
                bubbleParticles = new DPParticleSystem(getActivity(), R.drawable.level_over_point_blink, emitBg, "daily_task_upgrade_bubble.xml");
                bubbleParticles.setEmitPosition(i, j);
                bubbleParticles.start();
            }

        });
            // Runs on the Timer's background thread, so every view change below is posted to
            // testImg instead of being made here.
            TimerTask awardTask = new TimerTask() {
            @Override
            public void run() {
                // For example, with 3 awards the ticks at 700, 2200 and 3700 ms show awards 0 to
                // 2, and the tick at 5200 ms stops the timer. An empty list stops the timer at the
                // first tick.
                if(awardIndex == signAward.awards.size()){
                    timer.cancel();
                    timer = null;
                    handler.sendEmptyMessage(0);
                }else{
                    Award award = signAward.awards.get(awardIndex);
                    // Uses imageLage and falls back to image when imageLage is null or empty.
                    String url = award.imageLage;
                    if(url == null || url.equals("")) {
                        url = award.image;
                    }
                    String awardName = award.name;
                    // Draw tickets and consumables with a positive count get the count appended:
                    // name "A" with num 3 becomes "AX3".
                    if ((TextUtils.equals(award.getType(), Award.TYPE_DRAW_TICKET) || TextUtils.equals(award.getType(), Award.TYPE_ITEM_CONSUMABLE)) && award.num > 0) {
                        awardName = awardName + "X" + award.num;
                    }
                    if(getContext() != null)
                        SoundPlayer.getInstance().playSound(getContext(), R.raw.task_get_award);
                    // Copied into final locals so the posted runnable keeps this award's values
                    // even after awardIndex moves on.
                    final String finalUrl = url;
                    final String finalAwardName = awardName;
                    testImg.post(new Runnable() {

                        @Override
                        public final void run()
                        {   if(loadingAnimation == null)
                            {
                                loadingAnimation = new RotateAnimation(0.0F, 360F, 1, 0.5F, 1, 0.5F);
                            }
                            loadingAnimation.setDuration(1000L);
                            loadingAnimation.setInterpolator(new LinearInterpolator());
                            loadingAnimation.setRepeatCount(-1);
                            loadingImg.setVisibility(View.VISIBLE);
                            loadingImg.startAnimation(loadingAnimation);



                            if(getContext() != null)
                            {
                                // The spinner stays visible until the image load reports it has
                                // loaded.
                                ImageUtils.with(getContext()).load(finalUrl).listener(new DrawableLoadCallback() {
                                    @Override
                                    public void onLoaded(Object resource, String tag) {
                                        loadingImg.clearAnimation();
                                        loadingImg.setVisibility(View.INVISIBLE);
                                        if(loadingAnimation != null)
                                            loadingAnimation.cancel();
                                        loadingAnimation = null;
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                }).into(testImg);

                                clothName.setVisibility(View.VISIBLE);
                                clothName.setText("获得" + finalAwardName);
                                // The image grows from 0 to full size about its centre in 100 ms
                                // and fades in over 300 ms. fillAfter keeps the final, fully shown
                                // state.
                                ScaleAnimation awardAnim = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
                                awardAnim.setDuration(100L);

                                AlphaAnimation awardAlphaAnim = new AlphaAnimation(0.0F, 1.0F);
                                awardAlphaAnim.setDuration(300L);

                                contentAnimation.addAnimation(awardAlphaAnim);
                                contentAnimation.addAnimation(awardAnim);
                                contentAnimation.setInterpolator(new AccelerateInterpolator());
                                contentAnimation.setFillAfter(true);
                                testImg.startAnimation(contentAnimation);
                            }
                        }
                    });
                    // Advanced right after posting, before the posted runnable runs, which is safe
                    // because the runnable uses only the captured finals.
                    awardIndex++;
                }
            }
        };

        // A java.util.Timer that has been cancelled rejects new tasks, so a Timer left null by an
        // earlier run must be recreated before scheduling.
        if(timer == null)
            timer = new Timer();

        // First tick after 700 ms, then one every 1500 ms.
        timer.schedule(awardTask, 700, 1500);
    }

    /**
     * Spins the view clockwise about its centre, one turn per 4 s, repeating without end, once the
     * view has been laid out.
     */
    private void startRotation(final ImageView imageView)
    {
        imageView.post(new Runnable() {

            @Override
            public final void run()
            {
                upgradeBgAnimation = new RotateAnimation(0.0F, 360F, 1, 0.5F, 1, 0.5F);
                upgradeBgAnimation.setDuration(4000L);
                upgradeBgAnimation.setRepeatCount(-1);
                upgradeBgAnimation.setInterpolator(new LinearInterpolator());
                imageView.startAnimation(upgradeBgAnimation);
            }

        });
    }

    /**
     * Stops the particle systems as well as closing the dialog; onDestroyView repeats the stop for
     * exits that skip this method.
     */
    @Override
    public void dismiss()
    {
        super.dismiss();
        if(startParticles != null)
            startParticles.stop();
        if(crossParticles != null)
            crossParticles.stop();
        if(bubbleParticles != null)
            bubbleParticles.stop();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        super.onDismiss(dialogInterface);
        if(dismissListener != null)
            dismissListener.onDismissed();
    }

    /**
     * Bound to the get button; it only closes the dialog, and dismissListener then runs from
     * onDismiss.
     */
    @OnClick({2131493593})
    void getCloth(){
        dismiss();
    }

    @Override
    protected final boolean isDismissOnTouchOutside()
    {
        return !dismissBlocked;
    }

    @Override
    protected final boolean isBlurEnabled()
    {
        return false;
    }

    /**
     * Cancels the timer so no further ticks post to views that are gone, and tells EventBus
     * subscribers that the award display has closed.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
            if(startParticles != null)
            startParticles.stop();
        if(crossParticles != null)
            crossParticles.stop();
        if(bubbleParticles != null)
            bubbleParticles.stop();
        EventBus.getDefault().post(new AwardDisplayDismissEvent());
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
