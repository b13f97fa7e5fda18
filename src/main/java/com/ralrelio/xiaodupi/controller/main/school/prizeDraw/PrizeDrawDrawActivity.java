/*
 * Runs a prize-draw screen where the user either draws a stroke on a DrawView or holds an audio
 * button to trigger a draw request. onCreate sizes and starts the spinning rings, then wires the
 * guide overlay and the press-and-hold recording effect. A long enough stroke (onDrawEnd) or a
 * long enough press (ACTION_UP) leads to requestDraw. requestDraw captures a screenshot, plays a
 * loading zoom and posts the request, then shows the award dialog no sooner than 1.5 s after the
 * request started. isDrawing keeps a stroke and a recording from starting together, and resetDraw
 * clears it. When a PrizeDrawDrawDismissEvent arrives, the activity finishes, passing experience
 * data back only when more than one level gained it.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.level.LevelExp;
import com.ralrelio.component.base.model.mission.MissionExp;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.drawview.views.DrawView;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view.PrizeDrawAwardDialog;
import com.ralrelio.xiaodupi.model.event.PrizeDrawDrawDismissEvent;
import com.ralrelio.xiaodupi.model.event.PrizeDrawEvent;
import com.ralrelio.xiaodupi.model.mission.Award;
import com.ralrelio.xiaodupi.model.mission.CommonAward;
import com.ralrelio.xiaodupi.model.sign.SignAward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ImageSizeUtil;
import unnamed.BackActivity;
import unnamed.BaseHttpClient;
import unnamed.DensityUtil;
import unnamed.DrawMove;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class PrizeDrawDrawActivity extends BackActivity implements DrawView.DrawListener {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_outer)
    ImageView ivOuter;
    @BindView(R.id.iv_inner)
    ImageView ivInner;
    @BindView(R.id.iv_inner_in)
    ImageView ivInnerIn;
    @BindView(R.id.iv_centre)
    ImageView ivCentre;
    @BindView(R.id.draw_view)
    DrawView drawView;
    @BindView(R.id.tv_bottom_tips)
    TextView tvBottomTips;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;
    @BindView(R.id.audio_btn)
    ScaleButton audioBtn;
    @BindView(R.id.iv_record_rotate_light)
    ImageView ivRecordRotateLight;
    @BindView(R.id.iv_record_scale_light)
    ImageView ivRecordScaleLight;
    @BindView(R.id.iv_record_ball)
    ImageView ivRecordBall;
    @BindView(R.id.iv_wave1)
    ImageView ivWave1;
    @BindView(R.id.iv_wave2)
    ImageView ivWave2;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.rl_rounded)
    RelativeLayout rlRounded;
    @BindView(R.id.iv_loading_scale)
    ImageView ivLoadingScale;

    /**
     * Set on ACTION_DOWN of the audio button and read on ACTION_UP to measure how long it was
     * held.
     */
    long pressStartTime = 0;
    /**
     * Sent as channel_id in the draw request; read from the launching intent and may be null if
     * the extra is absent.
     */
    public String prizeDrawActivityId;
    public String costType;
    /**
     * Bitmap of rlRoot taken in requestDraw and handed to the award dialog as its source image.
     */
    Bitmap screenshot;

    /**
     * Start of the pending draw request; used to stretch the wait before the award dialog to at
     * least 1500 ms.
     */
    long requestStartTime = 0;
    /**
     * Runs the delayed award display off the UI thread; cancelled and nulled in onDestroy.
     */
    Timer timer = new Timer();

    boolean hasMultipleLevelExp = false;//是否有多个经验单位得到经验
    /**
     * Filled only when the response's award_info carries a non-null exp object; otherwise keeps
     * its last value.
     */
    MissionExp missionExp = null;
    /**
     * Replaced with a new list on every successful response; returned to the caller on dismiss
     * when it has more than one entry.
     */
    ArrayList<LevelExp> levelExps = null;

    /**
     * True while a stroke or an audio recording is in progress, or a request is pending; a new
     * audio press is ignored until resetDraw clears it.
     */
    boolean isDrawing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_prize_draw_draw);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        prizeDrawActivityId = getIntent().getStringExtra("PrizeDrawActivityId");
        costType = getIntent().getStringExtra("PrizeDrawCostType");

        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        // Makes the outer ring a square as tall as the screen, centred horizontally. For a
        // 1080x1920 screen the margins are (1080-1920)/2 = -420, so the ring overhangs both edges
        // by 420 px.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivOuter.getLayoutParams();
        layoutParams1.height = screenHeight;
        layoutParams1.width = screenHeight;
        layoutParams1.leftMargin = (screenWidth - screenHeight) / 2;
        layoutParams1.rightMargin = (screenWidth - screenHeight) / 2;
        ivOuter.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivInner.getLayoutParams();
        // The inner ring is scaled by the same factor on both axes and centred the same way. At a
        // height of 1920 it becomes 1614 px square, with margins of (1080-1614)/2 = -267.
        layoutParams2.height = (int) (screenHeight * 0.840625f);
        layoutParams2.width = (int) (screenHeight * 0.840625f);
        layoutParams2.leftMargin = (int) ((screenWidth - screenHeight * 0.840625f) / 2);
        layoutParams2.rightMargin = (int) ((screenWidth - screenHeight * 0.840625f) / 2);
        ivInner.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) ivCentre.getLayoutParams();
        layoutParams3.height = (int) (screenHeight * 0.38748738f);
        layoutParams3.width = (int) (screenHeight * 0.38748738f);
        layoutParams3.leftMargin = (int) ((screenWidth - screenHeight * 0.38748738f) / 2);
        layoutParams3.rightMargin = (int) ((screenWidth - screenHeight * 0.38748738f) / 2);
        ivCentre.setLayoutParams(layoutParams3);

        // The two rings turn in opposite directions, one full turn every 16 s, repeating forever.
        startRotateAnimation(ivOuter, true, 16000);
        startRotateAnimation(ivInner, false, 16000);

        // The inner glow grows from scale 0 to 10 while fading from 0.5 to 0 over 4 s, on a loop.
        startAlphaScaleAnimation(ivInnerIn, 0.5f, 0, 10, 4000);
        drawView.setOnDrawViewListener(this);
        // Sets the stroke width to 10 dp in pixels, so it looks the same on all densities.
        drawView.drawWidth = DensityUtil.dp2px(this, 10);

        SpannableString ss = new SpannableString("画阵或语音输入");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFFFFFF);
        // Colours only the third character (index 2 up to 3) of the tip text white.
        ss.setSpan(colorSpan, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBottomTips.setText(ss);


        // The guide overlay shows until the user taps it once; the tap stores the flag, so later
        // launches skip it.
        if (!PreferenceUtils.get(getApplicationContext(), "FinishPrizeDrawGuide", false)) {
            rlGuide.setVisibility(View.VISIBLE);
        }

        rlGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuide.setVisibility(View.INVISIBLE);
                PreferenceUtils.put(getApplicationContext(), "FinishPrizeDrawGuide", true);
            }
        });
        audioBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A press starts recording only when no stroke or recording is already active.
                    // It disables drawing so the two inputs cannot overlap. Returning true
                    // consumes the DOWN so the matching UP reaches this listener.
                    case MotionEvent.ACTION_DOWN:
                        leftButton.setVisibility(View.INVISIBLE);
                        if (!isDrawing) {
                            drawView.setTouchEnabled(false);
                            pressStartTime = System.currentTimeMillis();
                            rlRecord.setVisibility(View.VISIBLE);
                            startRotateAnimation(ivRecordRotateLight, false, 2000);
                            startScaleAnimation(ivRecordScaleLight, 3000);
                            // Posted so the sizes are read after layout; before that, getWidth on
                            // these views can still be 0.
                            ivRecordBall.post(new Runnable() {
                                @Override
                                public void run() {
                                    rlRounded.setVisibility(View.VISIBLE);
                                    // The wave window is the ball scaled by a fixed factor. For a
                                    // 218 px ball it is 157 px wide.
                                    int targetWidth = (int) (ivRecordBall.getWidth() * 0.7211009f);
                                    int targetHeight = (int) (ivRecordBall.getHeight() * 0.7211009f);
                                    int wavePic1Width = ivWave1.getWidth();
                                    int wavePic2Width = ivWave2.getWidth();

                                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rlRounded.getLayoutParams();
                                    layoutParams1.width = targetWidth;
                                    layoutParams1.height = targetHeight;
                                    rlRounded.setLayoutParams(layoutParams1);

                                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivWave1.getLayoutParams();
                                    // Wave 1 starts with its right edge flush to the window's
                                    // right edge. The animation then shifts it by (wave width -
                                    // window width), which brings its left edge to the window's
                                    // left, and REVERSE sweeps it back and forth. Wave 2 mirrors
                                    // this from the other side.
                                    layoutParams2.leftMargin = targetWidth - wavePic1Width;
                                    ivWave1.setLayoutParams(layoutParams2);

                                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) ivWave2.getLayoutParams();
                                    layoutParams3.rightMargin = targetWidth - wavePic2Width;
                                    ivWave2.setLayoutParams(layoutParams3);
                                    rlRounded.setBackgroundColor(Color.TRANSPARENT);

                                    TranslateAnimation translateAnimation = new TranslateAnimation(0, wavePic1Width - targetWidth, 0, 0);
                                    translateAnimation.setDuration(2000);
                                    translateAnimation.setInterpolator(new LinearInterpolator());
                                    translateAnimation.setRepeatCount(Animation.INFINITE);
                                    translateAnimation.setRepeatMode(Animation.REVERSE);
                                    ivWave1.setAnimation(translateAnimation);
                                    translateAnimation.start();
                                    TranslateAnimation translateAnimation1 = new TranslateAnimation(0, targetWidth - wavePic2Width, 0, 0);
                                    translateAnimation1.setDuration(2000);
                                    translateAnimation1.setInterpolator(new LinearInterpolator());
                                    translateAnimation1.setRepeatCount(Animation.INFINITE);
                                    translateAnimation1.setRepeatMode(Animation.REVERSE);
                                    ivWave2.setAnimation(translateAnimation1);
                                    translateAnimation1.start();
                                }
                            });
                            isDrawing = true;
                            return true;
                        }
                        break;

                    // Stops every recording animation. A hold longer than 1000 ms sends an audio
                    // draw. Anything shorter, for example 800 ms, calls resetDraw and shows a
                    // toast instead of sending a request.
                    case MotionEvent.ACTION_UP:
                        leftButton.setVisibility(View.VISIBLE);
                        long pressEndTime = System.currentTimeMillis();
                        long pressTime = pressEndTime - pressStartTime;
                        rlRecord.setVisibility(View.INVISIBLE);
                        ivRecordRotateLight.clearAnimation();
                        ivRecordScaleLight.clearAnimation();
                        ivWave1.clearAnimation();
                        ivWave2.clearAnimation();
                        if (pressTime > 1000) {
                            requestDraw("audio");
                        } else {
                            resetDraw();
                            ToastUtils.INSTANCE.showToast("时间太短啦");
                        }
                        return true;
                }
                return false;
            }
        });


        setSwipeBackEnable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Spins the view about its own centre, a full turn per duration, with linear timing and no
     * end. clockWise picks +360 or -360 degrees.
     */
    static void startRotateAnimation(ImageView ivTarget, boolean clockWise, long duration) {
        RotateAnimation rotateAnimation = null;
        if (clockWise) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setDuration(duration);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        ivTarget.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    /**
     * Runs a scale and a fade together on a loop. The view grows from scaleStart to scaleEnd
     * around its centre while alpha falls from alphaStart to 0, both over the same duration.
     */
    static void startAlphaScaleAnimation(ImageView targetView, float alphaStart, float scaleStart, float scaleEnd, long duration) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(scaleStart, scaleEnd, scaleStart, scaleEnd, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, 0);
        alphaAnimation.setDuration(duration);
        AnimationSet animationSet = new AnimationSet(true);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        targetView.setAnimation(animationSet);
        animationSet.start();
    }

    /**
     * Pulses the view from normal size to double around its centre, restarting each duration.
     */
    static void startScaleAnimation(ImageView targetView, long duration) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 2, 1, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        targetView.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Returns the screen to its idle state. It clears isDrawing and re-enables touch on the
     * DrawView. It also empties the stroke history, resets historyPosition to -1 and redraws, so
     * the old stroke disappears. It is used after a too-short stroke or press and after a failed
     * request.
     */
    void resetDraw() {
        isDrawing = false;
        drawView.setTouchEnabled(true);
        // clear the drawn strokes and notify the listener
        if (drawView.moveHistory != null) {
            drawView.moveHistory.clear();
            drawView.historyPosition = -1;
            drawView.invalidate();
            if (drawView.onDrawViewListener != null) {
                drawView.onDrawViewListener.onDrawCancel();
            }
        } else {
            drawView.invalidate();
        }
    }

    @Override
    public void onDrawStart() {
        // The back button is hidden while a stroke is drawn and shown again in onDrawEnd.
        leftButton.setVisibility(View.INVISIBLE);
        isDrawing = true;
    }

    @Override
    public void onDrawEnd() {
        leftButton.setVisibility(View.VISIBLE);
        // Measures only the first path of the first history entry. Only a path longer than 50 px
        // sends a picture draw request; a 30 px tap-like stroke is discarded through resetDraw.
        Path path = drawView.getDrawMoveHistory().get(0).paths.get(0);
        PathMeasure measure = new PathMeasure(path, false);
        float len = measure.getLength();
        if (len > 50) {
            requestDraw("picture");
        } else {
            resetDraw();
        }
    }

    @Override
    public void onDrawCancel() {
    }

    /**
     * type is either "audio" or "picture" and is sent as the request's type field. The flow is
     * screenshot, loading animation, POST, then a delayed award display.
     */
    void requestDraw(String type) {
        // The controls are hidden only while rlRoot is captured, so the screenshot shows just the
        // rings and stroke. For audio draws the centre image is shown just for the capture,
        // standing in for the absent stroke.
        leftButton.setVisibility(View.INVISIBLE);
        audioBtn.setVisibility(View.INVISIBLE);
        tvBottomTips.setVisibility(View.INVISIBLE);
        if (type.equals("audio")) {
            ivCentre.setVisibility(View.VISIBLE);
        }
        screenshot = ImageSizeUtil.getViewBitmap(rlRoot);
        if (type.equals("audio")) {
            ivCentre.setVisibility(View.INVISIBLE);
        }
        leftButton.setVisibility(View.VISIBLE);
        audioBtn.setVisibility(View.VISIBLE);
        tvBottomTips.setVisibility(View.VISIBLE);
        // Touch stays off until resetDraw runs on error. On success it stays off, and the activity
        // finishes once the award dialog is dismissed.
        drawView.setTouchEnabled(false);


        ivLoadingScale.setVisibility(View.VISIBLE);
        // Zooms the loading image to 5x over 1.5 s and holds the final frame through setFillAfter.
        // The delay below makes sure this finishes before the award appears.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 5, 1, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1500);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setFillAfter(true);
        ivLoadingScale.setAnimation(scaleAnimation);
        scaleAnimation.start();

        requestStartTime = System.currentTimeMillis();

        HashMap<String, String> map = new HashMap<>();
        map.put("channel_id", prizeDrawActivityId);
        map.put("type", type);
        map.put("cost_type", costType);

        postHTTPData("xdpInteraction/receiveLuckyDraw", map, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                final JSONObject response = (JSONObject) data;

                long requestEndTime = System.currentTimeMillis();
                long requestTime = requestEndTime - requestStartTime;

                // Pads the wait up to 1500 ms from the request start. A 400 ms response waits
                // another 1100 ms, and a 2000 ms response is shown at once.
                long delayTime = 0;
                if (requestTime > 1500) {
                    delayTime = 0;
                } else {
                    delayTime = 1500L - requestTime;
                }
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the timer's thread, so all view and dialog work is
                        // moved back to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject awardInfoObj = response.optJSONObject("award_info");
                                CommonAward commonAward = new CommonAward(PrizeDrawDrawActivity.this, awardInfoObj);
                                // Builds the dialog's list in this order: clothes awards, then
                                // consumables, then gold, experience and health entries, each
                                // added only when its amount is above zero.
                                SignAward signAward = new SignAward();
                                signAward.awards.addAll(commonAward.clothesAwards);
                                signAward.awards.addAll(commonAward.consumableAwards);
                                if (commonAward.gold > 0) {
                                    String logoUrl = "drawable://" + R.drawable.award_pic_gold;
                                    String desc = "肚皮糖X" + commonAward.gold;
                                    Award award = new Award(logoUrl, desc);
                                    signAward.awards.add(award);
                                    // Adds the awarded gold to the locally stored balance right
                                    // away, so other screens see the new total without another
                                    // fetch.
                                    final int userGoldBeforeRecharge = UserManager.INSTANCE.getUser(PrizeDrawDrawActivity.this).gold;
                                    UserManager.INSTANCE.setGold(userGoldBeforeRecharge + commonAward.gold, PrizeDrawDrawActivity.this);
                                }
                                if (commonAward.exp > 0) {
                                    String logoUrl = "drawable://" + R.drawable.award_pic_exp;
                                    String desc = "经验X" + commonAward.exp;
                                    Award award = new Award(logoUrl, desc);
                                    signAward.awards.add(award);
                                }
                                if (commonAward.hp > 0) {
                                    String logoUrl = "drawable://" + R.drawable.award_pic_hp;
                                    String desc = "健康值X" + commonAward.hp;
                                    Award award = new Award(logoUrl, desc);
                                    signAward.awards.add(award);
                                }

                                PrizeDrawAwardDialog dialog = new PrizeDrawAwardDialog();
                                dialog.signAward = signAward;
                                dialog.enabledFlag = true;
                                dialog.sourceBitmap = screenshot;
                                dialog.show(getSupportFragmentManager(), "award");

                                // Reports what the draw cost. A non-zero cost_gold is reported as
                                // gold; otherwise cost_ticket is reported as tickets, even when it
                                // is also 0.
                                if (response.optInt("cost_gold") != 0) {
                                    EventBus.getDefault().post(new PrizeDrawEvent("gold", response.optInt("cost_gold")));
                                } else {
                                    EventBus.getDefault().post(new PrizeDrawEvent("ticket", response.optInt("cost_ticket")));
                                }

                                // Each entry of exp_info becomes a LevelExp. The list, possibly
                                // empty, is stored on the user even when the response has no
                                // exp_info.
                                JSONArray expInfoArray = awardInfoObj.optJSONArray("exp_info");
                                levelExps = new ArrayList<>();
                                if (expInfoArray != null && expInfoArray.length() > 0) {
                                    for (int i = 0; i < expInfoArray.length(); i++) {
                                        LevelExp levelExp = new LevelExp(PrizeDrawDrawActivity.this, expInfoArray.optJSONObject(i));
                                        levelExps.add(levelExp);
                                    }
                                }
                                UserManager.INSTANCE.setLevelExps(levelExps, PrizeDrawDrawActivity.this);

                                if (!awardInfoObj.isNull("exp")) {
                                    JSONObject expObj = awardInfoObj.optJSONObject("exp");
                                    missionExp = new MissionExp(PrizeDrawDrawActivity.this, expObj);
                                }

                                // The flag is only ever set here, never cleared, and decides in
                                // onEvent whether results are returned to the caller.
                                if (levelExps.size() > 1) {
                                    hasMultipleLevelExp = true;
                                }
                            }
                        });

                    }
                }, delayTime);
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError requestError) {
                // On failure the stroke is cleared and drawing re-enabled, and the loading zoom is
                // hidden and stopped, so the user can try again.
                resetDraw();
                ivLoadingScale.setVisibility(View.INVISIBLE);
                ivLoadingScale.clearAnimation();
            }
        });
    }

    /**
     * Called by EventBus when the award dialog signals dismissal. RESULT_OK with the mission and
     * level experience is set only when several levels gained experience; the screen always
     * closes.
     */
    public void onEvent(PrizeDrawDrawDismissEvent event) {
        if (hasMultipleLevelExp) {
            Intent intent = new Intent();
            intent.putExtra("DrawMissionExp", missionExp);
            intent.putExtra("DrawLevelExps", levelExps);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
