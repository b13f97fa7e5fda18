/*
 * Main tabbed screen: it hosts three fragment tabs in a FragmentTabHost, picks the startup tab
 * from saved preferences, shows red-dot badges, drives the onboarding guide, shows a once-a-day
 * sign-in reminder and asks for a second back press before exiting. Events from the rest of the
 * app arrive over EventBus, which is registered in onCreate and unregistered in onDestroy. The
 * currentTab index is kept in step with the tab host by hand: every tab switch here sets both. On
 * the first tab, dispatchTouchEvent turns a rightward horizontal swipe into a pull-down of the
 * photo fragment's frame.
 */
package com.ralrelio.xiaodupi.controller.main;

import android.support.v4.view.ViewCompat;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.component.base.model.event.BadgeEvent;
import com.ralrelio.component.base.model.event.LogoutEvent;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.guide.BaseGuideActivityNew;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.mine.MineFragment;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoFragment;
import com.ralrelio.xiaodupi.controller.main.photo.mvp.PhotoFragmentNew;
import com.ralrelio.xiaodupi.controller.main.photo.photoBehavior.HeaderBehavior;
import com.ralrelio.xiaodupi.controller.main.school.mission.MissionNewActivity;
import com.ralrelio.xiaodupi.model.event.ChangeTabBigBgVisibleEvent;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;
import com.ralrelio.xiaodupi.model.event.ReturnToChatFragmentEvent;
import com.ralrelio.xiaodupi.model.event.TabGuideCheckEvent;
import com.ralrelio.xiaodupi.model.event.UnKnowUrl;
import com.ralrelio.xiaodupi.model.event.UpdatePhotoFragmentEvent;
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ImageSizeUtil;
import unnamed.AssociationRelatives;
import unnamed.AutoAdaptStrategy;
import unnamed.OneButtonDialogCloseClickListener;
import unnamed.OneButtonDialogSureClickListener;
import unnamed.BadgeManager;
import android.support.v4.app.FragmentActivity;
import unnamed.BitmapUtils;
import unnamed.RelativeAssociationsCallback;
import unnamed.DateFormatter;
import de.greenrobot.event.EventBus;
import unnamed.GlobalFlags;
import unnamed.GuideManager;
import unnamed.GuideStep;
import unnamed.HeaderSnapper;
import unnamed.ImClient;
import unnamed.OneButtonDialog;
import unnamed.PreferenceUtils;
import unnamed.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import unnamed.ScreenUtils;
import unnamed.ShareResultListener;
import unnamed.TabChangeListener;
import unnamed.TabHostProvider;
import unnamed.TabType;
import unnamed.ShareResultHost;
import unnamed.ToastUtils;
import unnamed.UpdateHelper;
import unnamed.UserManager;

/**
 * Registered with ARouter under this path, so other modules can open this screen by path string
 * rather than by class.
 */
