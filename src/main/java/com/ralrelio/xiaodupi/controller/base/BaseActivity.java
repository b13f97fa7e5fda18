/*
 * A base activity for the app's screens. It wraps the context for Calligraphy fonts, applies or
 * resets density adaptation in getResources, and copies a stored patch name when a "PatchResult"
 * broadcast arrives. It also records page views as begin/end pairs through ViewRecorder in
 * onResume/onPause, updates badge dots, forwards activity results to a share listener, and sends
 * HTTP posts through one NetworkHelper that is released in onDestroy. Subclasses adjust behaviour
 * by overriding hooks such as getBadgeImgMap, allowResourceGc and useDefaultOverridePending. The
 * receiver registered in onCreate is unregistered in onDestroy, so the two lifecycle calls must
 * stay paired.
 */
package com.ralrelio.xiaodupi.controller.base;

import android.support.v4.app.FragmentActivity;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.ralrelio.xiaodupi.model.base.User;
import com.ralrelio.xiaodupi.model.event.BadgeEvent;
import com.ralrelio.xiaodupi.model.event.ShowGuideEvent;
import com.ralrelio.xiaodupi.model.guide.GuideItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.internal.CustomAdapt;

import org.xutils.common.util.MD5;

import unnamed.BadgeManager;
import de.greenrobot.event.EventBus;
import unnamed.GuideManager;
import unnamed.HttpTask;
import unnamed.LogUtils;
import unnamed.ModelRequest;
import unnamed.NetworkHelper;
import unnamed.NetworkUtils;
import unnamed.PrefsUtils;
import unnamed.ResourceRecycler;
import unnamed.ScreenAdapter;
import unnamed.ShareManager;
import unnamed.SizeAdaptable;
import unnamed.SwipeBackHelper;
import unnamed.SwipeBackUtils;
import unnamed.ViewRecorder;

public class BaseActivity extends FragmentActivity implements NetworkHelper.HostCallback, ShareManager.ShareResultHost {
    /**
     * Created with this activity as its host when the field is initialized; every postHTTPData
     * overload sends through it, and onDestroy releases it.
     */
    protected NetworkHelper networkHelper = new NetworkHelper(this);
    protected String lineType;
    protected GuideItem guideItem;
    protected int index;
    /**
     * Set by the first back press on a task-root activity and cleared 2 seconds later; a second
     * press while it is set exits.
     */
    private boolean backPressed;
    /**
     * Identifies the current page view: it is non-null between the begin and end records, and null
     * otherwise.
     */
    private String viewRecordKey;
    private long viewRecordStartTime;

    private String customPageName;
    private boolean patchDialogShow = false;
    private boolean isRecord = true;
    private ShareManager.ShareResultListener onActivityTencentShareResultListener;
    private long startTime;
    private long finishTime;

