/*
 * Launch screen that decides when to enter the app. A Timer posts a tick every 500 ms to
 * SplashHandler, which subtracts 500 from the static millisecond countdown and calls enterApp when
 * it reaches 0. The xdpLogin/splash response can lengthen the countdown, load an ad image and set
 * a jump URL. A non-empty channel makes the handler show a channel badge and reset the countdown
 * to 2000. Skipping, an AdvertisementEvent or tapping the ad (which opens a web page) ends or
 * stops the countdown. onDestroy cancels the request, timer, EventBus registration and pending
 * messages.
 */
package com.ralrelio.xiaodupi.controller.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.model.event.AdvertisementEvent;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.BaseHttpClient;
import unnamed.BitmapLoadCallback;
import unnamed.DialogUtils;
import de.greenrobot.event.EventBus;
import unnamed.ImageUtils;
import unnamed.AppLogger;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.TabType;
import unnamed.UserManager;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.main_bg)
    ImageView mainBg;
    @BindView(R.id.skip_btn)
    ScaleButton skipBtn;
    @BindView(R.id.default_main_bg)
    ImageView defaultMainBg;

    /**
     * Created with the activity but holds it only weakly, so queued ticks do not keep a finished
     * activity alive.
     */
    SplashHandler handler = new SplashHandler(this);
    String channel;
    String jumpUrl;
    /**
     * Milliseconds left before entering the app. It is written by the response callback, the
     * handler, jumpAd and skipLoading, and read by the timer task.
     */
    static int countdown;
    private ApiClient splashRequest;
    private TimerTask splashTask;
    /**
     * Replaced by null once it is cancelled, which is why later code null-checks it before use.
     */
    private Timer timer = new Timer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        
        // Needed so onEvent(AdvertisementEvent) is delivered; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        if (AppLogger.isDebug()) {
            DialogUtils.showDialog(this, "小提示", "Release模式请关闭Log哟~", "去提示开发人员关闭");
        }

        // The default of 500 means one tick: the first timer run at 500 ms brings it to 0 and
        // enters the app.
        countdown = PreferenceUtils.get(getApplicationContext(), "AdShowTime", 500);

        splashRequest = new ApiClient();
        splashRequest.callback = new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object response, BaseHttpClient.RequestError error) {
                // A missing or non-JSON response leaves the stored countdown in place, so the
                // splash still ends on schedule.
                if (response == null || !(response instanceof JSONObject)) {
                    return;
                }

                JSONObject jsonObject = (JSONObject) response;
                String image = jsonObject.optString("image");
                String imgPad = jsonObject.optString("image_pad");
                // On tablets the image_pad URL replaces the phone image URL, even when it is
                // empty.
                image = ScreenUtils.isPad(SampleApplicationLike.getAppContext()) ? imgPad : image;
                int expireTime = jsonObject.optInt("expire_time");

                // The countdown is replaced only when there is an image and a positive
                // expire_time; with 3000 the handler needs six 500 ms ticks.
                if (!TextUtils.isEmpty(image) && expireTime > 0) {
                    countdown = expireTime;
                }

                channel = jsonObject.optString("channel");
                // 只用于闪屏跳转功能！
                jumpUrl = jsonObject.optString("url");

                ImageUtils.with(SplashActivity.this).load(image).asBitmap().into(new BitmapLoadCallback() {
                    @Override
                    public void onLoaded(Object result, String url) {
                        Bitmap bitmap = (Bitmap) result;
                        if (bitmap != null) {
                            // 按屏幕宽度缩放，并在去掉底部 96dp 后的区域内垂直居中
                            Matrix matrix = new Matrix();
                            // Fit to screen width: a 720 px wide bitmap on a 1080 px screen gives
                            // a scale of 1.5.
                            float scale = (float) ScreenUtils.getScreenWidth(SampleApplicationLike.getAppContext()) / bitmap.getWidth();
                            matrix.postScale(scale, scale);
                            int offset = ScreenUtils.getScreenHeight(SampleApplicationLike.getAppContext()) - getResources().getDimensionPixelSize(R.dimen.normal_96dp);
                            // With a scaled height of 1.5 × 1600 = 2400 and an offset of 1920 −
                            // 288 = 1632, the image shifts up by (2400 − 1632) / 2 = 384 px.
                            matrix.postTranslate(0, -(scale * bitmap.getHeight() - offset) / 2);
                            mainBg.setImageMatrix(matrix);
                            // Makes the ad image tappable, so jumpAd can react to it.
                            mainBg.setClickable(true);

                            mainBg.setImageBitmap(bitmap);

                            // Visibility depends on the url passed to this callback, so the skip
                            // button appears only when the image load reports a non-empty url.
                            if (TextUtils.isEmpty(url)) {
                                skipBtn.setVisibility(View.GONE);
                            } else {
                                skipBtn.setVisibility(View.VISIBLE);
                            }

                            ImageView mainBgView = mainBg;
                            if (!TextUtils.isEmpty(url)) {
                                fadeOutAnimate(defaultMainBg);
                            }
                            // The ad image fades in over one second whether or not the default
                            // background was faded out.
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                            alphaAnimation.setDuration(1000);
                            alphaAnimation.setInterpolator(new DecelerateInterpolator());
                            mainBgView.startAnimation(alphaAnimation);
                        }

                    }

                    @Override
                    public void onStart() {

                    }
                }).start();

                // Only a non-empty channel reaches the handler as message 0, which may show the
                // badge and reset the countdown.
                if (!TextUtils.isEmpty(channel)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = channel;
                            handler.sendMessage(msg);
                        }
                    });
                }
            }
        };
        // Sent once per launch; the callback above handles the reply.
        splashRequest.post("xdpLogin/splash", null, null);

        // Runs on the Timer's own thread, so it only posts message 1, and the countdown arithmetic
        // happens in SplashHandler on the handler's thread.
        splashTask = new TimerTask() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
                // Once the countdown reads 0, this run stops the timer so no further ticks are
                // queued.
                if (countdown == 0) {
                    timer.cancel();
                    timer = null;
                }
            }
        };
        if (timer == null) {
            timer = new Timer();
        }
        // First tick after 500 ms and then every 500 ms, matching the 500 subtracted per tick in
        // the handler.
        timer.schedule(splashTask, 500, 500);
    }

    /**
     * Ignores a null view. setFillAfter keeps the view fully transparent when the 500 ms fade ends
     * instead of snapping back.
     */
    public static void fadeOutAnimate(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);

    }
    @OnClick(R.id.main_bg)
    void jumpAd() {
        if (!TextUtils.isEmpty(jumpUrl)) {
            Intent intent = new Intent(this, LevelWebActivity.class);
            intent.putExtra("WebUrl", jumpUrl);
            intent.putExtra("WebFlag", "advertisement");
            startActivity(intent);
            countdown = 0;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Delivered through EventBus; enters the app immediately, regardless of the countdown.
     */
    public void onEvent(AdvertisementEvent advertisementEvent) {
        enterApp(this, getIntent());
    }

    @OnClick(R.id.skip_btn)
    void skipLoading() {
        // Zeroing the countdown and stopping the timer first keeps a pending tick from calling
        // enterApp a second time.
        countdown = 0;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        enterApp(this, getIntent());
    }

    @Override
    public void onBackPressed() {
        if (AppLogger.isDebug()) {
            super.onBackPressed();
        }
    }

    /**
     * Without a stored user or user id, the login route opens; otherwise TabActivity opens. The
     * splash activity is finished in both cases.
     */
    private static void enterApp(SplashActivity activity, Intent fromIntent) {
        if (UserManager.INSTANCE.getUser(activity) == null || TextUtils.isEmpty(UserManager.INSTANCE.getUserId(activity))) {
            ARouter.getInstance().build("/moduleLogin/startActivity").withTransition(R.anim.fade_in_splash, R.anim.hold_splash).navigation();
        } else {
            Intent mainIntent = new Intent(activity, TabActivity.class);
            // An intent whose data has the rong scheme clears activities above an existing
            // TabActivity as well as reusing it.
            if (fromIntent != null && fromIntent.getData() != null && fromIntent.getData().getScheme().equals("rong")) {
                // 通过 rong 链接打开时进入 STATION 标签页
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.putExtra("TabTypeName", TabType.Kind.STATION.getName());
            } else {
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            activity.startActivity(mainIntent);
            activity.overridePendingTransition(R.anim.fade_in_splash, R.anim.hold_splash);
        }
        activity.finish();
    }

    /**
     * Static with a weak reference, so messages still queued after the activity is gone are
     * dropped instead of touching it.
     */
    static final class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            super.handleMessage(msg);
            Intent fromIntent = activity.getIntent();

            // 0：显示渠道广告标识；1：倒计时每 500ms 一次
            if (msg.what == 0) {
                // A stored ShowChannelAd of 1 shows the badge area even when the channel name
                // matches none below.
                int showChannel = PreferenceUtils.get(activity.getApplicationContext(), "ShowChannelAd", 0);
                boolean show = false;
                ImageView img = (ImageView) activity.findViewById(R.id.ad_img);
                ImageView line = (ImageView) activity.findViewById(R.id.ad_line);

                String ad = (String) msg.obj;
                // Each recognised channel name picks its own badge drawable; an unknown name
                // leaves the image unchanged.
                if (ad.equals("baidu")) {
                    img.setImageResource(R.drawable.launch_ad_baidu);
                    show = true;
                } else if (ad.equals("_360")) {
                    img.setImageResource(R.drawable.launch_ad_360);
                    show = true;
                } else if (ad.equals("jinli")) {
                    img.setImageResource(R.drawable.launch_ad_jinli);
                    show = true;
                } else if (ad.equals("huawei")) {
                    img.setImageResource(R.drawable.launch_ad_huawei);
                    show = true;
                } else if (ad.equals("yingyongbao")) {
                    img.setImageResource(R.drawable.launch_ad_yingyongbao);
                    show = true;
                } else if (ad.equals("meizu")) {
                    img.setImageResource(R.drawable.launch_ad_meizu);
                    show = true;
                } else if (ad.equals("sogou")) {
                    img.setImageResource(R.drawable.launch_ad_sogou);
                    show = true;
                } else if (ad.equals("letv")) {
                    img.setImageResource(R.drawable.launch_ad_letv);
                    show = true;
                } else if (ad.equals("xiaomi")) {
                    img.setImageResource(R.drawable.launch_ad_xiaomi);
                    show = true;
                }

                show = show || showChannel == 1;

                line.setVisibility(show ? View.VISIBLE : View.GONE);
                img.setVisibility(show ? View.VISIBLE : View.GONE);
                // Showing the badge resets the countdown to 2000, which is four more ticks;
                // otherwise the current countdown is kept.
                countdown = show ? 2000 : countdown;
            } else if (msg.what == 1) {
                // Once the countdown is 0, later ticks do nothing, so enterApp runs only once from
                // this path.
                if (countdown > 0) {
                    // With a countdown of 1000, ticks give 500 and then 0, and the second tick
                    // enters the app.
                    countdown -= 500;
                    // Entry happens when the count reaches or passes 0; it is then held at 0.
                    if (countdown <= 0) {
                        countdown = 0;
                        enterApp(activity, fromIntent);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the request and dropping its callback keeps a late response from touching
        // this activity's views after destruction.
        if (splashRequest != null) {
            splashRequest.cancel();
            splashRequest.callback = null;
        }
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (splashTask != null) {
            splashTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        // Passing null removes every queued tick and channel message, so none is handled after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
