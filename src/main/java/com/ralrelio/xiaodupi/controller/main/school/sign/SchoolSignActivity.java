/*
 * Runs the monthly check-in screen: it loads this month's check-in record from the server and
 * feeds it into the calendar view, the title line and up to six award progress views. From there
 * the user can claim awards and request make-up check-ins for missed days. On non-tablet channels
 * the progress views tilt with the gravity or accelerometer reading between onResume and onPause.
 * The load callback sets signInfo, todaySigned and serverDay, which onSignClick reads later to
 * decide whether to ask for a make-up quote. requestRetroactive stores that quote in retroactive,
 * and signRetroactive submits it, so a quote must be loaded before signRetroactive runs.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.MyScrollView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.RecipeAwardEncourageDialog;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignCalendarItemView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignProgressView;
import com.ralrelio.xiaodupi.controller.main.school.view.SchoolMonthView;
import com.ralrelio.xiaodupi.model.event.SignCheckedUpdateEvent;
import com.ralrelio.xiaodupi.model.sign.LevelMonthSignIn;
import com.ralrelio.xiaodupi.model.sign.LevelNowMonthSignIn;
import com.ralrelio.xiaodupi.model.sign.LevelSignAward;
import com.ralrelio.xiaodupi.model.sign.Retroactive;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import unnamed.AutoDismissTipsDialog;
import unnamed.AwardDialogs;
import unnamed.BackActivity;
import unnamed.BadgeManager;
import unnamed.ChannelUtil;
import unnamed.DateFormatter;
import unnamed.DialogUtils;
import unnamed.RequestManager;
import unnamed.LevelNowMonthSignInModel;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ModelData;
import unnamed.SingleClick;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.GuideUtils;

/**
 * Acts as its own listener for sensor readings, award progress taps, calendar light effects and
 * tips dialog buttons, so every callback writes to the same fields.
 */
public class SchoolSignActivity extends BackActivity implements SensorEventListener, SignProgressView.AwardListener, SchoolMonthView.SignLightListener, BaseTipsDialog.ButtonClickListener {
    @BindView(R.id.sign_progress_view_1)
    SignProgressView progressView1;
    @BindView(R.id.sign_progress_view_2)
    SignProgressView progressView2;
    @BindView(R.id.sign_progress_view_3)
    SignProgressView progressView3;
    @BindView(R.id.sign_progress_view_4)
    SignProgressView progressView4;
    @BindView(R.id.sign_progress_view_5)
    SignProgressView progressView5;
    @BindView(R.id.sign_progress_view_6)
    SignProgressView progressView6;
    @BindView(R.id.ball_light1)
    ImageView ballLight1;
    @BindView(R.id.ball_light2)
    ImageView ballLight2;
    @BindView(R.id.ball_light3)
    ImageView ballLight3;
    @BindView(R.id.ball_light4)
    ImageView ballLight4;
    @BindView(R.id.ball_light5)
    ImageView ballLight5;
    @BindView(R.id.ball_light6)
    ImageView ballLight6;
    @BindView(R.id.gift_bag_btn)
    ScaleButton giftBagBtn;


    /**
     * The six progress views in layout order; list index equals award index and the channelId
     * passed to onLightEffect.
     */
    private List<SignProgressView> progressViews;
    /**
     * Glow images indexed the same way as progressViews, so ballLights.get(i) belongs to progress
     * view i.
     */
    private List<ImageView> ballLights;

