/*
 * Shows a full-screen award dialog that reveals the awards in signAward one at a time, over
 * rotating light images and particle bursts, and then lets the user capture and share the screen.
 * Callers must set sourceBitmap before the view is created and signAward before onStart, because
 * both are read without null checks. onStart disables the share button and starts a Timer whose
 * background ticks post each reveal to the UI thread. After the last award, enableBtnHandler turns
 * the button back on. The share button builds shareBitmap, and this dialog, as ShareListener,
 * saves it or releases it when sharing ends.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.model.event.PrizeDrawDrawDismissEvent;
import com.ralrelio.xiaodupi.model.sign.SignAward;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ImageSizeUtil;
import unnamed.BaseDialogFragment;
import unnamed.BitmapUtils;
import unnamed.DensityUtil;
import unnamed.DrawableLoadCallback;
import de.greenrobot.event.EventBus;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.SoundPlayer;

public class PrizeDrawAwardDialog extends BaseDialogFragment implements ShareListener {
    @BindView(2131495108)
    RelativeLayout emitBg;
    @BindView(2131495068)
    ImageView testImg;
    @BindView(2131495608)
    ImageView upgradeBgLight;
    @BindView(2131493294)
    TextView clothName;
    @BindView(2131495049)
    ImageView signCircle;
    @BindView(2131495052)
    ImageView signSquare;
    @BindView(2131494223)
    ImageView loadingImg;
    @BindView(2131493593)
    ScaleButton getBtn;
    @BindView(2131493985)
    RoundImageView ivPrizeDraw;
    @BindView(2131494124)
    ScaleButton leftBtn;
    @BindView(2131494888)
    RelativeLayout rootView;
    @BindView(2131494817)
    RelativeLayout rlPrizeDraw;

    private RotateAnimation bgLightAnimation;
    private Timer awardTimer = new Timer();
    private int awardIndex = 0;
    private DPParticleSystem startParticles;
    private DPParticleSystem crossParticles;
    private DPParticleSystem bubbleParticles;


    /**
     * Read from the Timer thread on every tick; its awards list decides how many reveals run
     * before the share button is enabled.
     */
    public SignAward signAward;
    public Bitmap shareBitmap;
    /**
     * Scaled for the header image and also drawn as the bottom layer of the share image, so it
     * must stay valid until sharing.
     */
    public Bitmap sourceBitmap;

    @Override
    protected boolean isBlurEnabled()
    {
        return false;
    }

    /**
     * Outside touches do not close the dialog, so it closes only through the buttons or the back
     * key.
     */
    @Override
    protected boolean isDismissOnTouchOutside()
    {
        return false;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.dialog_sign_get_award;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fixes the height at 100dp and keeps the aspect ratio: at density 3, h = 300, and a
        // 400x200 source gives w = (300/200)*400 = 600.
        int h = DensityUtil.dpToPx(getContext(), 100);
        int w = (int)(((float)h/sourceBitmap.getHeight()) * sourceBitmap.getWidth());
        Bitmap decodedByte = Bitmap.createScaledBitmap(sourceBitmap, w, h, false);
        ivPrizeDraw.setImageBitmap(decodedByte);
        leftBtn.setBackgroundResource(R.drawable.common_icon_fanhui);
        // The back key posts the same dismiss event as the left button; returning false lets the
        // dialog still handle the key itself.
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK)
                {
                    EventBus.getDefault().post(new PrizeDrawDrawDismissEvent());
                }
                return false;
            }
        });
        getBtn.setText("        截图分享        ");
        // The colour is #AARRGGBB, so the leading e6 (230 of 255) makes the background mostly
        // opaque.
        rootView.setBackgroundColor(Color.parseColor("#e68192fe"));
        rlPrizeDraw.setVisibility(View.VISIBLE);
        // Rounds the prize image corners with a 3dp radius.
        ivPrizeDraw.setRectAdius(DensityUtil.dpToPx(getContext(), 3));
    }

    /**
     * A no-argument Handler is tied to the looper of the thread that builds the dialog, which lets
     * the Timer thread hand off the button change.
     */
    private Handler enableBtnHandler = new Handler()
    {
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            getBtn.setEnabled(true);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Stays disabled until every award has been shown; the timer's final tick re-enables it.
        getBtn.setEnabled(false);
        startBgRotate(this.upgradeBgLight);
        startBgRotate(this.signCircle);
        final ImageView view = this.signSquare;
        // Posted so the animation starts after layout. It turns from 360 to 0, the opposite way to
        // the two lights, at 4 seconds per turn.
        view.post(new Runnable() {
            @Override
            public void run() {
                PrizeDrawAwardDialog.this.signSquareAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                PrizeDrawAwardDialog.this.signSquareAnimation.setDuration(4000);
                PrizeDrawAwardDialog.this.signSquareAnimation.setRepeatCount(Animation.INFINITE);
                PrizeDrawAwardDialog.this.signSquareAnimation.setInterpolator(new LinearInterpolator());
                view.startAnimation(PrizeDrawAwardDialog.this.signSquareAnimation);
            }
        });
        emitBg.post(new Runnable() {
            @Override
            public void run() {
                // getX/getY are relative to the parent, so all three emitters start at the centre
                // of the award image. The post makes sure the image has been laid out and has a
                // size.
                int l = (int)(testImg.getX() + testImg.getWidth() / 2);
                int r = (int)(testImg.getY() + testImg.getHeight() / 2);

                startParticles = new DPParticleSystem(PrizeDrawAwardDialog.this.getActivity(), R.drawable.upgrade_start, emitBg, "daily_task_upgrade_start.xml");
                startParticles.setPosition(l, r);
                startParticles.start();
                crossParticles = new DPParticleSystem(PrizeDrawAwardDialog.this.getActivity(), R.drawable.upgrade_cross, emitBg, "daily_task_upgrade_cross.xml");
                crossParticles.setPosition(l, r);
                crossParticles.start();
                bubbleParticles = new DPParticleSystem(PrizeDrawAwardDialog.this.getActivity(), R.drawable.level_over_point_blink, emitBg, "daily_task_upgrade_bubble.xml");
                bubbleParticles.setPosition(l, r);

                bubbleParticles.start();
            }
        });
        // With 3 awards, ticks at 700, 2200 and 3700 ms show awards 0, 1 and 2, and the tick at
        // 5200 ms stops the timer. An empty list enables the button on the first tick.
        TimerTask timerTask = new TimerTask()
        {
            public void run() {

                // Runs on the Timer thread, so no view is touched directly here; UI work goes
                // through testImg.post or the handler.
                if (awardIndex == signAward.awards.size()) {
                    awardTimer.cancel();
                    awardTimer = null;
                    enableBtnHandler.sendEmptyMessage(0);
                } else {
                    String img = signAward.awards.get(awardIndex).imageLage;

                    // The large image is preferred, and a null or empty one falls back to the
                    // normal image URL.
                    if (img == null || img.equals(""))
                        img = signAward.awards.get(awardIndex).image;

                    final String imgUrl = img;
                    final String name = signAward.awards.get(awardIndex).name;

                    // After the dialog is detached, the context is null, so sound and UI are
                    // skipped but the index still advances.
                    if (getContext() != null) {
                        SoundPlayer.getInstance().playSound(getContext(), R.raw.task_get_award);
                        testImg.post(new Runnable()
                        {
                            public final void run()
                            {
                                // Reuses a spinner that is still running from an earlier load;
                                // onLoaded sets it to null once its image arrives.
                                if (loadingAnimation == null)
                                    loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                loadingAnimation.setDuration(1000);
                                loadingAnimation.setInterpolator(new LinearInterpolator());
                                loadingAnimation.setRepeatCount(Animation.INFINITE);
                                loadingImg.setVisibility(View.VISIBLE);
                                loadingImg.startAnimation(loadingAnimation);

                                ImageUtils.with(getContext()).
                                        load(imgUrl).
                                        listener(
                                                new DrawableLoadCallback()
                                                {
                                                    public void onStart()
                                                    {
                                                    }

                                                    // Hides the spinner only when the image has loaded.
                                                    public void onLoaded(Object bitmap, final String url)
                                                    {
                                                        loadingImg.clearAnimation();
                                                        loadingImg.setVisibility(View.INVISIBLE);

                                                        loadingAnimation.cancel();
                                                        loadingAnimation = null;
                                                    }
                                                }).
                                        into(testImg);

                                clothName.setVisibility(View.VISIBLE);
                                clothName.setText("获得" + name);

                                // Grows from nothing at the centre over 100ms while fading in over
                                // 300ms; setFillAfter keeps the final full, opaque state.
                                ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                sa.setDuration(100);

                                AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);//渐变的效果
                                aa.setDuration(300);//设置动画的时长

                                prizeAnimationSet.addAnimation(aa);
                                prizeAnimationSet.addAnimation(sa);
                                prizeAnimationSet.setInterpolator(new AccelerateInterpolator());
                                prizeAnimationSet.setFillAfter(true);

                                testImg.startAnimation(prizeAnimationSet);
                            }
                        });
                    }
                    awardIndex++;
                }
            }
        };
        // The timer is set to null when the reveals finish or on dismiss, so a later onStart needs
        // a new one.
        if (this.awardTimer == null)
            this.awardTimer = new Timer();
        this.awardTimer.schedule(timerTask, 700, 1500);
    }

    /**
     * Posted so rotation starts after the view is attached. Each call overwrites bgLightAnimation,
     * so the field holds whichever run came last.
     */
    private void startBgRotate(final ImageView imageView)
    {
        imageView.post(new Runnable()
        {
            public void run()
            {
                PrizeDrawAwardDialog.this.bgLightAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                PrizeDrawAwardDialog.this.bgLightAnimation.setDuration(4000);
                PrizeDrawAwardDialog.this.bgLightAnimation.setRepeatCount(Animation.INFINITE);
                PrizeDrawAwardDialog.this.bgLightAnimation.setInterpolator(new LinearInterpolator());
                imageView.startAnimation(PrizeDrawAwardDialog.this.bgLightAnimation);
            }
        });
    }

    @Override
    public void dismiss()
    {
        // The particle systems exist only once emitBg's posted runnable has run, so they are
        // null-checked in case the dialog closes first.
        super.dismiss();
        if (this.startParticles != null)
            this.startParticles.stop();
        if (this.crossParticles != null)
            this.crossParticles.stop();
        if (this.bubbleParticles != null)
            this.bubbleParticles.stop();
        if (this.awardTimer != null) {
            this.awardTimer.cancel();
            this.awardTimer = null;
        }
    }

    RotateAnimation loadingAnimation;
    RotateAnimation signSquareAnimation;
    AnimationSet prizeAnimationSet = new AnimationSet(true);

    @OnClick({2131493593})
    void getCloth() {
        // Both buttons are hidden only for the capture, so they do not appear in the shared image.
        getBtn.setVisibility(View.INVISIBLE);
        leftBtn.setVisibility(View.INVISIBLE);
        //截取根布局，再与本地图片合成分享图
        Bitmap bitmap = ImageSizeUtil.captureView(rootView);
        getBtn.setVisibility(View.VISIBLE);
        leftBtn.setVisibility(View.VISIBLE);
        // The share image takes the capture's size. sourceBitmap is drawn at the top-left first,
        // and the capture is laid over it.
        shareBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888); // 创建一个相同大小的图片
        try {
            Canvas canvas = new Canvas(shareBitmap); // 创建一个画布
            canvas.drawBitmap(sourceBitmap, 0, 0, null);
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only shareBitmap is kept, so the capture is recycled right after compositing.
        bitmap.recycle();
        SoundPlayer.getInstance().playSound(getActivity(), R.raw.take_picture);
        // Offers six share targets; only PHOTO is handled locally in onShareTypeClicked.
        List<ShareType> shareTypes = new ArrayList<>();
        shareTypes.add(ShareType.QQ);
        shareTypes.add(ShareType.QQ_ZONE);
        shareTypes.add(ShareType.WECHAT);
        shareTypes.add(ShareType.WECHAT_GROUP);
        shareTypes.add(ShareType.WEIBO);
        shareTypes.add(ShareType.PHOTO);
        // Registers this dialog so ShareManager reports the chosen target and the end of sharing
        // back here.
        ShareManager.getInstance().setListener(this);
        ShareManager.getInstance().share(getActivity(), null, "我们00后的小世界，想知道就快进来吧~", "", R.drawable.icon_rect, null, null, shareBitmap, shareTypes, true, null);
    }

    @OnClick({2131494124})
    void clickLeftBtn()
    {
        // Posts the dismiss event before closing so listeners hear of it even though dismiss
        // follows.
        EventBus.getDefault().post(new PrizeDrawDrawDismissEvent());
        dismiss();
    }

    @Override
    public void onShareTypeClicked(ShareType type) {
        // The file name gets a millisecond timestamp, for example screenShot1700000000000.jpg, so
        // saves do not collide. If saving returns null, nothing further happens.
        if (type == ShareType.PHOTO) {
            String fileName = "screenShot" + System.currentTimeMillis() + ".jpg";
            String path = BitmapUtils.saveBitmap(shareBitmap, getContext(), fileName, null, null, false);
            if (path != null) {
                Uri uri = Uri.fromFile(new File(path));
                ArrayList<String> photoPaths = new ArrayList<>();
                photoPaths.add(uri.toString());
                Intent intent = new Intent(getContext(), PhotoPublishActivity.class);
                intent.putStringArrayListExtra("PHOTO_PATH_LIST", photoPaths);
                startActivity(intent);
                // Ends the share by hand after handing off to the publish screen, which recycles
                // shareBitmap.
                onShareEnd(ShareType.PHOTO);
            }
        }
    }

    @Override
    public void onShareEnd(ShareType type) {
        // Null-checked because sharing can end before any share image has been built.
        if (shareBitmap != null)
            shareBitmap.recycle();
    }
}
