/*
 * Base activity that the program's screens build on, adding shared behaviour around the Android
 * lifecycle. A RequestManager created in the constructor carries the HTTP calls made through the
 * postHTTPData overloads and is cancelled in onDestroy. A patch-result receiver is registered in
 * onCreate and unregistered in onDestroy. When swipe-back is enabled, onCreate prepares a
 * SwipeBackLayout and onPostCreate moves the window content into it, so later view lookups and the
 * finishing slide go through that layout. Resume and pause report the page name to
 * ActivityStateTracker, resume and BadgeEvent refresh badge icons, and started activities get a
 * source extra and slide animations.
 */
package com.ralrelio.component.base.activity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.event.BadgeEvent;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.component.base.model.user.User;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.internal.CustomAdapt;

import org.xutils.common.util.MD5;

import unnamed.R;
import unnamed.LoadingDialog;
import unnamed.GuideStep;
import unnamed.GuideManager;
import unnamed.ApiClient;
import unnamed.RequestManager;
import unnamed.RequestManagerCancelListener;
import unnamed.RequestManagerResponseListener;
import unnamed.ShareResultListener;
import unnamed.ShareResultHost;
import unnamed.BadgeManager;
import unnamed.DeviceIdProvider;
import unnamed.UserManager;
import unnamed.EventCleaner;
import unnamed.AutoAdaptStrategy;
import unnamed.AppLogger;
import unnamed.ViewRecycler;
import unnamed.ClassNameUtils;
import unnamed.ToastUtils;
import unnamed.PreferenceUtils;
import unnamed.ActivityStateTracker;
import de.greenrobot.event.EventBus;
import unnamed.ActivityFinisher;
import me.imid.swipebacklayout.lib.ViewDragHelper;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;
import unnamed.SwipeBackListener;
import android.support.v4.app.FragmentActivity;

/**
 * Subclasses change behaviour by overriding the hooks that return fixed values here:
 * swipeBackEnabled, allowResourceGc, getBadgeImgMap, useDefaultOverridePending and the
 * SwipeListener callbacks.
 */
public class BaseActivity extends FragmentActivity implements RequestManager.HttpApi, ShareResultHost, me.imid.swipebacklayout.lib.SwipeBackLayout.SwipeListener {
    /**
     * Created once per instance in the constructor and never replaced; it holds the pending
     * request list and the single loading dialog used by the postHTTPData paths.
     */
    public RequestManager networkHelper;
    /**
     * Key and start time of the open view-record interval; dataStatistics sets the key when an
     * interval starts and clears it to null when it ends.
     */
    private String viewRecordKey;
    private long viewRecordStartTime;
    protected String lineType;
    /**
     * Defaults to true in the constructor; setRecord(false) makes dataStatistics do nothing.
     */
    private boolean isRecord;
    /**
     * Read from the CustomPageName intent extra in onCreate; when non-null it replaces the
     * class-derived name in getPageName.
     */
    private String customPageName;
    protected GuideStep guideItem;
    /**
     * Step number passed to GuideManager.markStepDone by recordGuide; zero means no step is
     * recorded.
     */
    protected int index;
    /**
     * True for two seconds after a back press on a task-root activity, which is the window in
     * which a second press exits.
     */
    private boolean backPressed;
    private ShareResultListener onActivityTencentShareResultListener;

    /**
     * Only created when swipeBackEnabled returns true; otherwise it stays null, which findViewById
     * checks for.
     */
    private SwipeBackActivityHelper mHelper;

    public BaseActivity() {
        this.networkHelper = new RequestManager(this);
        this.isRecord = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean fixOri;

        // On API 26 only, a translucent or floating window has its requested orientation cleared.
        // This runs before super.onCreate, so the ActivityInfo already holds the cleared value
        // when the platform's own creation runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && this.isTranslucentOrFloating()) {
            fixOri = this.fixOrientation();
            AppLogger.info("onCreate fixOrientation when Oreo, result = " + fixOri);
        }

        super.onCreate(savedInstanceState);
        Log.d("life_cycle", this.getClass().getSimpleName() + " onCreate");
        if (this.getIntent() != null) {
            this.customPageName = this.getIntent().getStringExtra("CustomPageName");
        }

        // Pairs with unregisterReceiver at the start of onDestroy; every created instance
        // registers, so every destroyed one must unregister.
        IntentFilter filter = new IntentFilter();
        filter.addAction("PatchResult");
        this.registerReceiver(this.tinkerListener, filter);