    /**
     * When a "PatchResult" broadcast arrives, copies the stored "PreferencePatchName" value, or ""
     * if absent, into "InstallPatchName" and sets patchDialogShow.
     */
    private BroadcastReceiver tinkerListener = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            patchDialogShow = true;
            PrefsUtils.put(context, "InstallPatchName", (Object) PrefsUtils.get(context, "PreferencePatchName", (Object) ""));
        }
    };

    public BaseActivity() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // Android 8.0 (API 26) throws when a translucent or floating activity requests a fixed
        // orientation, so the requested orientation is cleared before super.onCreate runs.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            LogUtils.d("onCreate fixOrientation when Oreo, result = " + result);
        }

        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        // A "CustomPageName" extra overrides the page name derived from the class in getPageName.
        if(this.getIntent() != null) {
            this.customPageName = this.getIntent().getStringExtra("CustomPageName");
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("PatchResult");
        registerReceiver(tinkerListener, filter);
        // Swipe-back is on unless the starting intent passes "SwipeBackEnable" as false.
        this.setSwipeBackEnable(this.getIntent().getBooleanExtra("SwipeBackEnable", true));
    }

    /**
     * Reads the hidden Window styleable array and calls the hidden static
     * ActivityInfo.isTranslucentOrFloating through reflection. Any failure is printed and yields
     * false, in which case onCreate leaves the orientation unchanged.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[])((int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get((Object)null));
            TypedArray ta = this.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", new Class[]{TypedArray.class});
            m.setAccessible(true);
            isTranslucentOrFloating = ((Boolean)m.invoke((Object)null, new Object[]{ta})).booleanValue();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isTranslucentOrFloating;
    }

    /**
     * Sets the activity's private mActivityInfo.screenOrientation to -1, which is
     * SCREEN_ORIENTATION_UNSPECIFIED. Returns true only when the reflection succeeded.
     */
    private boolean fixOrientation() {
        boolean result = false;

        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public SwipeBackHelper getSwipeBackActivityHelper() {
        // Each call builds a new helper; no instance is cached.
        return new SwipeBackHelper(this);
    }

    public void setSwipeBackEnable(boolean enable) {
    }

    public void scrollToFinishActivity() {
        SwipeBackUtils.finish(this);
    }

    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void onDestroy() {
        // Unregistering here pairs with registerReceiver in onCreate; calling it without that
        // registration would throw IllegalArgumentException.
        this.unregisterReceiver(this.tinkerListener);
        super.onDestroy();
        LogUtils.i("onDestroy: " + getLocalClassName() + "\n***");
        this.networkHelper.release();
        // Resources are recycled unless a subclass overrides allowResourceGc to return false.
        if(this.allowResourceGc()) {
            ResourceRecycler.recycle(this);
        }

    }

    protected boolean allowResourceGc() {
        return true;
    }

    /**
     * Subclasses return a map from badge type to the view id of its dot; the null default turns
     * off all badge updates.
     */
    public Map<BadgeManager.BadgeType, Integer> getBadgeImgMap() {
        return null;
    }

    /**
     * Following the EventBus naming rule for this method, a posted BadgeEvent is delivered on the
     * main thread while the activity is registered.
     */
    public void onEventMainThread(BadgeEvent badgeEvent) {
        this.updateBadges(badgeEvent.badgeSet);
    }

    /**
     * Only types present in the subclass map with a non-zero view id are handled. A count of 3
     * makes the dot VISIBLE (0), and a count of 0 makes it INVISIBLE (4), so it still takes up
     * layout space.
     */
    public void updateBadges(Set<BadgeManager.BadgeType> badgeTypeSet) {
        Map badgeImgMap = this.getBadgeImgMap();
        if(badgeImgMap != null) {
            Iterator iterator = badgeTypeSet.iterator();

            while(iterator.hasNext()) {
                BadgeManager.BadgeType badgeType = (BadgeManager.BadgeType)iterator.next();
                if(badgeImgMap.containsKey(badgeType)) {
                    int imgResId = ((Integer)badgeImgMap.get(badgeType)).intValue();
                    int count = BadgeManager.getInstance().getCount(badgeType);
                    if(imgResId != 0) {
                        ImageView badgeDot = (ImageView)this.findViewById(imgResId);
                        badgeDot.setVisibility(count > 0?0:4);
                    }
                }
            }
        }

    }

    /**
     * When GuideManager has a guide for this class, posts a ShowGuideEvent with its line type,
     * index and force flag.
     */
    public void checkGuide() {
        this.guideItem = GuideManager.getGuideItem(this, this.getClass());
        if(this.guideItem != null) {
            EventBus.getDefault().post(new ShowGuideEvent(this.guideItem.getLineType(), this.guideItem.index, this.guideItem.isForce()));
        }

    }

    public void onResume() {
        super.onResume();
        this.finishTime = System.currentTimeMillis();
        // Badge counts may have changed while the activity was paused, so every mapped badge is
        // refreshed on resume.
        Map badgeImgMap = this.getBadgeImgMap();
        if(badgeImgMap != null) {
            this.updateBadges(badgeImgMap.keySet());
        }

        this.dataStatistics(true);
    }

    public void onPause() {
        super.onPause();
        this.dataStatistics(false);
    }

    /**
     * A begin call creates a new timestamp and key and records the start. The matching end call
     * reuses that key and then clears it. A pause with no key records nothing, and
     * setRecord(false) disables both calls.
     */
    protected void dataStatistics(boolean begin) {
        if(this.isRecord) {
            if(begin) {
                this.viewRecordStartTime = System.currentTimeMillis();
                this.viewRecordKey = this.generateUniqueKey();
            }

            if(this.viewRecordKey != null) {
                ViewRecorder.getInstance().record(this.getPageName(), this.viewRecordKey, begin);
                if(!begin) {
                    this.viewRecordKey = null;
                }
            }
        }

    }

    public String getPageName() {
        // When there is no custom name, the page name is derived from the fully qualified class
        // name.
        return this.customPageName != null?this.customPageName:NetworkUtils.toPageName(this.getClass().getName());
    }

    protected void setRecord(boolean record) {
        this.isRecord = record;
    }

    /**
     * Hashes "deviceId_userId_startTime_random" with MD5. The user id falls back to "0" when there
     * is no user or id, and the random part is 0 to 999, so two views starting in the same
     * millisecond are unlikely to share a key.
     */
    private String generateUniqueKey() {
        User user = NetworkUtils.getInstance().getUser(this);
        String userId = "0";
        if(user != null && user.userId != null) {
            userId = user.userId;
        }

        Random r = new Random();
        int random = r.nextInt(1000);
        return MD5.md5(NetworkUtils.getDeviceId(this.getApplicationContext()) + "_" + userId + "_" + Long.toString(this.viewRecordStartTime) + "_" + random);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only when a share flow has set a listener through
        // setOnActivityTencentShareResultListener.
        if(this.onActivityTencentShareResultListener != null) {
            this.onActivityTencentShareResultListener.onShareResult(requestCode, resultCode, data);
        }

    }

    public void onBackPressed() {
        // On the task root, the first press only shows a toast and arms backPressed for 2 seconds;
        // a second press within that window finishes the activity. Other activities close on the
        // first press.
        if(this.isTaskRoot()) {
            if(this.backPressed) {
                super.onBackPressed();
                this.setExitAnim();
            }

            this.backPressed = true;
            NetworkUtils.getInstance().showToast(this, "再按一次退出程序");
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    BaseActivity.this.backPressed = false;
                }
            }, 2000L);
        } else {
            super.onBackPressed();
            this.setExitAnim();
        }

    }

    public void setExitAnim() {
        // The fixed transition is used only while useDefaultOverridePending returns true;
        // subclasses can return false to keep the system animation.
        if(this.useDefaultOverridePending()) {
            this.overridePendingTransition(2131034138, 2131034141);
        }

    }

    protected void recordGuide() {
        // Records progress only when a guide was found and index has been set to a non-zero step.
        if(this.guideItem != null && this.index != 0) {
            GuideManager.recordGuide(this, this.guideItem.getLineType(), this.index);
        }

    }

    public void startActivity(Intent intent) {
        // Tags the intent with Class.toString, so the value looks like "class " followed by the
        // fully qualified name of the starting activity.
        intent.putExtra("SourceActivity", this.getClass().toString());
        super.startActivity(intent);
        this.overridePendingTransition(2131034139, 2131034140);
    }

    public void startActivity(Intent intent, int enterAnim, int exitAnim) {
        intent.putExtra("SourceActivity", this.getClass().toString());
        super.startActivity(intent);
        this.overridePendingTransition(enterAnim, exitAnim);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("SourceActivity", this.getClass().toString());
        super.startActivityForResult(intent, requestCode);
        this.overridePendingTransition(2131034139, 2131034140);
    }

    public void setOnActivityTencentShareResultListener(ShareManager.ShareResultListener listener) {
        this.onActivityTencentShareResultListener = listener;
    }

    public HttpTask postHTTPData(String url, Map param, Class classType, NetworkHelper.DataCallback callback) {
        // The shortest overload shows progress, marks the request ignorable and passes no error
        // callback.
        return this.networkHelper.send(url, param, classType, Boolean.valueOf(true), Boolean.valueOf(true), callback, (NetworkHelper.ErrorCallback)null);
    }

    public HttpTask postHTTPData(String url, Map param, Class classType, Boolean showProgress, Boolean ignorable, NetworkHelper.DataCallback callback) {
        return this.networkHelper.send(url, param, classType, showProgress, ignorable, callback, (NetworkHelper.ErrorCallback)null);
    }

    public HttpTask postHTTPData(String url, Map param, Class classType, Boolean showProgress, Boolean ignorable, NetworkHelper.DataCallback callback, NetworkHelper.ErrorCallback errorHandler) {
        return this.networkHelper.send(url, param, classType, showProgress, ignorable, callback, errorHandler);
    }

    public HttpTask postHTTPData(String url, Map param, Class classType, Boolean showProgress, Boolean ignorable, NetworkHelper.DataCallback callback, NetworkHelper.ErrorCallback errorHandler, Boolean showErrorDialog) {
        return this.networkHelper.send(url, param, classType, showProgress, ignorable, callback, errorHandler, showErrorDialog);
    }

    public HttpTask postHTTPData(String url, Map param, Class classType, Boolean showProgress, Boolean ignorable, NetworkHelper.DataCallback callback, NetworkHelper.ErrorCallback errorHandler, Boolean showErrorDialog, String taskId) {
        return this.networkHelper.send(url, param, classType, showProgress, ignorable, callback, errorHandler, showErrorDialog, taskId);
    }

    public HttpTask postHTTPModelData(ModelRequest request, Boolean showProgress, Boolean ignorable, NetworkHelper.ModelCallback callback, NetworkHelper.ErrorCallback errorHandler, Boolean showErrorDialog) {
        return this.networkHelper.send(request, showProgress, ignorable, callback, errorHandler, showErrorDialog);
    }

    public HttpTask postHTTPData(String url, Map param, Map header, Class classType, Boolean showProgress, Boolean ignorable, NetworkHelper.DataCallback callback, NetworkHelper.ErrorCallback errorHandler, Boolean showErrorDialog, String taskId) {
        return this.networkHelper.send(url, param, header, classType, showProgress, ignorable, callback, errorHandler, showErrorDialog, "NONE");
    }

    public boolean useDefaultOverridePending() {
        return true;
    }

    public Resources getResources() {
        // Density adaptation applies only when the subclass implements both CustomAdapt and
        // SizeAdaptable and does not implement CancelAdapt; otherwise ScreenAdapter resets the
        // density. This runs on every getResources call.
        if(this instanceof CustomAdapt && this instanceof SizeAdaptable && !(this instanceof CancelAdapt)) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), ((SizeAdaptable)this).getSizeInDp(), true);
            ScreenAdapter.applyDensity(super.getResources());
        } else {
            ScreenAdapter.resetDensity(super.getResources());
        }

        return super.getResources();
    }

    /**
     * Empty by default so that subclasses override only the callbacks they need.
     */
    public void onScrollStateChange(int state, float scrollPercent) {
    }

    public void onEdgeTouch(int edgeFlag) {
    }

    public void onScrollOverThreshold() {
    }

    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
    }
}