    private SensorManager sensorManager;
    private Sensor motionSensor;
    /**
     * Set only for the channels listed in onCreate; when true, sensorManager stays null and
     * onResume and onPause skip every sensor call.
     */
    private boolean isTablet;
    /**
     * Last accelerometer x reading taken while the device was not lying nearly flat; it stays 0
     * until such a reading arrives.
     */
    private float lastX;
    private float lastY;
    private TranslateAnimation arrowAnimation;//奖励箭头来回移动的动画
    @BindView(R.id.sign_award_layout)
    RelativeLayout signAwardLayout;
    @BindView(R.id.month_view)
    SchoolMonthView monthView;
    @BindView(R.id.item_img)
    ImageView itemImg;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.award_arrow)
    ImageView awardArrow;
    @BindView(R.id.lock_img)
    ImageView lockImg;
    @BindView(R.id.sign_free_times)
    TextView signFreeTimes;
    @BindView(R.id.iv_recipe_award_bg)
    ImageView ivSignLight;
    /**
     * Start as the server-corrected date and are overwritten with the make-up date in
     * signRetroactive.
     */
    private int selectedYear;
    private int selectedMonth;
    @BindView(R.id.scroll_view_currentMonth)
    MyScrollView scrollViewCurrentMonth;
    @BindView(R.id.retrocative_btn)
    ScaleButton retrocativeBtn;
    @BindView(R.id.text_title_medium)
    TextView textTitleMedium;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    @BindView(R.id.gift_bag_new_iv)
    ImageView giftBagNewIV;

    /**
     * Day of month from the device clock, used to mark the calendar and to work out todaySigned.
     */
    int today;
    int selectedDay;
    /**
     * Day of month from the server-corrected clock; onSignClick compares it with the check-in
     * count.
     */
    int serverDay;
    boolean todaySigned = false;
    @BindView(R.id.summary_text)
    TextView summaryText;

    /**
     * Null until the load request answers; onSignClick returns early while it is null.
     */
    LevelNowMonthSignIn signInfo;

    /**
     * Latest make-up quote from requestRetroactive; signRetroactive reads its date, day and cost.
     */
    private Retroactive retroactive;

    /**
     * Returned by getBadgeImgMap so the base class draws the gift-bag badge on this layout's image
     * view.
     */
    private Map<BadgeManager.BadgeType, Integer> badgeImgMap = new HashMap<BadgeManager.BadgeType, Integer>() {
        {
            put(BadgeManager.BadgeType.SIGN_GIFT_BAG, R.id.iv_sign_in_gift_bag_new);

        }
    };

    /**
     * Lets code holding only the activity record that today is now checked in, so a later
     * onSignClick expects one more check-in.
     */
    static void markTodaySigned(SchoolSignActivity activity) {
        activity.todaySigned = true;
    }

    // 刷新签到标题和奖励进度
    static void refreshSignTitleAndProgress(SchoolSignActivity activity) {
        // Needs signInfo to be loaded, since both calls read it.
        activity.refreshSignTitle();
        activity.showAwardProgress(activity.signInfo.awards, activity.signInfo.checkTimes);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            // atan2(y, x) minus π/2 is the tilt of gravity away from the device's vertical axis,
            // and negating it turns the views back to upright. Upright phone (0, 9.8): atan2 =
            // π/2, radian 0, rotation 0°. Phone on its side (9.8, 0): atan2 = 0, radian −π/2,
            // rotation 90°.
            double radian = Math.atan2(event.values[1], event.values[0]) - Math.PI / 2;
            progressView1.setRotation(-(float) Math.toDegrees(radian));
            progressView2.setRotation(-(float) Math.toDegrees(radian));
            progressView3.setRotation(-(float) Math.toDegrees(radian));
            progressView4.setRotation(-(float) Math.toDegrees(radian));
            progressView5.setRotation(-(float) Math.toDegrees(radian));
            progressView6.setRotation(-(float) Math.toDegrees(radian));
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float accelX = event.values[0];
            float accelY = event.values[1];
            float accelZ = event.values[2];
            // With the device nearly flat, almost all gravity is on z and x/y are mostly noise, so
            // the last good x/y is kept to stop the views from spinning.
            if (Math.abs(accelZ) < 9.5) {
                lastX = accelX;
                lastY = accelY;
            }
            // Before any usable reading lastX and lastY are both 0, so atan2 gives 0 and the views
            // rotate by 90°.
            double radian = Math.atan2(lastY, lastX) - Math.PI / 2;
            progressView1.setRotation(-(float) Math.toDegrees(radian));
            progressView2.setRotation(-(float) Math.toDegrees(radian));
            progressView3.setRotation(-(float) Math.toDegrees(radian));
            progressView4.setRotation(-(float) Math.toDegrees(radian));
            progressView5.setRotation(-(float) Math.toDegrees(radian));
            progressView6.setRotation(-(float) Math.toDegrees(radian));
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_school_sign);
        super.onCreate(savedInstanceState);
        // ButterKnife looks views up in the content view, so it has to run after setContentView.
        ButterKnife.bind(this);
        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);

        // These channel names mark tablet builds, which skip all tilt handling.
        switch (ChannelUtil.getChannel(this)) {
            case "bbk":
            case "readboytablet":
            case "nuoyazhoutablet":
            case "huaweitablet":
                isTablet = true;
                break;
            default:
                break;
        }
        if (!isTablet) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // Prefers the gravity sensor and falls back to the raw accelerometer; onSensorChanged
            // handles both types.
            motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            if (motionSensor == null) {
                motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
        }

        Date date = new Date();
        // The pattern does not zero-pad, so the third part is a plain day such as "7", which
        // parses to 7.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
        String dateStr = simpleDateFormat.format(date);
        String[] parts = dateStr.split("-");
        today = Integer.parseInt(parts[2]);


        progressViews = new ArrayList<>();
        progressViews.add(progressView1);
        progressViews.add(progressView2);
        progressViews.add(progressView3);
        progressViews.add(progressView4);
        progressViews.add(progressView5);
        progressViews.add(progressView6);

        ballLights = new ArrayList<>();
        ballLights.add(ballLight1);
        ballLights.add(ballLight2);
        ballLights.add(ballLight3);
        ballLights.add(ballLight4);
        ballLights.add(ballLight5);
        ballLights.add(ballLight6);

        // Waits 500 ms so the calendar grid is laid out and has screen coordinates; the null
        // checks cover a grid or adapter that is not ready yet.
        monthView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect buttonRect;
                if (monthView.gridLayout != null
                        && monthView.getAdapter() != null
                        && monthView.gridLayout.getChildAt(monthView.getAdapter().selectedDay) != null) {
                    SignCalendarItemView item = (SignCalendarItemView) monthView.gridLayout.getChildAt(monthView.getAdapter().selectedDay);
                    int[] location = new int[2];
                    item.getLocationOnScreen(location);
                    buttonRect = GuideUtils.getViewRect(retrocativeBtn);
                    // 日期格被补签按钮挡住时滚动到底部
                    if (location[1] + item.getHeight() > buttonRect.top) {
                        scrollViewCurrentMonth.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }

            }
        }, 500);
        XDPModelMethod requestModel = new XDPModelMethod("xdpInfo/getNewUserCheckDaily", null, JSONObject.class, LevelNowMonthSignInModel.class);
        postHTTPModelData(requestModel, true, true, new RequestManager.ModelCallback() {
            @Override
            public void onModelLoaded(ModelData model) {
                LevelNowMonthSignInModel signInModel = (LevelNowMonthSignInModel) model;
                signInfo = signInModel.levelNowMonthSignIn;
                // Copies the month, year, signed days and gold values into the LevelMonthSignIn
                // form that monthView.updateMonth takes.
                LevelMonthSignIn monthSignIn = new LevelMonthSignIn();
                monthSignIn.list = signInfo.signList;
                monthSignIn.currentMonth = signInfo.month;
                monthSignIn.currentYear = signInfo.year;
                monthSignIn.signGolds = signInfo.signGolds;
                monthView.updateMonth(today, monthSignIn);

                refreshSignTitle();

                // todaySigned turns true only if the signed-day list contains the device's day of
                // month.
                for (Integer sign : signInfo.signList) {
                    if (sign.intValue() == today) {
                        todaySigned = true;
                        break;
                    }
                }

                // Below the unlock level only the lock shows. Otherwise the free-count badge
                // appears only when the count is positive; at zero its visibility is left as the
                // layout set it.
                if (signInfo.myLevel < signInfo.fixCheckLevel) {
                    lockImg.setVisibility(View.VISIBLE);
                    signFreeTimes.setVisibility(View.GONE);
                } else {
                    lockImg.setVisibility(View.GONE);
                    if (signInfo.fixFreeNum > 0) {
                        signFreeTimes.setVisibility(View.VISIBLE);
                        signFreeTimes.setText("免费x" + signInfo.fixFreeNum);
                    }
                }

                // 按与服务器的时间差计算当前日期
                long timeInterval = PreferenceUtils.get(getApplicationContext(), "PreferenceTimeDiff", 0L) * (long) 1000;
                long localTime = System.currentTimeMillis();
                // The stored difference is in seconds, so it is multiplied by 1000 before being
                // added to the local milliseconds. A difference of 3600 puts the server clock one
                // hour ahead, which can move it to the next day near midnight.
                long serverTime = timeInterval + localTime;
                Date date = new Date(serverTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
                String dateStr = simpleDateFormat.format(date);
                String[] parts = dateStr.split("-");
                serverDay = Integer.parseInt(parts[2]);

                // Runs after monthView.updateMonth, and showAwardProgress reads the adapter's
                // daysInMonth.
                showAwardProgress(signInfo.awards, signInfo.checkTimes);
            }

        }, null, true);

        // Pulses the gift button from 1.0 to 1.08 and back over 3 s; a repeat count of -1 repeats
        // forever until cancel.
        scaleXAnimator = ObjectAnimator.ofFloat(giftBagBtn, "scaleX", 1.0f, 1.08f, 1.0f);
        scaleYAnimator = ObjectAnimator.ofFloat(giftBagBtn, "scaleY", 1.0f, 1.08f, 1.0f);
        scaleXAnimator.setDuration(3000).setRepeatCount(-1);
        scaleYAnimator.setDuration(3000).setRepeatCount(-1);

        // The pulse plays only while the gift-bag badge count is positive.
        int count = BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.SIGN_GIFT_BAG);
        if (count > 0) {
            scaleXAnimator.start();
            scaleYAnimator.start();
        } else {
            scaleXAnimator.cancel();
            scaleYAnimator.cancel();
        }
        monthView.signLightListener = this;

        // 按与服务器的时间差计算当前日期
        long timeInterval = PreferenceUtils.get(getApplicationContext(), "PreferenceTimeDiff", 0L) * (long) 1000;
        long localTime = System.currentTimeMillis();
        long serverTime = timeInterval + localTime;
        Date date2 = new Date(serverTime);
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-M-d");

        String dateStr2 = formatter1.format(date2);
        String[] parts2 = dateStr2.split("-");
        // Repeats the server-corrected date calculation right away, so the selected fields are set
        // before the load response arrives.
        selectedDay = Integer.parseInt(parts2[2]);
        selectedYear = Integer.parseInt(parts2[0]);
        selectedMonth = Integer.parseInt(parts2[1]);

        // When the corrected date falls on a different day from the device clock, the alert shows
        // the date the check-in will actually count for.
        if (!DateFormatter.isSameDay(date2, new Date())) {
            DialogUtils.showAlert(this, "签到不对啦", "手机时间不对,你实际要签到的时间是" + DateFormatter.format(date2, false), null);
        }
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // A per-user flag, keyed by "forbidden_benefit" plus the user id; INVISIBLE hides the
        // button but keeps its layout space.
        boolean isForbiddenGiftBag = PreferenceUtils.get(this, "forbidden_benefit" + UserManager.INSTANCE.getUser(this).userId, false);
        if (isForbiddenGiftBag) {
            giftBagBtn.setVisibility(View.INVISIBLE);
        } else {
            giftBagBtn.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!isTablet) {
            // Paired with the unregister in onPause, so sensor readings arrive only while the
            // screen is in front.
            sensorManager.registerListener(this, motionSensor, SensorManager.SENSOR_DELAY_GAME);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isTablet) {
            sensorManager.unregisterListener(this);
        }
    }

    void refreshSignTitle() {
        String timeStr = "";
        // Pads the count to two digits: 7 becomes "07" and 12 stays "12".
        if (signInfo.checkTimes < 10) {
            timeStr = "0" + signInfo.checkTimes;
        } else {
            timeStr = signInfo.checkTimes + "";
        }
        String summaryTextStr = signInfo.month + "月礼包  签到  " + timeStr + "  天";
        SpannableString spannableString = new SpannableString(summaryTextStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFD34F"));
        // The span colours the first occurrence of the count text in the summary.
        int start = summaryTextStr.indexOf(timeStr);
        int end = summaryTextStr.indexOf(timeStr) + timeStr.length();
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTitleMedium.setText(spannableString);
    }


    /**
     * Lays award i onto progress view i and hides the rest. With 4 awards, views 0 to 3 are shown
     * and views 4 and 5 are set GONE. Every view gets this activity as its award listener.
     */
    private void showAwardProgress(List<LevelSignAward> awards, int signTimes) {
        int index = 0;
        for (LevelSignAward award : awards) {
            SignProgressView progressView = progressViews.get(index);
            progressView.setVisibility(View.VISIBLE);
            progressView.setAwardListener(this);
            progressView.setSignData(award, index, signTimes);
            // The day label is skipped for the full-attendance award (threshold = days in the
            // month), which shows its image instead.
            if (award.checkTimes != monthView.getAdapter().daysInMonth) {
                progressView.setTimeText(award.checkTimes + "天");
            }
            index++;
        }
        if (awards.size() < 6) {
            for (int i = awards.size(); i < 6; ++i) {
                SignProgressView progressView = progressViews.get(i);
                progressView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLightEffect(final int channelId) {
        // Only the first award also gets the bouncing arrow, started 200 ms later. It moves by
        // standard_negative_16dp on both axes and reverses forever.
        if (channelId == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    arrowAnimation = new TranslateAnimation(0, getResources().getDimension(R.dimen.standard_negative_16dp), 0, getResources().getDimension(R.dimen.standard_negative_16dp));
                    arrowAnimation.setRepeatMode(TranslateAnimation.REVERSE);
                    arrowAnimation.setRepeatCount(-1);
                    arrowAnimation.setDuration(1000);
                    arrowAnimation.setInterpolator(new LinearInterpolator());
                    awardArrow.setAnimation(arrowAnimation);
                    arrowAnimation.startNow();
                    awardArrow.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
        // channelId doubles as the list index, so it has to be between 0 and 5.
        final ImageView ballLight = ballLights.get(channelId);
        // One full turn every 3 s around the image's centre, repeating until cleared in
        // onAwardReceive.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        ballLight.setVisibility(View.VISIBLE);
        ballLight.startAnimation(rotateAnimation);
    }

    @Override
    public void onAwardReceive(final int channelId, boolean isReceived, final SignProgressView progressView, final int index) {
        // An award already claimed only shows the "已获得" dialog; otherwise the claim is sent with
        // the award's channel_id.
        if (isReceived) {
            RecipeAwardEncourageDialog recipeAwardEncourageDialog = new RecipeAwardEncourageDialog();
            recipeAwardEncourageDialog.setAwardInfo(progressView.signAward.showAwardPic, progressView.signAward.showAwardName);
            recipeAwardEncourageDialog.tipsContent = "已获得";
            recipeAwardEncourageDialog.show(getSupportFragmentManager(), "encourageDialog");
        } else {
            Map<String, Integer> params = new HashMap<>();
            params.put("channel_id", channelId);
            postHTTPData("xdpInfo/getUserCheckDailyAward", params, null, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object res) {


                    // After a successful claim the glow for that award stops, and for index 0 the
                    // arrow stops too, undoing what onLightEffect started.
                    ballLights.get(index).clearAnimation();
                    ballLights.get(index).setVisibility(View.INVISIBLE);
                    if (index == 0) {
                        awardArrow.clearAnimation();
                        awardArrow.setVisibility(View.INVISIBLE);
                        if (arrowAnimation != null) {
                            arrowAnimation.cancel();
                        }
                    }
                    // Marks the award received both on the view's copy and in signInfo.awards, so
                    // later redraws and the posted event agree.
                    progressView.signAward.isReceived = 1;
                    signInfo.awards.get(index).isReceived = 1;
                    AwardDialogs.showAwardDialog(SchoolSignActivity.this, (JSONObject) res, -100, false);
                    EventBus.getDefault().post(new SignCheckedUpdateEvent(signInfo.awards, signInfo.checkTimes));
                }
            });
        }
    }


    //重写badge的ImageId图标
    @Override
    protected Map<BadgeManager.BadgeType, Integer> getBadgeImgMap() {
        // Swaps in this screen's badge image ids for the base class.
        return badgeImgMap;
    }

    @Override
    public void showSignLight(int clickedX, int clickedY) {
        // Scrolling is frozen while the light plays so it stays under the tapped cell, and turned
        // back on after 800 ms.
        scrollViewCurrentMonth.setScrollable(false);
        // Centres the image on the tap point: with a width of 200 and clickedX 500, X becomes 400.
        ivSignLight.setX(clickedX - ivSignLight.getWidth() / 2);
        ivSignLight.setY(clickedY - ivSignLight.getHeight() / 2);
        ivSignLight.setVisibility(View.VISIBLE);
        ivSignLight.setBackgroundResource(R.drawable.animation_sign_up_light);
        // The cast works because animation_sign_up_light is used as an animation-list background.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivSignLight.getBackground();
        animationDrawable.start();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSignLight.setVisibility(View.INVISIBLE);
                scrollViewCurrentMonth.setScrollable(true);
            }
        }, 800);
    }


    @OnClick(R.id.gift_bag_btn)
    void giftBagClick() {
        GiftBagDialogFragment giftBagDialogFragment = new GiftBagDialogFragment();
        giftBagDialogFragment.show(getSupportFragmentManager(), "SchoolSign");
    }

    @OnClick(2131493144)
    void signHistoryClick() {
        Intent intent = new Intent(this, HistorySignInActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Unregisters from the event bus and then stops the endless gift-button pulse.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        scaleXAnimator.cancel();
        scaleYAnimator.cancel();
    }


    @Override
    public void onProgressIncomplete(String checkTimes, LevelSignAward award) {
        // Tells the user how many total check-in days this award needs.
        RecipeAwardEncourageDialog recipeAwardEncourageDialog = new RecipeAwardEncourageDialog();
        recipeAwardEncourageDialog.setAwardInfo(award.showAwardPic, award.showAwardName);
        recipeAwardEncourageDialog.tipsContent = "累计签到" + checkTimes + "天可领取";
        recipeAwardEncourageDialog.show(getSupportFragmentManager(), "encourageDialog");
    }


    /**
     * Users below fixCheckLevel without VIP see a locked message. Otherwise checkTimes is compared
     * with the count expected if no day were missed: serverDay if today is signed, serverDay − 1
     * if not. For example, with serverDay 15 and today unsigned, 14 means nothing to make up,
     * while 12 asks for a quote.
     */
    public final static void onSignClick(SchoolSignActivity that) {
        if (that.signInfo == null) {
            return;
        }
        if (that.signInfo.myLevel < that.signInfo.fixCheckLevel && UserManager.INSTANCE.getUser(that).vipLevel <= 0) {
            BaseTipsDialog baseTipsDialog = new BaseTipsDialog(that, R.style.DialogTheme);
            baseTipsDialog.listener = new BaseTipsDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(String buttonId) {
                }
            };
            baseTipsDialog.show();
            baseTipsDialog.setEmojiMessage(R.drawable.dialog_emoji_cry, "到达" + that.signInfo.fixCheckLevel + "级才能解锁补签功能");
            baseTipsDialog.setButtons(1, null, "知道了");
        } else {
            if (that.todaySigned) {

                if (that.signInfo.checkTimes != that.serverDay) {
                    that.requestRetroactive();
                } else {
                    showNoNeedRetroTip();
                }
            } else {//今日未签到
                if (that.signInfo.checkTimes != that.serverDay - 1) {
                    that.requestRetroactive();
                } else {
                    showNoNeedRetroTip();
                }
            }
        }

    }

    @SingleClick
    @OnClick(R.id.retrocative_btn)
    void retrocative() {
        onSignClick(this);
    }


    private static void showNoNeedRetroTip() {
        ToastUtils.INSTANCE.showToast("没有需要补签的日期");
    }


    private void requestRetroactive() {
        // Asks the server for a make-up quote for the next missed date; the reply becomes the
        // retroactive field.
        postHTTPData("xdpInfo/getUserCheckDateFixGold", null, JSONObject.class, true,
                true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object res) {
                        JSONObject retroactiveJson = (JSONObject) res;
                        retroactive = new Retroactive(SchoolSignActivity.this, retroactiveJson);
                        if (retroactiveJson != null) {
                            BaseTipsDialog baseTipsDialog = new BaseTipsDialog(SchoolSignActivity.this, R.style.DialogTheme);
                            baseTipsDialog.listener = SchoolSignActivity.this;
                            // A free make-up is submitted at once; a paid one first shows a
                            // confirm dialog whose right button comes back through onButtonClick.
                            if (retroactive.isFreeCheck) {
                                signRetroactive();
                            } else {
                                baseTipsDialog.show();
                                baseTipsDialog.setEmojiMessage(R.drawable.dialog_emoji_gold_sign, "要花费" + retroactive.costGold + "肚皮糖补签一次吗?\n升级可以获得免费补签哦");
                                baseTipsDialog.setButtons(2, "取消", "确定");
                            }

                        }
                    }
                });

    }


    @Override
    public void onButtonClick(String buttonId) {
        // Only the confirm button, with id "rightButton", submits; cancelling does nothing.
        if (buttonId.equals("rightButton")) {
            signRetroactive();
        }
    }

    public void signRetroactive() {
        final Map<String, String> paramsSignRetroactive = new HashMap<>();
        paramsSignRetroactive.put("day", retroactive.fixDate);

        // Checks the coins left after the quoted cost; a negative result shows the not-enough
        // dialog and sends nothing.
        int gold = UserManager.INSTANCE.getUser(this).gold - retroactive.costGold;
        if (gold < 0) {
            AutoDismissTipsDialog autoDismissTipsDialog = new AutoDismissTipsDialog(this);
            autoDismissTipsDialog.show();
            autoDismissTipsDialog.setEmojiMessage(R.drawable.dialog_emoji_cry, getString(R.string.gold_not_enough));
        } else {
            if (signInfo != null) {
                selectedDay = retroactive.fixDay;
                // Uses up one free make-up locally and hides the badge once none remain.
                if (signInfo.fixFreeNum > 0) {
                    signInfo.fixFreeNum--;
                    if (signInfo.fixFreeNum <= 0) {
                        signFreeTimes.setVisibility(View.GONE);
                    } else {
                        signFreeTimes.setText("免费x" + signInfo.fixFreeNum);
                    }
                }
                // The balance is lowered locally before the request. For example, 50 coins with a
                // cost of 20 become 30.
                UserManager.INSTANCE.setGold(gold, this);
                // fixDate is split on "-", with the year first and the month second.
                selectedYear = Integer.parseInt(retroactive.fixDate.split("-")[0]);
                selectedMonth = Integer.parseInt(retroactive.fixDate.split("-")[1]);
                // SchoolSignDaySignedCallback receives this activity and the same day parameter to
                // handle the reply.
                postHTTPData("xdpInfo/newUserCheckDateChecked", paramsSignRetroactive, JSONObject.class, true,
                        true, new SchoolSignDaySignedCallback(this, paramsSignRetroactive));
            }

        }
    }
}