        if (this.swipeBackEnabled()) {
            this.mHelper = new SwipeBackActivityHelper(this);
            SwipeBackActivityHelper helper = this.mHelper;
            // Clears the window and decor backgrounds so the screen underneath shows through while
            // the content is dragged away; onPostCreate gives the moved content the theme
            // background instead.
            helper.mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            helper.mActivity.getWindow().getDecorView().setBackgroundDrawable(null);
            helper.mSwipeBackLayout = (SwipeBackLayout) LayoutInflater.from(helper.mActivity).inflate(R.layout.swipeback_layout, null);
            this.getSwipeBackLayout().addSwipeListener(this);
            // Callers can turn the gesture off per launch with the SwipeBackEnable extra; it
            // defaults to on.
            this.setSwipeBackEnable(this.getIntent().getBooleanExtra("SwipeBackEnable", true));
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("life_cycle", this.getClass().getSimpleName() + " onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tracker is reset and then told this page is no longer in front; onResume does the
        // same with true.
        ActivityStateTracker.reset();
        ActivityStateTracker.record(this.getPageName(), false);
        Log.d("life_cycle", this.getClass().getSimpleName() + " onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Badges are refreshed for every type this screen maps to an icon, since counts may have
        // changed while it was hidden.
        Map<BadgeManager.BadgeType, Integer> badgeMap = this.getBadgeImgMap();
        if (badgeMap != null) {
            this.updateBadges(badgeMap.keySet());
        }

        ActivityStateTracker.reset();
        ActivityStateTracker.record(this.getPageName(), true);
        Log.d("life_cycle", this.getClass().getSimpleName() + " onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("life_cycle", this.getClass().getSimpleName() + " onStop");
    }

    @Override
    protected void onDestroy() {
        this.unregisterReceiver(this.tinkerListener);

        super.onDestroy();
        this.networkHelper.cancelAllAndDismiss();
        if (this.allowResourceGc()) {
            AppLogger.debug("resourceGc start Activity : " + this.getLocalClassName());
            // Hands the view tree under the view with this fixed id to ViewRecycler after the
            // platform destroy; subclasses opt out by returning false from allowResourceGc.
            ViewRecycler.recycle(this.findViewById(16908290));
            AppLogger.debug("resourceGc end Activity : " + this.getLocalClassName());
        }

        Log.d("life_cycle", this.getClass().getSimpleName() + " onDestroy");
    }

    protected boolean allowResourceGc() {
        return true;
    }

    /**
     * Maps each badge type to the id of the ImageView that shows it; null, the default, turns
     * badge updates off, and an id of 0 skips that type.
     */
    protected Map<BadgeManager.BadgeType, Integer> getBadgeImgMap() {
        return null;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate has set its content, so the decor's first child
        // already holds the full layout to be moved.
        if (this.swipeBackEnabled()) {
            SwipeBackActivityHelper helper = this.mHelper;
            SwipeBackLayout layout = helper.mSwipeBackLayout;
            Activity activity = helper.mActivity;
            layout.mActivity = activity;
            TypedArray array = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            // Resource id of the theme's windowBackground, or 0 when the theme defines none.
            int background = array.getResourceId(0, 0);
            array.recycle();
            // move the window content into the swipe-back layout
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
            decorChild.setBackgroundResource(background);
            decorView.removeView(decorChild);
            layout.addView(decorChild);
            layout.setContentView(decorChild);
            layout.addSwipeListener(new SwipeBackListener(activity));
            decorView.addView(layout);
        }

    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Views moved into the swipe-back layout are searched there when the normal lookup misses;
        // without a helper a miss stays null.
        if (v == null && this.mHelper != null) {
            return this.mHelper.mSwipeBackLayout != null ? this.mHelper.mSwipeBackLayout.findViewById(id) : null;
        } else {
            return v;
        }
    }

    public void onEventMainThread(BadgeEvent event) {
        this.updateBadges(event.badgeSet);
    }

    public void updateBadges(Set<BadgeManager.BadgeType> updateBadgeTypeSet) {
        Map<BadgeManager.BadgeType, Integer> badgeMap = this.getBadgeImgMap();
        if (badgeMap != null) {
            // The nested loop skips types the map lacks and returns once the set is exhausted. For
            // a set of A and B with only B mapped to id 7 and a count of 3, A is skipped and view
            // 7 is made visible; a count of 0 would make it invisible, keeping its space.
            Iterator iterator = updateBadgeTypeSet.iterator();

            while(true) {
                BadgeManager.BadgeType badgeType;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    badgeType = (BadgeManager.BadgeType)iterator.next();
                } while(!badgeMap.containsKey(badgeType));

                int imgID = badgeMap.get(badgeType);
                // Counts are reloaded before each lookup, so each mapped type reads fresh values.
                BadgeManager.reload();
                int counts = BadgeManager.getCount(badgeType);
                // Id 0 marks a type with no icon; any other id must name an ImageView or the cast
                // fails.
                if (imgID != 0) {
                    ((ImageView)this.findViewById(imgID)).setVisibility(counts > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    public void checkGuide() {
        // Looks up the pending guide step for this activity's class; when one exists, a
        // ShowGuideEvent with its group, step id and blocking flag is posted on the default bus.
        this.guideItem = GuideManager.getGuideStep(this, this.getClass());
        if (this.guideItem != null) {
            EventBus.getDefault().post(new ShowGuideEvent(this.guideItem.groupName, this.guideItem.stepId, this.guideItem.isBlocking()));
        }

    }

    protected void dataStatistics(boolean isStart) {
        if (this.isRecord) {
            // A start opens a new interval with a fresh key; an end reuses the open key and then
            // clears it, so an end with no open key records nothing.
            if (isStart) {
                this.viewRecordStartTime = System.currentTimeMillis();
                this.viewRecordKey = this.generateUniqueKey();
            }

            if (this.viewRecordKey != null) {
                EventCleaner.StatisticsHolder statisticsHolder = null;
                statisticsHolder.tracker.record(this.getPageName(), this.viewRecordKey, isStart);

                if (!isStart) {
                    this.viewRecordKey = null;
                }
            }

        }
    }

    protected String getPageName() {
        // The custom name from the intent wins; otherwise the fully qualified class name is
        // converted by ClassNameUtils.
        return this.customPageName != null ? this.customPageName : ClassNameUtils.toPageName(this.getClass().getName());
    }

    protected void setRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }

    private String generateUniqueKey() {
        User currentUser = UserManager.INSTANCE.getUser(this);
        // A missing user or user id is recorded as 0.
        String portrayID = "0";
        if (currentUser != null && currentUser.userId != null) {
            portrayID = currentUser.userId;
        }

        // The key hashes device id, user id, start time and a random suffix from 0 to 999; for
        // device D, no user, start time 5000 and random 42, the MD5 input is D_0_5000_42.
        int random = (new Random()).nextInt(1000);
        String originString = DeviceIdProvider.getDeviceId(this.getApplicationContext()) + "_" + portrayID + "_" + Long.toString(this.viewRecordStartTime) + "_" + random;
        return MD5.md5(originString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only one share listener is kept; the last one set receives every activity result.
        if (this.onActivityTencentShareResultListener != null) {
            this.onActivityTencentShareResultListener.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // Only the task root asks for a second press. The first press sets backPressed and shows a
        // toast; a second press within 2000 ms finds it true and lets the platform handle back,
        // and the posted runnable clears the flag after the delay.
        if (this.isTaskRoot()) {
            if (this.backPressed) {
                super.onBackPressed();
                this.setExitAnim();
            }

            this.backPressed = true;
            ToastUtils.INSTANCE.show("再按一次退出程序");
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    BaseActivity.this.backPressed = false;
                }
            }, 2000L);
        } else {
            // Non-root activities go back at once and play the exit slide.
            super.onBackPressed();
            this.setExitAnim();
        }

    }

    public void setExitAnim() {
        // Subclasses return false from useDefaultOverridePending to keep the platform transition.
        if (this.useDefaultOverridePending()) {
            this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }

    }

    protected void recordGuide() {
        // Nothing is recorded unless checkGuide found a step and a subclass set a non-zero index.
        if (this.guideItem != null && this.index != 0) {
            GuideManager.markStepDone(this, this.guideItem.groupName, this.index);
        }

    }

    @Override
    public void startActivity(Intent intent) {
        // Class.toString gives the word class followed by the qualified name, which the started
        // screen receives as SourceActivity.
        intent.putExtra("SourceActivity", this.getClass().toString());
        super.startActivity(intent);
        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Same as startActivity but with caller-chosen animations instead of the right-to-left slide.
     */
    public void startActivity(Intent intent, int enterAnim, int exitAnim) {
        intent.putExtra("SourceActivity", this.getClass().toString());
        super.startActivity(intent);
        this.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("SourceActivity", this.getClass().toString());
        super.startActivityForResult(intent, requestCode);
        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public ApiClient postHTTPData(String url, Map params, Class getClass, RequestManager.DataCallback callback) {
        // Shorthand that shows a cancelable loading dialog and passes no error callback.
        return this.networkHelper.postHTTPData(url, params, getClass, Boolean.valueOf(true), Boolean.valueOf(true), callback, (RequestManager.ErrorCallback)null);
    }

    @Override
    public ApiClient postHTTPData(String url, Map params, Class getClass, Boolean isNeedDialog, Boolean cancelable, RequestManager.DataCallback callback) {
        return this.networkHelper.postHTTPData(url, params, getClass, isNeedDialog, cancelable, callback, (RequestManager.ErrorCallback)null);
    }

    @Override
    public ApiClient postHTTPData(String url, Map params, Class getClass, Boolean isNeedDialog, Boolean cancelable, RequestManager.DataCallback callback, RequestManager.ErrorCallback errorCallback) {
        return this.networkHelper.postHTTPData(url, params, getClass, isNeedDialog, cancelable, callback, errorCallback);
    }

    @Override
    public ApiClient postHTTPData(String url, Map params, Class getClass, Boolean isNeedDialog, Boolean cancelable, RequestManager.DataCallback callback, RequestManager.ErrorCallback errorCallback, Boolean isCache) {
        return this.networkHelper.postHTTPData(url, params, getClass, isNeedDialog, cancelable, callback, errorCallback, isCache);
    }

    @Override
    public ApiClient postHTTPData(String url, Map params, Class getClass, Boolean isNeedDialog, Boolean cancelable, RequestManager.DataCallback callback, RequestManager.ErrorCallback errorCallback, Boolean isCache, String cacheKind) {
        return this.networkHelper.postHTTPData(url, params, getClass, isNeedDialog, cancelable, callback, errorCallback, isCache, cacheKind);
    }

    @Override
    public ApiClient postHTTPModelData(XDPModelMethod method, Boolean isNeedDialog, Boolean cancelable, RequestManager.ModelCallback callback, RequestManager.ErrorCallback errorCallback, Boolean isCache) {
        return this.networkHelper.postHTTPModelData(method, isNeedDialog, cancelable, callback, errorCallback, isCache);
    }

    /**
     * Upload variant that builds the request here instead of delegating: it reuses a matching
     * pending request, creates the loading dialog if needed, registers the new ApiClient with the
     * manager and posts the params and files.
     */
    public ApiClient postHTTPData(String url, Map params, Map files, Class getClass, Boolean isNeedDialog, Boolean cancelable, RequestManager.DataCallback callback, RequestManager.ErrorCallback errorCallback, Boolean isCache, String cacheKind) {
        RequestManager networkHelper = this.networkHelper;
        // The two fixed strings never match, so the first branch always runs and a call for a url
        // already pending returns that client without posting the files again.
        if (!"NONE".equals("SEND")) {
            // reuse a pending request for the same url
            for (ApiClient pending : networkHelper.requests) {
                if (pending.path.equals(url)) {
                    return pending;
                }
            }
        } else {
            for (ApiClient pending : networkHelper.requests) {
                if (pending.path.equals(url)) {
                    pending.cancel();
                    networkHelper.requests.remove(pending);
                }
            }
        }
        // One loading dialog exists per manager; a request made while it is showing reuses it, and
        // its cancel listener hands control back to the manager.
        if (isNeedDialog && networkHelper.loadingDialog == null) {
            networkHelper.loadingDialog = LoadingDialog.showLoading(networkHelper.contextRef.get(), "", "", true, cancelable.booleanValue());
            networkHelper.loadingDialog.setCanceledOnTouchOutside(false);
            networkHelper.loadingDialog.setCancelable(true);
            networkHelper.loadingDialog.setOnCancelListener(new RequestManagerCancelListener(networkHelper));
        }
        ApiClient apiClient = new ApiClient();
        // The response listener is attached and the client added to the pending list before
        // posting, so both are in place when the request runs.
        apiClient.callback = new RequestManagerResponseListener(networkHelper, apiClient, "NONE", params, url, callback, isCache, errorCallback);
        networkHelper.requests.add(apiClient);
        apiClient.postWithFiles(url, params, files, getClass);
        return apiClient;
    }

    public boolean useDefaultOverridePending() {
        return true;
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup: screens implementing CustomAdapt but not CancelAdapt get
        // their density recomputed from their own size and base axis, and all others have it
        // restored.
        if (this instanceof CustomAdapt && !(this instanceof CancelAdapt)) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), ((CustomAdapt) this).getSizeInDp(), ((CustomAdapt) this).isBaseOnWidth());
            AutoAdaptStrategy.adapt(super.getResources());
        } else {
            AutoAdaptStrategy.restore(super.getResources());
        }

        return super.getResources();
    }

    @Override
    public void setOnActivityTencentShareResultListener(ShareResultListener listener) {
        this.onActivityTencentShareResultListener = listener;
    }

    public boolean swipeBackEnabled() {
        return true;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return this.mHelper.mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        if (this.swipeBackEnabled()) {
            this.getSwipeBackLayout().setEnableGesture(enable);
        }

    }

    /**
     * Slides the content off the first enabled edge and lets the drag helper settle there. Flag 1
     * wins over 2, and 2 over 8; for 1080 px wide content with a 20 px left shadow the target x is
     * 1080 + 20 + 10 = 1110. With none of these bits set the target stays at 0, 0.
     */
    public void scrollToFinishActivity() {
        if (this.swipeBackEnabled()) {
            ActivityFinisher.INSTANCE.prepare(this);
            SwipeBackLayout swipeBackLayout = this.getSwipeBackLayout();
            int childWidth = swipeBackLayout.mContentView.getWidth();
            int childHeight = swipeBackLayout.mContentView.getHeight();
            int toX = 0;
            int toY = 0;
            if ((swipeBackLayout.mEdgeFlag & 1) != 0) {
                toX = childWidth + swipeBackLayout.mShadowLeft.getIntrinsicWidth() + 10;
                swipeBackLayout.mTrackingEdge = 1;
            } else if ((swipeBackLayout.mEdgeFlag & 2) != 0) {
                toX = -childWidth - swipeBackLayout.mShadowRight.getIntrinsicWidth() - 10;
                swipeBackLayout.mTrackingEdge = 2;
            } else if ((swipeBackLayout.mEdgeFlag & 8) != 0) {
                toY = -childHeight - swipeBackLayout.mShadowBottom.getIntrinsicHeight() - 10;
                swipeBackLayout.mTrackingEdge = 8;
            }

            ViewDragHelper dragHelper = swipeBackLayout.mDragHelper;
            dragHelper.mCapturedView = swipeBackLayout.mContentView;
            // The pointer id is reset to -1 before settling, as no touch drives this slide.
            dragHelper.mActivePointerId = -1;
            dragHelper.forceSettleCapturedViewAt(toX, toY, 0, 0);
            swipeBackLayout.invalidate();
        }

    }

    /**
     * On each PatchResult broadcast, copies the stored PreferencePatchName value to
     * InstallPatchName, using an empty string when none is stored.
     */
    private BroadcastReceiver tinkerListener = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            PreferenceUtils.put(context, "InstallPatchName", (Object) PreferenceUtils.get(context, "PreferencePatchName", (Object) ""));
        }
    };

    /**
     * Returning true lets every swipe start; the remaining listener callbacks are empty for
     * subclasses to override.
     */
    @Override
    public boolean beforeSwipeStart() {
        return true;
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {
    }

    @Override
    public void onScrollOverThreshold() {
    }

    @Override
    public void onViewPositionChanged(View mView, int oldViewLeft, int newViewLeft, int xvel, int yvel) {
    }

    @Override
    public void onContentViewSwipedBack() {
    }

    /**
     * Reads the platform's internal Window styleable and calls the static
     * ActivityInfo.isTranslucentOrFloating through reflection; any failure is printed and treated
     * as false, so onCreate leaves the orientation alone.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;

        try {
            int[] windowStyleable = (int[])Class.forName("com.android.internal.R$styleable").getField("Window").get((Object)null);
            TypedArray ta = this.obtainStyledAttributes(windowStyleable);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (Boolean)m.invoke((Object)null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isTranslucentOrFloating;
    }

    private boolean fixOrientation() {
        boolean fixed = false;

        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, dropping the fixed orientation
            // from this instance's ActivityInfo.
            o.screenOrientation = -1;
            field.setAccessible(false);
            fixed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fixed;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps each base context with Calligraphy so views inflated through it pick up its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