@Route(path = "/moduleXdpAndroid/TabActivity")
public class TabActivity extends FragmentActivity implements View.OnClickListener,
        ShareResultHost,
        TabHostProvider,
        TabChangeListener {

    /**
     * Set from the last ShowGuideEvent and read by the GuideClickEvent handler, so a show event
     * must arrive before any click event.
     */
    protected String guideLineType;
    /**
     * Step returned by GuideManager in checkGuide, or null when no step is pending; onStart reads
     * it to suppress the sign-in reminder, and reportGuideClick marks steps of its group done.
     */
    protected GuideStep currentGuide;

    private ShareResultListener shareResultListener;
    /**
     * True for the 2000 ms after a first back press on the task root; a second press inside that
     * window exits.
     */
    private boolean backPressedOnce;
    public FragmentTabHost tabHost;
    private ImageView bigBgView;
    private User user;
    /**
     * Badge dot view of each tab, filled in onCreate and read by refreshBadges.
     */
    private HashMap<TabType.Kind, ImageView> badgeViews = new HashMap<>();
    /**
     * Per tab kind, a map whose "image" entry is the indicator Drawable and whose "class" entry is
     * the fragment class passed to addTab.
     */
    private Map<TabType.Kind, Map> tabConfigs = new HashMap<>();
    /**
     * Index of the selected tab as this class tracks it; the tab host does not update it, so each
     * setCurrentTab call here is paired with an assignment to this field.
     */
    private int currentTab = 0;

    /**
     * Registered for the "PatchResult" action in onCreate and unregistered in onDestroy, so it
     * only reacts while this activity exists.
     */
    private BroadcastReceiver patchResultReceiver = new BroadcastReceiver() {

        /**
         * 把记录的补丁名保存为已安装的补丁名
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Falls back to an empty string when no patch name has been recorded.
            Object patchVersion = PreferenceUtils.get(context,
                    "PreferencePatchName", (Object) "");
            PreferenceUtils.put(context, "InstallPatchName", patchVersion);
        }
    };

    /**
     * Posts a ShowGuideEvent that this activity handles itself in onEvent(ShowGuideEvent); when no
     * step is pending nothing is posted and currentGuide becomes null.
     */
    public final void checkGuide() {
        currentGuide = GuideManager.getGuideStep(this, getClass());
        if (currentGuide != null)
            EventBus.getDefault().post(
                    new ShowGuideEvent(currentGuide.groupName, currentGuide.stepId,
                            currentGuide.isBlocking()));
    }

    /**
     * For Tencent share
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to whichever listener was last set through
        // setOnActivityTencentShareResultListener; without one, the result is dropped after super.
        super.onActivityResult(requestCode, resultCode, data);

        if (shareResultListener != null)
            shareResultListener.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the field's default of 20 with the device's scaled slop before any touch
        // reaches dispatchTouchEvent.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        setContentView(R.layout.activity_tab);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Registered before the tabs are built, so events posted while the fragments start are
        // already delivered here.
        EventBus.getDefault().register(this);
        user = UserManager.INSTANCE.getUser(this);

        // Each tab gets a config map; the loop below reads it by TabType.Kind, so every kind needs
        // an entry here.
        Map<String, Object> stationTabConfigs = new HashMap<>();
        stationTabConfigs.put("image", getResources().getDrawable(R.drawable.tab_photo_btn_selector));
        stationTabConfigs.put("class", PhotoFragment.class);
        tabConfigs.put(TabType.Kind.STATION, stationTabConfigs);

        Map<String, Object> chatTabConfigs = new HashMap<>();
        chatTabConfigs.put("image", getResources().getDrawable(R.drawable.tab_chat_btn_selector));
        chatTabConfigs.put("class", ChatFragment.class);
        tabConfigs.put(TabType.Kind.CHAT, chatTabConfigs);

        Map<String, Object> mineTabConfigs = new HashMap<>();
        mineTabConfigs.put("image", getResources().getDrawable(R.drawable.tab_mine_btn_selector));
        mineTabConfigs.put("class", MineFragment.class);
        tabConfigs.put(TabType.Kind.MINE, mineTabConfigs);

        bigBgView = (ImageView) findViewById(R.id.tab_big_bg);

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        //把FragmentTabHost与Fragment内的组件关联
        tabHost.setup(this, getSupportFragmentManager(), R.id.real_tabcontent);

        LayoutInflater inflater = LayoutInflater.from(this);

        TabWidget tabWidget = tabHost.getTabWidget();
        tabWidget.setDividerDrawable(null);

        // Tabs are added in TabType.Kind.values() order, and the tab index becomes the position in
        // that order.
        for (TabType.Kind kind : TabType.Kind.values()) {
            Map<String, Object> tabConfig = tabConfigs.get(kind);
            TabHost.TabSpec spec = tabHost.newTabSpec(kind.getKey());
            @SuppressLint("InflateParams")
            View customHeader = inflater.inflate(R.layout.view_tab_item, null);
            if (customHeader != null) {
                ImageView icon = (ImageView) customHeader
                        .findViewById(R.id.tab_item_img);
                icon.setImageDrawable((Drawable) tabConfig.get("image"));
                spec.setIndicator(customHeader);
                tabHost.addTab(spec, (Class<?>) tabConfig.get("class"), null);
            }
        }

        // Badge views are keyed by the kind at the same position in defaultTabs, so that list must
        // name the kinds in the same order in which the tabs were added above.
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            final ViewGroup viewGroup = (ViewGroup) tabWidget.getChildTabViewAt(i);
            viewGroup.setTag(i);
            viewGroup.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // A tap on the photo tab while it is already selected asks it to update; a
                        // tap that moves to the chat tab from another tab posts
                        // ReturnToChatFragmentEvent.
                        if (currentTab == 0 && currentTab == (int) v.getTag()) {
                            EventBus.getDefault().post(new UpdatePhotoFragmentEvent());
                        } else if (currentTab != 1 && (int) v.getTag() == 1) {
                            EventBus.getDefault().post(new ReturnToChatFragmentEvent());
                        }

                        currentTab = (int) v.getTag();
                    }
                    // Returning false leaves the touch to the tab view, so the tab host still
                    // performs the actual tab switch.
                    return false;
                }
            });
            ImageView badgeImg = (ImageView) viewGroup.findViewById(R.id.badge_img);
            TabType.Kind kind = defaultTabs.get(i);
            badgeViews.put(kind, badgeImg);
        }

        // When "FirstFragmentFirstTimeOnly" is set, the saved start tab is used at most once per
        // day: on a launch after yesterday's it opens the stored tab and stamps today, so a second
        // launch today falls back to index 0.
        boolean isFirstFragment = (boolean) PreferenceUtils.get(getApplicationContext(), "FirstFragmentFirstTimeOnly", false);
        int defaultFragmentIndex;
        if (isFirstFragment) {
            long lastOpenTime = (long) PreferenceUtils.get(getApplicationContext(), "FirstFragmentDate", (long) 0);
            // A stored date of 0 means no stamp yet; this branch picks index 0 and writes no date.
            if (lastOpenTime == 0) {
                defaultFragmentIndex = 0;
            } else {
                Date lastOpenTimeDate = new Date(lastOpenTime);
                Date currentDate = new Date();
                if (DateFormatter.isSameDay(lastOpenTimeDate, currentDate)) {
                    defaultFragmentIndex = 0;
                } else {
                    String defaultFragment = (String) PreferenceUtils.get(getApplicationContext(), "FirstFragment", (Object) "");
                    defaultFragmentIndex = TabType.Kind.fromKey(defaultFragment);
                    PreferenceUtils.put(getApplicationContext(), "FirstFragmentDate", (new Date()).getTime());
                }
            }
        } else {
            // Without the once-a-day flag, the tab stored under "FirstFragment" is used on every
            // launch.
            String defaultFragment = (String) PreferenceUtils.get(getApplicationContext(), "FirstFragment", (Object) "");
            defaultFragmentIndex = TabType.Kind.fromKey(defaultFragment);
        }
        // Set before setCurrentTab so the touch listener and dispatchTouchEvent see the same index
        // as the host.
        currentTab = defaultFragmentIndex;
        tabHost.setCurrentTab(defaultFragmentIndex);

        UpdateHelper.checkUpdate(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("PatchResult");
        // Paired with unregisterReceiver in onDestroy.
        this.registerReceiver(patchResultReceiver, filter);

        BitmapUtils.clearImageCache();

        //请求父子母校
        final AssociationRelatives instance = AssociationRelatives.INSTANCE;
        ApiClient client = new ApiClient();
        // Posts an empty parameter map; the response is handled by RelativeAssociationsCallback,
        // which is handed the shared AssociationRelatives instance.
        client.post("xdpAssociation/getRelativeAssociations", new HashMap<String, Object>(), JSONObject.class);
        client.callback = new RelativeAssociationsCallback(instance);


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        this.unregisterReceiver(patchResultReceiver);
        super.onDestroy();
        // After this, getTabHost returns null.
        this.tabHost = null;
        EventBus.getDefault().unregister(this);

        // Drops tab switches still queued by guide clicks so they cannot run on a destroyed
        // activity.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Tab kinds in tab-widget order; onCreate uses the position to map each tab view's badge to
     * its kind.
     */
    private static final List<TabType.Kind> defaultTabs = new ArrayList<TabType.Kind>() {{
        add(TabType.Kind.STATION);
        add(TabType.Kind.CHAT);
        add(TabType.Kind.MINE);
    }};

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so badges are current again after returning from another screen.
        refreshBadges();

        final Intent extra = getIntent();

        // A "TabTypeName" extra selects a tab; removing it keeps later onStart calls from forcing
        // the same tab again.
        if (extra != null && (extra.getStringExtra("TabTypeName") != null)) {
            currentTab = TabType.Kind.fromKey(extra.getStringExtra("TabTypeName"));
            tabHost.setCurrentTab(currentTab);
            extra.removeExtra("TabTypeName");
        }

        // 引导判断
        GuideStep photoStep = GuideManager.getGuideStep(this, PhotoFragment.class);
        GuideStep mainStep = GuideManager.getGuideStep(this, TabActivity.class);
        GuideStep mineStep = GuideManager.getGuideStep(this, MineFragment.class);

        // Two per-user timestamps: when the reminder was last shown and when the user last signed
        // in.
        long showSignTime = (long) PreferenceUtils.get(getApplicationContext(), "ShowSignTime" + user.userId, 0L);
        long signTime = (long) PreferenceUtils.get(getApplicationContext(), "SignTime" + UserManager.INSTANCE.getUserId(this), 0L);
        Date showSignDate = new Date(showSignTime);
        Date nowDate = new Date();

        // Show the sign-in reminder at most once a day, when no guide is pending and no dialog is shown
        if (!DateFormatter.isSameDay(showSignDate, nowDate)
                && !DateFormatter.isSameDay(new Date(signTime), nowDate)
                && currentGuide == null && photoStep == null && mainStep == null && mineStep == null
                && (missionDialog == null || !missionDialog.isShowing())
                && getSupportFragmentManager().findFragmentByTag("MissionDialog") == null) {
            // The dialog is kept in missionDialog, so the next onStart sees that it is showing and
            // does not open another.
            missionDialog = new OneButtonDialog(this);
            missionDialog.show();
            missionDialog.sureButton.setText("确定");
            // Confirming opens MissionNewActivity, then dismisses the dialog.
            missionDialog.sureButton.setOnClickListener(new OneButtonDialogSureClickListener(missionDialog, new OneButtonDialog.SureListener() {
                @Override
                public void onSure() {
                    Intent intent = new Intent(TabActivity.this, MissionNewActivity.class);
                    startActivity(intent);
                    missionDialog.dismiss();
                }
            }));
            missionDialog.closeButton.setVisibility(View.VISIBLE);
            missionDialog.closeButton.setOnClickListener(new OneButtonDialogCloseClickListener(missionDialog));
            if (!TextUtils.isEmpty("快去签到领奖啦\n(・ω・)ノ")) {
                missionDialog.tipsText.setText("快去签到领奖啦\n(・ω・)ノ");
            }
            int tipsImageRes = R.drawable.qe_image_lingjiang;
            if (tipsImageRes == -123) {
                missionDialog.tipsImage.setVisibility(View.GONE);
            } else {
                missionDialog.tipsImage.setVisibility(View.VISIBLE);
                missionDialog.tipsImage.setBackgroundResource(tipsImageRes);
            }
            // The dialog can only be left through its buttons.
            missionDialog.setCanceledOnTouchOutside(false);
            // Stamps now under this user's key, so the reminder is not shown again until another
            // day.
            PreferenceUtils.put(getApplicationContext(), "ShowSignTime" + user.userId, System.currentTimeMillis());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tabHost != null) {
            // Deferred through the tab host's message queue so checkGuide runs after the current
            // resume work; tabHost is null once the activity is destroyed.
            tabHost.post(new Runnable() {
                @Override
                public void run() {
                    checkGuide();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When the tab host is hidden and the chat fragment is shown, refresh it instead of going back.
        if (currentTab == 2
                && this.tabHost.getVisibility() == View.INVISIBLE) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
            if (fragment instanceof ChatFragment) {
                if (((ChatFragment) fragment).ptrFrame != null) {
                    ((ChatFragment) fragment).ptrFrame.autoRefresh();
                    return;
                }
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isTaskRoot();
            }
        });

        // Double-press exit: the first press on the task root shows a toast and arms the flag for
        // 2000 ms, a second press inside that window runs the normal back handling, and a press
        // after the timer has cleared the flag starts over.
        if (isTaskRoot()) {
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }
            backPressedOnce = true;
            ToastUtils.INSTANCE.showToast("再按一次退出程序");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        } else {
            // Screens that are not the task root go back normally with one press.
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on views that use this activity as their listener are passed to the current tab's
        // fragment when that fragment is itself a click listener; otherwise they are ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        if (fragment instanceof View.OnClickListener)
            ((View.OnClickListener) fragment).onClick(v);
    }

    @Override
    public void setOnActivityTencentShareResultListener(ShareResultListener listener) {
        // Only one listener is kept; a new call replaces the previous one.
        this.shareResultListener = listener;
    }

    /**
     * Badge and new-message events both rebuild every badge from the current unread count.
     */
    public void onEventMainThread(BadgeEvent event) {
        refreshBadges();
    }

    public void onEventMainThread(NewMessageEvent event) {
        refreshBadges();
    }

    private void refreshBadges() {
        // The chat unread count from the IM client becomes the CHAT badge after all badges are
        // cleared, and refreshRedTips may then set further badges.
        int count = ImClient.InstanceHolder.instance.getUnreadCount();
        Set<BadgeManager.BadgeType> badgeTypes = new HashSet<>();
        badgeTypes.add(BadgeManager.BadgeType.CHAT);

        BadgeManager.clearAll();
        BadgeManager.setCount(BadgeManager.BadgeType.CHAT, count);
        refreshRedTips();

        // Badge views are only updated when BadgeManager tracks exactly as many tabs as there are
        // badge views; otherwise the views keep their state.
        if (badgeViews.size() != BadgeManager.badgeMap.size())
            return;

        for (TabType.Kind k : BadgeManager.badgeMap.keySet()) {
            ImageView badgeView = badgeViews.get(k);
            Map<BadgeManager.BadgeType, Integer> badges = BadgeManager.badgeMap.get(k);
            // The dot depends on how many badge types a tab has, not on their counts; a
            // CLOTH_THEME_AWARD_COUNT entry is not counted, so a tab whose only entry is that type
            // gets an invisible dot.
            int redCount = badges.size();
            if (badges.containsKey(BadgeManager.BadgeType.CLOTH_THEME_AWARD_COUNT))
                redCount -= 1;
            badgeView.setVisibility(redCount == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void refreshRedTips() {
        // Red tips are only considered for users flagged as new.
        if (UserManager.INSTANCE.getUser(this) != null
                && UserManager.INSTANCE.getUser(this).isNew) {
            Set<BadgeManager.BadgeType> badgeTypes = new HashSet<>();

            // The health notice is added when PreferenceUtils.isFirstForUser reports true for this
            // user and the "healthRedTips" key.
            if (PreferenceUtils.isFirstForUser(this, user.userId, "healthRedTips"))
                badgeTypes.add(BadgeManager.BadgeType.HEALTH_NOTICE);

            if (badgeTypes.size() == 0)
                return;

            for (BadgeManager.BadgeType t : badgeTypes) {
                BadgeManager.clearAll();
                BadgeManager.setCount(t, 1);
            }
        }
    }

    /**
     * Plain onEvent runs on the posting thread under this EventBus, so the check is moved to the
     * UI thread through the tab host's queue.
     */
    public void onEvent(TabGuideCheckEvent event) {

        tabHost.post(new Runnable() {
            @Override
            public void run() {
                checkGuide();
            }
        });
    }

    /**
     * Also runs on the posting thread; the guide launch is posted to the target tab view so it
     * runs on the UI thread, where the view's on-screen rect is read.
     */
    public void onEvent(final ShowGuideEvent event) {
        guideLineType = event.type;
        if (guideLineType.equals("mine")) {
            // Only the first step of the "mine" line is handled here; it highlights tab index 2.
            if (event.index == 1) {
                tabHost.getTabWidget().getChildTabViewAt(2).post(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(TabActivity.this,
                                BaseGuideActivityNew.class);
                        Rect rect = new Rect();
                        tabHost.getTabWidget().getChildTabViewAt(2)
                                .getGlobalVisibleRect(rect);
                        // The tab's on-screen rect, step index and line type are passed so
                        // BaseGuideActivityNew can place its highlight over that tab.
                        intent.putExtra("GuideViewRect", rect);
                        intent.putExtra("GuideIndex", event.index);
                        intent.putExtra("GuideLineType", guideLineType);
                        startActivity(intent);
                        // Called after the overridden startActivity has set the slide transition,
                        // so this fade replaces it for the guide screen.
                        overridePendingTransition(R.anim.fade_in_dialog,
                                R.anim.fade_out_splash);
                    }
                });
            }
        } else if (guideLineType.equals("yifa_chat")) {
            // The first step of the "yifa_chat" line highlights tab index 1 in the same way.
            if (event.index == 1) {
                tabHost.getTabWidget().getChildTabViewAt(1).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(TabActivity.this,
                                BaseGuideActivityNew.class);
                        Rect rect = new Rect();
                        tabHost.getTabWidget().getChildTabViewAt(1)
                                .getGlobalVisibleRect(rect);
                        intent.putExtra("GuideViewRect", rect);
                        intent.putExtra("GuideIndex", event.index);
                        intent.putExtra("GuideLineType", guideLineType);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in_dialog,
                                R.anim.fade_out_splash);
                    }
                });
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public void onEventMainThread(GuideClickEvent event) {
        // Tab switch delay after a guide click: 500 ms on tablets, 300 ms on phones.
        int time = ScreenUtils.isPad(this) ? 500 : 300;
        if (guideLineType.equals("mine")) {
            if (event.index == 1) {
                reportGuideClick(event);

                // Created lazily and shared by both branches; onDestroy clears its pending
                // callbacks.
                if (handler == null)
                    handler = new Handler(getMainLooper());

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Updates currentTab with the host so the touch code sees the new tab.
                        currentTab = 2;
                        tabHost.setCurrentTab(currentTab);
                    }
                }, time);
            }
        } else if (guideLineType.equals("yifa_chat")) {
            if (event.index == 1) {
                reportGuideClick(event);

                if (handler == null)
                    handler = new Handler(getMainLooper());

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentTab = 1;
                        tabHost.setCurrentTab(currentTab);
                    }
                }, time);

                // Completing the chat step also marks "forceGuideEnd" as shown in GuideManager.
                GuideManager guideManager = GuideManager.getInstance(this);
                guideManager.markGuideShown("forceGuideEnd");
            }
        }
    }

    private void reportGuideClick(GuideClickEvent event) {
        // Index 0 is never recorded, and nothing is recorded while no guide step is pending.
        if (currentGuide != null && event.index != 0) {
            GuideManager.markStepDone(this, currentGuide.groupName,
                    event.index);
        }
    }


    public void onEvent(LogoutEvent event) {
        // tabHost stays until onDestroy: touches, onStart, onClick and back read it while the
        // screen is still open after the logout.
    }

    @Override
    public void startActivity(Intent intent) {
        // Every activity started from here, apart from the guide screens that override it again,
        // slides in from the right.
        super.startActivity(intent);
        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }

    public void onEventMainThread(UnKnowUrl event) {

        BaseTipsDialog dialog = new BaseTipsDialog(this, R.style.DialogTheme);
        // Only the "rightButton" id triggers ImageSizeUtil.checkForUpdate; any other button only
        // runs the dialog's own handling.
        dialog.listener = new BaseTipsDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(String id) {

                if (id.equals("rightButton")) {
                    ImageSizeUtil.checkForUpdate(TabActivity.this);
                }
            }
        };
        dialog.show();

        dialog.setEmojiMessage(R.drawable.dialog_emoji_cry, "(╭￣3￣)╭♡  当前版本不支持此功能\n快去更新吧~更多好玩功能等你呢！");
        // Two buttons are set, and the second one is the one that leads to checkForUpdate.
        dialog.setButtons(2, "再想想", "去更新");
    }

    public void onEventMainThread(ChangeTabBigBgVisibleEvent event) {
        // INVISIBLE rather than GONE, so hiding the background leaves the layout unchanged.
        bigBgView.setVisibility(event.isVisible()? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shared between the reminder check in onStart and the dialog's own confirm handler.
     */
    OneButtonDialog missionDialog = null;

    @Override
    public final FragmentTabHost getTabHost() {
        // Returns null after onDestroy.
        return tabHost;
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN; move offsets are measured from them.
     */
    private float touchStartX;
    private float touchStartY;
    private float touchSlop = 20;
    /**
     * Pull-down fraction from 0 to 1 of the current horizontal swipe; any value above 0 makes the
     * release snap the header back.
     */
    private float swipeProgress;
    /**
     * -1 while undecided, 0 for a vertical gesture, 1 for a horizontal one; reset on release.
     */
    private int scrollDirection = -1;
    /**
     * Read once from the application context when the activity is created; half of it is the swipe
     * distance for a full pull.
     */
    private int screenWidth = ScreenUtils.getScreenWidth(SampleApplicationLike.getAppContext());
    /**
     * Set on ACTION_DOWN; only while it is true do later events of the gesture go through the
     * swipe handling below.
     */
    private boolean interceptTouch = false;
    private Handler handler;


    @Override
    public Resources getResources() {
        // Adaptation runs on every resource lookup, including the drawable loads in onCreate.
        AutoAdaptStrategy.adapt(super.getResources());
        return super.getResources();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean consumed;
        if (e.getAction() == MotionEvent.ACTION_DOWN || interceptTouch) {

            // Swipe handling only applies on the first tab; other tabs get plain dispatch.
            if (currentTab != 0) {
                consumed = super.dispatchTouchEvent(e);
            } else {
                PointF touchPoint = new PointF(e.getRawX(), e.getRawY());
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Fragment mCurrentFragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
                        if (mCurrentFragment instanceof PhotoFragmentNew) {
                            PhotoFragmentNew fragment = (PhotoFragmentNew) mCurrentFragment;
                            // Tracking is armed only when the photo fragment's inner tab 1 is
                            // showing and its refresh layout is idle.
                            interceptTouch = fragment.currentTab == 1 && fragment.refreshInter.getState() == RefreshState.None;
                        }

                        // Cleared on every press; it becomes true once a move is classified as
                        // horizontal.
                        GlobalFlags.debugEnabled = false;
                        touchStartX = touchPoint.x;
                        touchStartY = touchPoint.y;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        float offsetX = touchPoint.x - touchStartX;
                        float offsetY = Math.abs(touchPoint.y - touchStartY);

                        // Direction is fixed once, when either offset first passes touchSlop:
                        // horizontal when the horizontal distance is larger, vertical otherwise.
                        if ((Math.abs(offsetX) > touchSlop || Math.abs(offsetY) > touchSlop) && scrollDirection == -1) {
                            if (offsetY < Math.abs(offsetX)) {
                                scrollDirection = 1;

                                GlobalFlags.debugEnabled = true;
                            } else {
                                scrollDirection = 0;
                            }
                        }

                        if (scrollDirection == 0) {
                            // A vertical move is consumed only while a pull is in progress;
                            // otherwise it falls through to normal dispatch.
                            if (swipeProgress > 0) return true;
                        } else if (scrollDirection == 1) {
                            if (swipeProgress == 0) {
                                getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
                            }
                            if (offsetX >= 0) {
                                // Pull fraction counts from the slop over half the screen width,
                                // capped at 1; for example with width 1080 and slop 24, offsetX
                                // 294 gives (294 - 24) / 540 = 0.5.
                                swipeProgress = (offsetX - touchSlop) / (screenWidth * 0.5f);
                                swipeProgress = (swipeProgress > 1 ? 1 : swipeProgress);
                                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
                                if (fragment instanceof PhotoFragmentNew) {
                                    ((PhotoFragmentNew) fragment).frameLayout.setTranslationY((float) -((PhotoFragmentNew) fragment).frameLayout.getHeight() * (1 - swipeProgress));
                                    return true;
                                }
                            }
                            // Every horizontal move, including a leftward one, is consumed here
                            // and never reaches the children.
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (swipeProgress > 0) {

                            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
                            if (fragment instanceof PhotoFragmentNew) {
                                PhotoFragmentNew photoFragment = (PhotoFragmentNew) fragment;
                                // On release after a pull, the header is only snapped back when
                                // the fragment's inner tab 1 is showing.
                                if (photoFragment.currentTab == 1) {
                                    // Scroll the header back to its resting position
                                    HeaderBehavior headerBehavior = photoFragment.headerBehavior;
                                    // Stops the header behavior's scrolling and detaches the
                                    // snapper's listener, so nothing else drives the view during
                                    // the reset.
                                    headerBehavior.stopScroll(headerBehavior.parentRef.get(), headerBehavior.childRef.get());
                                    headerBehavior.snapper.listener = null;
                                    HeaderSnapper snapper = headerBehavior.snapper;
                                    snapper.running = false;
                                    float translationY = snapper.view.getTranslationY();
                                    snapper.scroller.abortAnimation();
                                    // Scrolls from the current translation back to 0 over 200 ms;
                                    // for example a translation of -300 gives startScroll(0, -300,
                                    // 0, 300, 200).
                                    snapper.scroller.startScroll(0, (int) translationY, 0, (int) -translationY, 200);
                                    // The snapper is posted as the next animation-frame runnable
                                    // of its view, which starts the scroll.
                                    ViewCompat.postOnAnimation(snapper.view, snapper);
                                }
                            }
                        }
                        // Gesture state is reset on every release or cancel, whether or not a pull
                        // happened.
                        scrollDirection = -1;
                        swipeProgress = 0;
                        interceptTouch = false;
                        // When the gesture was horizontal, the release is consumed so children do
                        // not take it as a tap.
                        if (GlobalFlags.debugEnabled) return true;
                }
                consumed = super.dispatchTouchEvent(e);
            }
        } else {
            // Events of a gesture that was not armed on ACTION_DOWN skip the swipe handling
            // entirely.
            consumed = super.dispatchTouchEvent(e);
        }
        return consumed;
    }
}
