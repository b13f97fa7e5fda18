/*
 * Acts as the Tinker application delegate that starts the app and reacts to account changes and to
 * the app moving between foreground and background. onCreate sets up shared libraries in every
 * process. Only in the main process does it also wire logging, activity tracking, caches, the IM
 * client and the EventBus subscription that delivers login, logout, kick-off, gender and emoticon
 * events to the onEvent handlers. On each foreground switch or login, getInitData asks the server
 * for start-up data, and a worker thread unpacks the newInit response into preference keys, badge
 * counts, user state and server-time offsets. A patch descriptor kept from that response drives
 * downloadPatch, and updataVersion later records the patch name built there. A static activity
 * list, filled by the inner lifecycle callbacks, lets other code finish or recreate tracked
 * activities.
 */
package com.ralrelio.xiaodupi.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.AppActivityPausedEvent;
import com.ralrelio.component.base.model.event.AppBecomeActivityEvent;
import com.ralrelio.component.base.model.event.AppEnterBackgroundEvent;
import com.ralrelio.component.base.model.event.LogoutEvent;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.dp_statistic.model.UploadUserLog;
import com.ralrelio.xiaodupi.controller.cocos2dxgame.DPGameManager;
import com.ralrelio.xiaodupi.controller.cocos2dxgame.model.GameVersionModel;
import com.ralrelio.xiaodupi.controller.im.dpim.NetworkReachabilityManager;
import com.ralrelio.xiaodupi.controller.im.ipc.DpIMService;
import com.ralrelio.xiaodupi.controller.im.utils.DPFriendCache;
import com.ralrelio.xiaodupi.controller.im.venus.VenusManager;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.utils.ChatEmojiUtils;
import com.ralrelio.xiaodupi.model.event.ChangeClientTypeEvent;
import com.ralrelio.xiaodupi.model.event.ChangeGenderEvent;
import com.ralrelio.xiaodupi.model.event.GuideSycEvent;
import com.ralrelio.xiaodupi.model.event.KickOffEvent;
import com.ralrelio.xiaodupi.model.event.NewMessenger;
import com.ralrelio.xiaodupi.model.event.im.EmotionChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.IllegalUserAvatarEvent;
import com.ralrelio.xiaodupi.model.mine.HealthPoint;
import com.ralrelio.xiaodupi.model.mine.HpInfo;
import com.ralrelio.xiaodupi.utils.update.PatchService;
import com.ralrelio.zztcp.ZLog;
import com.tencent.tinker.entry.DefaultApplicationLike;

import java.io.File;
import java.net.CookieHandler;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.x;

import unnamed.AppStartup;
import unnamed.GuideConfig;
import unnamed.GuideManager;
import unnamed.BaseHttpClient;
import unnamed.ApiClient;
import unnamed.HostConfig;
import unnamed.LogUploadConfig;
import unnamed.BadgeManager;
import unnamed.ClientStyleHelper;
import unnamed.TabType;
import unnamed.CookieSync;
import unnamed.FileUtil;
import unnamed.HttpCacheManager;
import unnamed.SoundPlayer;
import unnamed.AppStorage;
import unnamed.ServerTime;
import unnamed.UserManager;
import unnamed.ImageUtils;
import unnamed.EventCleaner;
import unnamed.ReportHelper;
import unnamed.AutoAdaptStrategy;
import unnamed.DisplayHolder;
import unnamed.AppLogger;
import unnamed.ScreenUtils;
import unnamed.ClassNameUtils;
import unnamed.ToastUtils;
import unnamed.JsonConverter;
import unnamed.PreferenceUtils;
import unnamed.LogConfig;
import unnamed.LogCallback;
import unnamed.LogPathProvider;
import unnamed.LogDispatchHandler;
import unnamed.TaskDispatcher;
import unnamed.ActivityStateTracker;
import unnamed.UserLogUploader;
import unnamed.AppLifecycleManager;
import unnamed.LoginSuccessEvent;
import unnamed.LoginPlatform;
import unnamed.ShareManager;
import unnamed.R;
import unnamed.ImMessageResendQueue;
import unnamed.ImClient;
import unnamed.RealmBaseManager;
import unnamed.CustomEmotionManager;
import unnamed.EmotionListCallback;
import unnamed.WeatherManager;
import unnamed.ToolPanelInitializer;
import unnamed.FontManager;
import unnamed.AppUtils;
import unnamed.RemindStore;
import unnamed.FeatureOpenStore;
import unnamed.EmoticonSyncManager;
import unnamed.AssociationRelatives;
import unnamed.RelationImageHelper;
import unnamed.AppListUtils;
import unnamed.CacheCleaner;
import unnamed.CacheCleanTask;
import unnamed.HealthPointManager;
import unnamed.ActivityTracker;
import unnamed.CrashReporter;
import unnamed.UpdateHelper;
import unnamed.Emoticon;
import unnamed.EmoticonPage;
import unnamed.EmoticonTable;
import unnamed.FileSource;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import android.support.multidex.MultiDex;
import de.greenrobot.event.EventBus;
import unnamed.ViewHelper;
import io.realm.Realm;

/**
 * Because this extends Tinker's DefaultApplicationLike rather than Application, the real
 * Application object is always reached through getApplication(). Work that would normally sit in
 * an Application subclass runs from the callbacks below.
 */
public class SampleApplicationLike extends DefaultApplicationLike {

    private static final String TAG = "Init";
    /**
     * Process-wide flag set by code outside this class. While it is true, the next foreground
     * switch skips its refresh work, and a background switch skips its teardown. Any activity
     * start resets it to false.
     */
    public static boolean isAppHidden = false;
    /**
     * Public static field that nothing in this class reads or writes.
     */
    public static long lastModifiedTime = 0;
    /**
     * Root storage directory as a string. onCreate assigns it in every process and assigns it
     * again in the main process.
     */
    public static String cacheRootPath;
    /**
     * Holds the "latestVersion" value from the newInit response. It is written only on the
     * response worker thread.
     */
    private String lastVersionName;
    /**
     * Holds the "nowVersion" value from the newInit response. downloadPatch uses it as the prefix
     * of the patch name, so it stays null until a newInit response has been handled.
     */
    private String nowVersionName;

    /**
     * Holds the "patch" object from the most recently handled newInit response. downloadPatch
     * reads it, so a patch is requested only after at least one response has stored a non-null
     * value here.
     */
    private JSONObject patchObject;
    /**
     * Static, so the static updataVersion can write it to preferences without an instance. It is
     * null until downloadPatch has seen a patch descriptor in this process.
     */
    private static String patchVersion;
    /**
     * Built by downloadPatch as nowVersion + "-" + fixVersion. updataVersion falls back to the
     * stored in-progress name when this is null or empty, for example in a fresh process.
     */
    private static StringBuilder patchName;

    /**
     * Application context, set at the start of onCreate. getAppContext returns null before that
     * point.
     */
    private static Context mContext;
    /**
     * Activities in creation order. AppLifecycleCallbacks adds each one on create and removes it
     * on destroy; finishOtherActivity and recreateActivity walk this list.
     */
    private static List<Activity> activityList = new ArrayList<>();

    /**
     * Maps each badge type to the field name that carries its count in the newInit response. The
     * response handler loops over this map to set every count and then notifies changes for
     * exactly these keys.
     */
    private Map<BadgeManager.BadgeType, String> badgeMap = new HashMap<BadgeManager.BadgeType, String>(){
        {
            put(BadgeManager.BadgeType.MESSAGE_CENTER_USER, "userMsgCount"); //用户信件气泡
            put(BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM, "systemMsgCount"); //系统信件气泡
            put(BadgeManager.BadgeType.FEEDBACK, "isFeedback"); //我的反馈气泡
            put(BadgeManager.BadgeType.HTML_GAME, "htmlGame");
            put(BadgeManager.BadgeType.MISSION, "isMission");
            put(BadgeManager.BadgeType.NEW_FRIEND, "is_new_friend_apply"); //好友新申请气泡
            put(BadgeManager.BadgeType.HEALTH_NOTICE, "is_hp_apply"); //体力新申请气泡
            put(BadgeManager.BadgeType.GIFT_NOTICE, "is_homepage_gift"); //首页赠礼气泡
            put(BadgeManager.BadgeType.DAILY_AWARD, "isAchievementDailyAward"); //日常任务气泡
            put(BadgeManager.BadgeType.ACHIEVEMENT_AWARD, "isAchievementAward"); //成就任务气泡
            put(BadgeManager.BadgeType.OCCUPATION_SALARY, "isOccupationSalary"); //职业发工资气泡
            put(BadgeManager.BadgeType.OCCUPATION_MINE, "isOccupation"); //职业继续工作气泡
            put(BadgeManager.BadgeType.MALL, "isShop"); //商城气泡
            put(BadgeManager.BadgeType.SIGN, "is_check_red"); //签到气泡
            put(BadgeManager.BadgeType.GAME_SOUL, "is_owner_award_changed");
            put(BadgeManager.BadgeType.SIGN_GIFT_BAG, "is_benefit_red"); //签到礼包气泡
            put(BadgeManager.BadgeType.CLOTH_THEME_AWARD_COUNT, "clothThemeAwardCount");
            //商城
            put(BadgeManager.BadgeType.SHOP, "is_new_store_order");
            put(BadgeManager.BadgeType.AVATAR, "is_new_avatar");
            put(BadgeManager.BadgeType.BACKGROUND, "is_new_background");
            put(BadgeManager.BadgeType.BUBBLE, "is_new_bubble");
            put(BadgeManager.BadgeType.FACE, "is_new_face");
            put(BadgeManager.BadgeType.BARGAIN, "is_new_bargain");
            put(BadgeManager.BadgeType.LUCKY_DRAW, "is_new_lucky_draw");
        }
    };

    /**
     * Passes Tinker's launch parameters straight to the base delegate; no other state is set here.
     */
    public SampleApplicationLike(Application application, int tinkerFlags,
                                 boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                                 long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed before any other call, so classes held in secondary dex files can
        // be loaded by the crash-reporter calls that follow.
        MultiDex.install(base);

        CrashReporter.init(this);
        CrashReporter.start();
        CrashReporter.setup(this);

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext is stored first because the game receiver, the X5 init call and getAppContext()
        // callers later in this method all need it.
        mContext = getApplication().getApplicationContext();

        NetworkReachabilityManager networkReachabilityManager = NetworkReachabilityManager.Holder.instance;
        Context context = mContext;
        // Creates the receiver as an inner instance of the singleton and stores it there. Calling
        // onReceive once with a null intent records the current connectivity state before any
        // broadcast arrives.
        networkReachabilityManager.networkReceiver = networkReachabilityManager.new NetworkChangeReceiver();
        networkReachabilityManager.networkReceiver.onReceive(context, null);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // After registration, later connectivity broadcasts reach the same receiver instance that
        // was primed above.
        context.getApplicationContext().registerReceiver(networkReachabilityManager.networkReceiver, filter);

        DPGameManager.INSTANCE.registerReceiver(mContext);
        // Set here so processes that skip the main-process block still have a root path.
        cacheRootPath = AppStorage.getRootDir(getApplication()).toString();

        FontManager.getInstance();
        FontManager.initFont(getApplication());

        // Realm, the API client, the host environment and ARouter are initialised in every
        // process, before the main-process check.
        Realm.init(getApplication());
        ApiClient.init(getApplication().getBaseContext());
        HostConfig.applyEnvironment(3);

        ARouter.init(getApplication());

        // True only when the current process name equals the package name, that is, in the default
        // main process. Other processes of the app skip everything up to the closing brace of this
        // block.
        if (getApplication().getApplicationInfo().packageName.equals(AppUtils.getCurrentProcessName(getApplication().getBaseContext()))) {
            LogConfig logConfig = LogConfig.Holder.instance;
            logConfig.appName = "xdp";
            logConfig.uploadConfig = new LogUploadConfig();
            // Supplies the log uploader with the log files that ZLog keeps for a given time value.
            logConfig.logPathProvider = new LogPathProvider() {
                @Override
                public final List<String> getLogPaths(long time) {
                    return ZLog.getLogPathsByTime(time);
                }
            };
            // Persists the log module's state through PreferenceUtils, so values saved with save
            // are returned by load with the same key.
            logConfig.logCallback = new LogCallback() {
                @Override
                public final void save(String key, Object value) {
                    PreferenceUtils.put(key, value);
                }

                @Override
                public final <T> T load(String key, T defaultValue) {
                    return PreferenceUtils.get(key, defaultValue);
                }
            };
            Application application = getApplication();
            LogConfig.appContext = application.getApplicationContext();
            // Registers the log module's own lifecycle callbacks before this class registers its
            // own, further down.
            application.registerActivityLifecycleCallbacks(logConfig.new LifecycleCallbacks());
            TaskDispatcher.setHandler(new LogDispatchHandler());

            cacheRootPath = AppStorage.getRootDir(getApplication()).toString();

            FontManager.getInstance();
            FontManager.initFont(getApplication());

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }

            ScreenUtils.init(getApplication());
            ScreenUtils.initSize(getApplication());
            BadgeManager.begin();
            BadgeManager.end();

            // Makes CookieSync's manager the JVM-wide default, so java.net connections share its
            // cookies.
            CookieHandler.setDefault(CookieSync.getCookieManager());
            // Migrates the Realm store for the stored user id before anything below opens it.
            RealmBaseManager.migrateRealm(UserManager.INSTANCE.getUserId(getApplication()));

            // Ensures the clothes cache directory exists. onActivityStopped later scans this same
            // path for expired files.
            final String fileName = "/data/data/" + getApplication().getPackageName() + "/files/clothes";
            File file = new File(fileName);
            if (!file.exists())
                file.mkdirs();

            //xUtils
            x.Ext.init(getApplication());
            x.Ext.setDebug(false);

            //清除 picker 缓存目录
            Context cacheContext = getApplication();
            // getExternalCacheDir can return null, for example when external storage is not
            // available, so the external picker directory is deleted only when that directory
            // exists.
            if (cacheContext.getExternalCacheDir() != null) {
                File cacheDir = new File(cacheContext.getExternalCacheDir().getAbsolutePath() + File.separator + "picker");
                if (cacheDir.exists()) {
                    FileUtil.deleteRecursive(cacheDir);
                }
            }
            // The internal cache directory gets the same cleanup, without a null check.
            File crashCacheDir = new File(cacheContext.getCacheDir().getAbsolutePath() + File.separator + "picker");
            if (crashCacheDir.exists()) {
                FileUtil.deleteRecursive(crashCacheDir);
            }

            // Foreground and background detection, IM connection and the activity list all depend
            // on this callback. It is registered before the ActivityTracker and VenusManager
            // callbacks.
            getApplication().registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());

            getApplication().registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
            getApplication().registerActivityLifecycleCallbacks(VenusManager.getInstance());

            // Below Lollipop, the X5 CookieSyncManager needs an instance created before it is
            // used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(getApplication().getBaseContext());
            }

            SoundPlayer soundPlayer = SoundPlayer.getInstance();
            // Pre-loads the button sound and keeps its MediaPlayer keyed by resource id. An
            // existing entry is never replaced, so repeated starts do not pile up players.
            // onLowMemory releases these players.
            MediaPlayer player = soundPlayer.loadSound(getApplication().getBaseContext(), R.raw.button);
            if (player != null) {
                int soundId = R.raw.button;
                if (!soundPlayer.retainedPlayers.containsKey(soundId)) {
                    soundPlayer.retainedPlayers.put(soundId, player);
                }
            }

            // Subscribes this object to the default EventBus, which delivers the onEvent(...)
            // handlers below. onTerminate unsubscribes it.
            EventBus.getDefault().register(this);
            HttpCacheManager.getInstance().checkCacheVersion(getApplication().getBaseContext());
            // Refreshes the stored user from the server when a user with an id is already saved.
            // It does nothing when no one is logged in.
            updateUserInfo(getApplication().getBaseContext());

            ImClient imClient = ImClient.InstanceHolder.instance;
            // The IM client keeps the application context; connectIm later uses it for the process
            // check and for bindService.
            imClient.context = getApplication().getApplicationContext();

            ImMessageResendQueue messageQueue = ImMessageResendQueue.MessageQueueHolder.instance;
            // Starts the resend timer immediately (0 ms delay) and repeats it every 5000 ms until
            // onTerminate cancels it.
            messageQueue.timer.schedule(messageQueue.timerTask, 0L, 5000L);
            // Must run on every start so a patch version stored under an older app version is
            // cleared before any patch is requested.
            cleanPatchName();

            // Emoticon sync and download start only when a user is stored. For a new login,
            // onEvent(LoginSuccessEvent) starts them.
            User user = UserManager.INSTANCE.getUser(getApplication().getApplicationContext());
            if (user != null) {
                EmoticonSyncManager.getInstance().syncEmoticons(getApplication().getApplicationContext());
                EmoticonSyncManager.getInstance().startDownload(getApplication().getApplicationContext());
            }

            // Overwrites the stored app version with a fixed string on every main-process start.
            PreferenceUtils.put(getApplication().getApplicationContext(),"appVersion","5.20");

            if (getApplication().getApplicationContext().getPackageName()
                    .equals(AppUtils.getCurrentProcessName(getApplication().getBaseContext()))) {

                // Applies a server-chosen client style only when a flag for the current user id
                // was saved earlier. The saved boolean is passed on, with false when it cannot be
                // read.
                if (PreferenceUtils.contains(getApplication().getApplicationContext(), "isClientStyleTestByServer" + UserManager.INSTANCE.getUserId(getApplication().getApplicationContext()))) {
                    ClientStyleHelper.applyStyle(getApplication().getApplicationContext(),
                            UserManager.INSTANCE.getUserId(getApplication().getApplicationContext()),
                            PreferenceUtils.get(getApplication().getApplicationContext(),
                                    "isClientStyleTestByServer" + UserManager.INSTANCE.getUserId(getApplication().getApplicationContext()), false));
                }
            }

            AppUtils.setAppContext(getApplication().getApplicationContext());
            // AppUtils gets the context before DisplayHolder reads the screen size through
            // getAppContext().
            DisplayHolder.displayInfo = ScreenUtils.getScreenSize(getAppContext());

            // Configures AutoSize to adapt custom fragments, ignore the system font scale and use
            // AutoAdaptStrategy.
            AutoSizeConfig.getInstance()
                    .setCustomFragment(true)
                    .setExcludeFontScale(true)
                    .setAutoAdaptStrategy(new AutoAdaptStrategy());

            ViewHelper.init();

            // Starts X5 web-core initialisation with mContext; both callbacks only log the result.
            QbSdk.initX5Environment(mContext, new QbSdk.PreInitCallback() {
                @Override
                public final void onCoreInitFinished() {
                    AppLogger.info("onCoreInitFinished");
                }

                @Override
                public final void onViewInitFinished(boolean b) {
                    AppLogger.info("onViewInitFinished b=" + b);
                }
            });

            ToolPanelInitializer mgr = ToolPanelInitializer.INSTANCE;
            mgr.registerTools();
        }

        // Runs in every process, after the main-process block: it builds the emoticon lists, the
        // lifecycle manager and the share manager.
        initThirdPlatform();
        AppLifecycleManager.init(getApplication());
        ShareManager.getInstance().init(getApplication().getBaseContext());
    }

    /**
     * Compares the installed versionName with the one saved at the last start. When they differ,
     * including the first start, when the saved value defaults to "", the stored patch version is
     * dropped and the new versionName is saved.
     */
    private void cleanPatchName() {

        try {
            // NameNotFoundException is declared by getPackageInfo even for the app's own package.
            // It is only logged here.
            String versionName = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).versionName;

            String lastVersionName = (String) PreferenceUtils.get(getApplication().getApplicationContext(), "VersionName", "");
            if (!versionName.equals(lastVersionName)) {
                PreferenceUtils.remove(getApplication().getApplicationContext(), "PreferencePatchVersion");
                PreferenceUtils.put(getApplication().getApplicationContext(), "VersionName",versionName);

            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the IM service for the stored user. Called on login and on each foreground switch;
     * onActivityStopped disconnects again.
     */
    private void connectIm() {
        AppLogger.debug("ApplicationLike connectIm ");
        final String uid = UserManager.INSTANCE.getUserId(getApplication().getApplicationContext());
        // Skips the work when no user id is stored or when getConnectState() returns 0.
        if (!TextUtils.isEmpty(uid) && ImClient.InstanceHolder.instance.getConnectState() != 0) {
            ImClient imClient = ImClient.InstanceHolder.instance;
            AppLogger.debug("connect uid " + uid + " authKey ");
            // The user id is set on the client before binding, so the client has it once the
            // service connection is made.
            imClient.userId = uid;
            if (imClient.remoteHandler == null && imClient.remoteHandler == null) {
                String processName = AppUtils.getCurrentProcessName(imClient.context);
                String packageName = imClient.context.getPackageName();
                // Binds only from the main process. A null process or package name also prevents
                // binding.
                if (processName != null && packageName != null && packageName.equals(processName)) {
                    Intent intent = new Intent(imClient.context, DpIMService.class);
                    intent.putExtra("UserId", UserManager.INSTANCE.getUserId(AppStartup.appContext));
                    try {
                        // BIND_AUTO_CREATE creates the service if needed. A SecurityException from
                        // bindService is logged rather than thrown.
                        imClient.context.bindService(intent, imClient.connection, Context.BIND_AUTO_CREATE);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Fetches the personal page for the stored user and merges the result into the saved user. It
     * does nothing without a stored user and id. Login and initWardrobe call it after changing
     * server-side state.
     */
    private void updateUserInfo(final Context context) {
        final User currentUser = UserManager.INSTANCE.getUser(context);
        if (currentUser != null && currentUser.userId != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("uid", currentUser.userId);
            ApiClient apiClient = new ApiClient();
            apiClient.callback = new BaseHttpClient.Callback2() {
                @Override
    public void onResponse(Object response, BaseHttpClient.RequestError error) {
                    if (error == null && response instanceof JSONObject) {
                        JSONObject responseJson = IModel.optJSONObject((JSONObject) response, "hp_info");
                        // The "hp_info" sub-object is converted to HpInfo and published in
                        // HealthPointManager.info before the user merge.
                        HpInfo hpInfo = JsonConverter.Holder.INSTANCE.fromJson(responseJson.toString(), HpInfo.class);
                        HealthPointManager.info = hpInfo;
                        // The whole response is turned into a User. The current id is copied onto
                        // it before merging, so the merged record keeps the logged-in user's id.
                        User user = new User(context, (JSONObject) response);
                        user.userId = currentUser.userId;
                        UserManager.INSTANCE.mergeUser(user, context);
                    }
                }
            };
            apiClient.post("xdp/userPersonalSuperPage", params, JSONObject.class);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The lifecycle manager is released before this object leaves EventBus, so no onEvent
        // handler runs after termination.
        AppLifecycleManager.release();

        EventBus.getDefault().unregister(this);
        // The process-wide connectivity receiver and 5 s message timer that onCreate started end
        // with the application, so that a new start (as under an emulator's tests) starts them again.
        DPGameManager.INSTANCE.unregisterReceiver(getApplication());
        ImMessageResendQueue.MessageQueueHolder.instance.timer.cancel();
        ImMessageResendQueue.MessageQueueHolder.instance = new ImMessageResendQueue();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Drops in-memory image caches first, then frees every retained MediaPlayer.
        ImageUtils.clearMemory();

        SoundPlayer soundPlayer = SoundPlayer.getInstance();
        // Each retained player is released and the map is then emptied. The next onCreate in a
        // fresh process loads the button sound again.
        for (int soundId : soundPlayer.retainedPlayers.keySet()) {
            soundPlayer.retainedPlayers.get(soundId).release();
        }
        soundPlayer.retainedPlayers.clear();
    }

    /**
     * Rebuilds both static emoticon lists from scratch on every call, so repeated calls do not add
     * duplicates.
     */
    private void initThirdPlatform() {
        // appCategories receives single emoticons, and appItems receives whole pages.
        AppListUtils.appCategories = new ArrayList<>();
        AppListUtils.appItems = new ArrayList<>();

        ArrayList<Emoticon> emoticons;
        // Converts the built-in emoticon table into drawable-backed Emoticon objects for the
        // default page.
        emoticons = AppListUtils.parseAppEntries(EmoticonTable.defaultEntries, FileSource.EmoticonKind.DRAWABLE);
        EmoticonPage emoticonPage = new EmoticonPage("xiaodupi");
        emoticonPage.iconUri = "drawable://station_expression_default_naughty";
        emoticonPage.itemCount = 20;
        emoticonPage.pageCount = 10;
        emoticonPage.deletable = true;
        emoticonPage.emoticons = emoticons;
        // The page and its emoticons are registered only when the page reports a non-empty group
        // name.
        if (!TextUtils.isEmpty(emoticonPage.groupName)) {
            AppListUtils.appItems.add(emoticonPage);
            ArrayList<Emoticon> pageEmoticon = emoticonPage.emoticons;
            AppListUtils.appCategories.addAll(pageEmoticon);
        }

        Emoticon greenAuthEmoticon;
        final String fileName = "school_recipe_detail_vip.png";
        // The drawable key comes from the file name with its extension cut at the last dot, so
        // "school_recipe_detail_vip.png" resolves from "school_recipe_detail_vip".
        final String key = FileSource.EmoticonKind.DRAWABLE.resolve(fileName.substring(0, fileName.lastIndexOf(".")));
        // Fixed emoticon with id 0 and the bracketed label as its text. It is added to the
        // single-item list after the page emoticons.
        greenAuthEmoticon = new Emoticon(0L, key, "[绿色认证]");
        AppListUtils.appCategories.add(greenAuthEmoticon);

        Emoticon vipIcon;
        final String fileNameNew = "vip.png";
        // Same derivation as above: "vip.png" becomes "vip" before it is resolved as a drawable
        // key.
        final String keyNew = FileSource.EmoticonKind.DRAWABLE.resolve(fileNameNew.substring(0, fileNameNew.lastIndexOf(".")));
        vipIcon = new Emoticon(0L, keyNew, "[vip图标]");
        AppListUtils.appCategories.add(vipIcon);
    }

    /**
     * Start-up data refresh, run on each foreground switch and after login. It requests newInit
     * first, then handles local state for a stored user, then syncs guide groups if any are
     * pending.
     */
    private void getInitData() {
        // Posts the newInit request. Its response is handled asynchronously, so the steps below
        // run before the badges and patch data from this request arrive.
        getInitDataWhenGenderChange();

        if (UserManager.INSTANCE.getUser(getApplication().getBaseContext()) != null) {
            String uid = UserManager.INSTANCE.getUser(getApplication().getBaseContext()).userId;
            // Per-user barrage flags for six screens are reset to true on every refresh.
            PreferenceUtils.put(getApplication().getApplicationContext(), "RecipeIsShowBarrage" + uid, true);
            PreferenceUtils.put(getApplication().getApplicationContext(), "TeachIsShowBarrage" + uid, true);
            PreferenceUtils.put(getApplication().getApplicationContext(), "TopicIsShowBarrage" + uid, true);
            PreferenceUtils.put(getApplication().getApplicationContext(), "GameRankIsShowBarrage" + uid, true);
            PreferenceUtils.put(getApplication().getApplicationContext(), "PkRankShowBarrage" + uid, true);
            PreferenceUtils.put(getApplication().getApplicationContext(), "HomeWorkIsShowBarrage" + uid, true);

            String newGuide = PreferenceUtils.get(getApplication().getApplicationContext(), "ShowNewGuide" + uid, "");
            String createDateTime = PreferenceUtils.get(getApplication().getApplicationContext(), "CreateDateTime", "");
            // CreateDateTime is written only once, in "yyyy-MM-dd HH:mm:ss" local format. loginOut
            // removes it, so the next login records a new value.
            if (createDateTime.isEmpty()) {
                long time = System.currentTimeMillis();
                Date curDate = new Date(time);//获取当前时间
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String str = simpleDateFormat.format(curDate);
                PreferenceUtils.put(getApplication().getApplicationContext(), "CreateDateTime", str);
            }
            GuideConfig config;
            // With no saved guide JSON, a fresh GuideConfig is built. With saved JSON, it is
            // rebuilt only when the saved appVersion is null or the local version is newer.
            // Otherwise config stays null and the saved JSON is kept.
            if (newGuide.equals("")) {
                //配置文件不存在
                config = new GuideConfig(getApplication().getBaseContext());
            } else {
                //配置文件存在 判断是否需要更新
                GuideConfig savedConfig = JsonConverter.Holder.INSTANCE.fromJson(newGuide, GuideConfig.class);
                if (savedConfig.appVersion == null || GuideConfig.isLocalVersionNewer(savedConfig.appVersion, getApplication().getBaseContext())) {
                    //需要更新配置文件
                    config = new GuideConfig(getApplication().getBaseContext());
                } else {
                    config = null;
                }
            }
            if (config != null) {
                PreferenceUtils.put(getApplication().getApplicationContext(), "ShowNewGuide" + uid, JsonConverter.Holder.INSTANCE.toJson(config));
            }

            // Uses whatever patchObject an earlier handled newInit response stored. Nothing is
            // downloaded when that field is still null.
            downloadPatch();

        }

        // Guide group statuses are fetched only while GuideManager reports a pending group.
        if (GuideManager.hasPendingGroup(getApplication().getBaseContext())) {
            ApiClient apiClient = new ApiClient();
            apiClient.callback = new BaseHttpClient.Callback2() {
                @Override
    public void onResponse(Object response, BaseHttpClient.RequestError error) {
                    if (error == null) {
                        int teachBuildingStatus = 0;
                        int taskStatus = 0;
                        // An empty JSON array body means neither group is active, so both are set
                        // to 1.
                        if (response.toString().equals("[]")) {
                            teachBuildingStatus = 1;
                            taskStatus = 1;
                        } else {
                            JSONObject responseJson = (JSONObject) response;
                            // A field equal to 1 maps to status 2 and anything else maps to 1. For
                            // example, {"teach_building":1,"task":0} gives teach_building 2 and
                            // task 1.
                            if (responseJson.optInt("teach_building") == 1) {
                                teachBuildingStatus = 2;
                            } else {
                                teachBuildingStatus = 1;
                            }
                            if (responseJson.optInt("task") == 1) {
                                taskStatus = 2;
                            } else {
                                taskStatus = 1;
                            }
                        }
                        GuideManager.setGroupStatus(getApplication().getBaseContext(), "teach_building", teachBuildingStatus);
                        GuideManager.setGroupStatus(getApplication().getBaseContext(), "task", taskStatus);

                        // Listeners learn that guide statuses changed only after both statuses are
                        // written.
                        EventBus.getDefault().post(new GuideSycEvent());
                    }
                }
            };
            apiClient.post("xdpLogin/guide", null, null);
        }
    }

    /**
     * Posts newInit with the last-seen timestamps and unpacks the reply on a new thread. Gender
     * and client-type events also call it.
     */
    private void getInitDataWhenGenderChange() {
        String userId = UserManager.INSTANCE.getUserId(mContext);

        ApiClient client = new ApiClient();
        Map<String, Object> params = new HashMap<>();
        // Each timestamp defaults to 0 when it was never saved. The last four keys carry the user
        // id as a suffix.
        int lastNewFriend = PreferenceUtils.get(getApplication().getApplicationContext(), "ClickNewFriend", 0);
        int lastHealthNotice = PreferenceUtils.get(getApplication().getApplicationContext(), "ClickHealthNotice", 0);
        int lastGiftNotice = PreferenceUtils.get(getApplication().getApplicationContext(), "ClickGiftNotice", 0);
        int lastMall = PreferenceUtils.get(getApplication().getApplicationContext(), "ClickMall", 0);
        int lastBargainTime = PreferenceUtils.get(getApplication().getApplicationContext(), "LastBargainTime", 0);
        int lastBackgroundTime = PreferenceUtils.get(getApplication().getApplicationContext(), "ClickBackground" + userId, 0);
        int lastBubbleTime = PreferenceUtils.get(getApplication().getApplicationContext(), "ClickBUBBLE" + userId, 0);
        int lastAvatarTime = PreferenceUtils.get(getApplication().getApplicationContext(), "ClickAvatar" + userId, 0);
        int lastFaceTime = PreferenceUtils.get(getApplication().getApplicationContext(), "ClickFace" + userId, 0);
        // When the eight summed timestamps total 0, the request is sent with null params instead
        // of a map of zeros. For example, with only ClickMall = 1700, the sum is 1700 and the full
        // map is sent.
        if (lastNewFriend + lastHealthNotice + lastGiftNotice + lastMall + lastAvatarTime + lastBackgroundTime + lastBubbleTime + lastBargainTime == 0) {
            params = null;
        } else {
            params.put("check_new_friend_time", lastNewFriend);
            params.put("check_hp_time", lastHealthNotice);
            params.put("check_shop_time", lastMall);
            params.put("homepage_gift_time", lastGiftNotice);
            params.put("bargain_time", lastBargainTime);
            params.put("bubble_time", lastBubbleTime);
            params.put("background_time", lastBackgroundTime);
            params.put("avatar_time", lastAvatarTime);
            params.put("face_time", lastFaceTime);
        }
        // The callback is attached after post returns, so it takes effect only if the response is
        // handled after that assignment.
        client.post("xdpLogin/newInit", params, JSONObject.class);
        client.callback = new BaseHttpClient.Callback2() {
            @Override
    public void onResponse(final Object response,final BaseHttpClient.RequestError error) {
                if (error == null) {
                    // The whole response is processed on a fresh background thread, so the
                    // preference writes and badge updates below run off the thread that delivered
                    // the callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject responseJson = (JSONObject) response;
                            // A missing "activityEmotionVersion" field reads as 0.
                            int versionNew = IModel.optInt(responseJson, "activityEmotionVersion");
                            if (UserManager.INSTANCE.getUser(AppUtils.getAppContext()) != null) {
                                int versionOld = PreferenceUtils.get(getApplication().getApplicationContext(), "LimitedTimeEmotionVersionNew", 0);
                                // The limited-time emotion list is refetched when the server
                                // version is 0 or greater than the saved one. For example, saved 3
                                // and server 4 refetches, saved 3 and server 3 skips, and server 0
                                // refetches and saves 0.
                                if (versionNew == 0 || versionNew > versionOld) {
                                    PreferenceUtils.put(getApplication().getApplicationContext(), "LimitedTimeEmotionVersionNew", versionNew);
                                    CustomEmotionManager emotionManager = CustomEmotionManager.getInstance();
                                    Context applicationContext = getApplication().getApplicationContext();
                                    ApiClient emotionClient = new ApiClient();
                                    emotionClient.callback = new EmotionListCallback(emotionManager, applicationContext);
                                    emotionClient.post("xdpEmotion/getActivityEmotionList", null, null);
                                }
                            }

                            // The expiry flag is saved per user and then read back. When it is
                            // true, a fresh GuideConfig replaces the user's saved guide JSON.
                            PreferenceUtils.put(getApplication().getApplicationContext(), "IsShowNonForceGuide"
                                    + UserManager.INSTANCE.getUserId(getApplication().getApplicationContext()), IModel.optInt(responseJson, "is_guide_expire") == 1);
                            if (PreferenceUtils.get(getApplication().getApplicationContext(), "IsShowNonForceGuide"
                                    + UserManager.INSTANCE.getUserId(getApplication().getApplicationContext()), false)) {
                                GuideConfig guideConfig = new GuideConfig(getApplication().getApplicationContext());
                                PreferenceUtils.put(getApplication().getApplicationContext(), "ShowNewGuide" + UserManager.INSTANCE.getUserId(getApplication().getApplicationContext()), JsonConverter.Holder.INSTANCE.toJson(guideConfig));
                            }

                            JSONObject appVersionObject = responseJson.optJSONObject("appVersion");
                            lastVersionName = appVersionObject.optString("latestVersion");
                            nowVersionName = appVersionObject.optString("nowVersion");
                            BadgeManager.begin();
                            BadgeManager.end();
                            // The update helper receives the whole appVersion object, and its
                            // "apk" link is saved separately for later download.
                            UpdateHelper.handleUpdateInfo(getApplication().getBaseContext(), appVersionObject);
                            PreferenceUtils.put(getApplication().getApplicationContext(), "PreferenceDownloadUrl", appVersionObject.optString("apk"));

                            // Each mapped badge gets the integer under its field name, or 0 when
                            // the field is missing, so badges the server omits are cleared.
                            Map<BadgeManager.BadgeType, String> map = getBadgeMap();
                            for (BadgeManager.BadgeType type : map.keySet()) {
                                BadgeManager.begin();
                                BadgeManager.setCount(type, responseJson.optInt(map.get(type)));
                            }

                            BadgeManager.begin();
                            // The message-centre badge is the sum of the user and system counts.
                            // For example, 2 + 3 gives 5.
                            BadgeManager.setCount(BadgeManager.BadgeType.MESSAGE_CENTER, IModel.optInt(responseJson, "userMsgCount") + IModel.optInt(responseJson, "systemMsgCount"));

                            BadgeManager.begin();
                            int oldClothThemeAwardCount = BadgeManager.getCount(BadgeManager.BadgeType.CLOTH_THEME_AWARD_COUNT);
                            int clothThemeAwardCount;
                            // The stored count is reduced to a 0/1 display value. For example, 7
                            // becomes 1 and 0 stays 0.
                            if (oldClothThemeAwardCount > 0) {
                                // 服装大主题数量不为0时，本地显示1
                                clothThemeAwardCount = 1;
                                BadgeManager.begin();
                                BadgeManager.setCount(BadgeManager.BadgeType.CLOTH_THEME_AWARD_COUNT, clothThemeAwardCount);
                            } else {
                                // 服装大主题数量为0时，不显示
                                clothThemeAwardCount = 0;
                                BadgeManager.begin();
                                BadgeManager.setCount(BadgeManager.BadgeType.CLOTH_THEME_AWARD_COUNT, clothThemeAwardCount);
                            }

                            BadgeManager.begin();
                            int messageCount = BadgeManager.getCount(BadgeManager.BadgeType.MESSAGE_CENTER);
                            if (messageCount > 0) {
                                EventBus.getDefault().post(new NewMessenger(messageCount));
                            }

                            // Saves the count read before it was reduced above, so 7 stays 7 here
                            // while the badge shows 1.
                            PreferenceUtils.put(getApplication().getApplicationContext(), "FieldGuideAwardCount", oldClothThemeAwardCount);

                            BadgeManager.begin();
                            // Only the badge types in badgeMap are passed to notifyChanged.
                            BadgeManager.notifyChanged(map.keySet());

                            PreferenceUtils.put(getApplication().getApplicationContext(), "ShowChannelAd", responseJson.optInt("channelAd"));
                            PreferenceUtils.put(getApplication().getApplicationContext(), "AdShowTime", responseJson.optInt("splashTime"));
                            boolean is_teenager = responseJson.optInt("is_teenager") == 1;
                            // is_teenager equal to 1 sets UserManager.flagged, and the
                            // "sexy_instead_image" string goes into UserManager.sessionKey exactly
                            // as received.
                            UserManager.INSTANCE.flagged = is_teenager;
                            String sexyImg = responseJson.optString("sexy_instead_image");
                            UserManager.INSTANCE.sessionKey = sexyImg;
                            PreferenceUtils.put(getApplication().getApplicationContext(), "isForceTeenager", responseJson.optInt("is_force_teenager"));

                            String firstShowPage = responseJson.optString("firstShowPage");
                            boolean isNewUser = PreferenceUtils.get(getApplication().getApplicationContext(), "isNewUser", false);
                            boolean isSelectGender = PreferenceUtils.get(getApplication().getApplicationContext(), "isSelectedGender" + UserManager.INSTANCE.getUserId(getApplication().getApplicationContext()), false);
                            // A new user who has not yet picked a gender is sent to "level",
                            // whatever the server chose.
                            if (isNewUser && !isSelectGender) {
                                firstShowPage = "level";
                            }
                            String preferenceFirstShowPage = PreferenceUtils.get(getApplication().getApplicationContext(), "FirstFragment", "");
                            // Only a change of first page clears FirstFragmentDate. When the page
                            // is unchanged, the saved date is kept.
                            if (!firstShowPage.equals(preferenceFirstShowPage)) {
                                PreferenceUtils.put(getApplication().getApplicationContext(), "FirstFragment", firstShowPage);
                                PreferenceUtils.remove(getApplication().getApplicationContext(), "FirstFragmentDate");
                            }

                            PreferenceUtils.put(getApplication().getApplicationContext(), "FirstFragmentFirstTimeOnly", IModel.optBoolean(responseJson, "firstShowPageTimes"));
                            int userGold = responseJson.optInt("userGold");
                            UserManager.INSTANCE.setGold(userGold, getApplication().getBaseContext());

                            JSONObject defaultBody = responseJson.optJSONObject("allWardrobeVersion");
                            int maleVersion = IModel.optInt(defaultBody, "male");
                            int femaleVersion = IModel.optInt(defaultBody, "female");
                            // Default body data is requested only when a server version exceeds
                            // the stored one; see syncDefaultBody.
                            syncDefaultBody(maleVersion, femaleVersion);

                            JSONObject healthPointObject = IModel.optJSONObject(responseJson, "health_point");
                            HealthPoint healthPoint = JsonConverter.Holder.INSTANCE.fromJson(healthPointObject.toString(), HealthPoint.class);
                            HealthPointManager.health = healthPoint;

                            boolean isShowLuckDrawActivity = IModel.optInt(responseJson, "show_lucky_draw") == 1;
                            PreferenceUtils.put(getApplication().getApplicationContext(), "isShowLuckDrawActivity", isShowLuckDrawActivity);

                            JSONObject objPacketInfo = responseJson.optJSONObject("redPacket");
                            // Red-packet settings are saved only when the "redPacket" object is
                            // present.
                            setPacketInfo(objPacketInfo);

                            FeatureOpenStore.getInstance();
                            FeatureOpenStore.saveFeatureOpenStates(responseJson.optJSONObject("startModule"), getApplication().getApplicationContext());

                            // The forbidden flags and phone number are stored per user id, and
                            // only while a user is stored.
                            if (UserManager.INSTANCE.getUser(getApplication().getApplicationContext()) != null) {
                                String uid = UserManager.INSTANCE.getUser(getApplication().getApplicationContext()).userId;
                                PreferenceUtils.put(getApplication().getApplicationContext(), "forbiddenMall" + uid, IModel.optBoolean(responseJson, "forbidden_mall"));
                                PreferenceUtils.put(getApplication().getApplicationContext(), "forbiddenAchievement" + uid, IModel.optBoolean(responseJson, "forbidden_achievement"));
                                PreferenceUtils.put(getApplication().getApplicationContext(), "forbiddenVip" + uid, IModel.optBoolean(responseJson, "forbidden_vip"));
                                PreferenceUtils.put(getApplication().getApplicationContext(), "forbidden_occupation" + uid, IModel.optBoolean(responseJson, "forbidden_occupation"));
                                PreferenceUtils.put(getApplication().getApplicationContext(), "forbidden_benefit" + uid, IModel.optBoolean(responseJson, "forbidden_benefit"));

                                PreferenceUtils.put(getApplication().getApplicationContext(), "phoneNum" + uid, IModel.optString(responseJson, "phone_num"));

                            }

                            // The two tip gold numbers are read from indices 0 and 1 of the
                            // "tip_param" array, with 0 for a missing entry.
                            if (!responseJson.isNull("tip_param")) {
                                JSONArray goldNumbers = responseJson.optJSONArray("tip_param");
                                PreferenceUtils.put(getApplication().getApplicationContext(), "TipGoldNumberSmall", goldNumbers.optInt(0));
                                PreferenceUtils.put(getApplication().getApplicationContext(), "TipGoldNumberBig", goldNumbers.optInt(1));
                            }

                            boolean showEmailRegister = responseJson.optInt("isEmailRegister") == 1;
                            PreferenceUtils.put(getApplication().getApplicationContext(), "ShowEmailRegisterBtn", showEmailRegister);

                            boolean isHaveFriend = responseJson.optInt("is_have_friend") == 1;
                            PreferenceUtils.put(getApplication().getApplicationContext(), "isHaveFriend", isHaveFriend);

                            String relationImageVersion = IModel.optString(responseJson, "relation_image_version");
                            PreferenceUtils.put(getApplication().getApplicationContext(), "relation_image_version", relationImageVersion);

                            //tinker补丁写法
                            patchObject = responseJson.optJSONObject("patch");
                            AppLogger.debug("tinker测试", "patchObject解析： " + patchObject);
                            PreferenceUtils.put(getApplication().getApplicationContext(), "TipPhotoLevel", IModel.optInt(responseJson, "tip_photo_level"));
                            PreferenceUtils.put(getApplication().getApplicationContext(), "gameCocosMask", IModel.optInt(responseJson, "cocos_mask"));

                            JSONObject gameJO = responseJson.optJSONObject("gameVersion");
                            // Game version state is updated only when the response has a
                            // "gameVersion" object.
                            if (gameJO != null) {
                                File cacheFile = AppStorage.getRootDir(getApplication().getApplicationContext());
                                File fGame = new File(cacheFile.toString() + "/duPiKill/");
                                // When the game directory is missing, the stored old version is
                                // reset to "", so the comparison below treats the game as not
                                // installed.
                                if (!fGame.exists()) {
                                    PreferenceUtils.put(getApplication().getApplicationContext(), "DuPiKillGameOldUpdate", "");
                                }

                                GameVersionModel newModel = JsonConverter.Holder.INSTANCE.fromJson(gameJO.toString(), GameVersionModel.class);
                                String updateStr = (String) PreferenceUtils.get(getApplication().getApplicationContext(), "DuPiKillGameOldUpdate", "");
                                GameVersionModel oldModel = null;
                                if (updateStr != null) {
                                    oldModel = JsonConverter.Holder.INSTANCE.fromJson(updateStr, GameVersionModel.class);
                                }

                                boolean needPopVersionUpdate;
                                // The two flags are derived in order: the patch check receives the
                                // version-update result along with both models. The new version
                                // JSON then becomes the stored value for the next comparison.
                                needPopVersionUpdate = GameVersionModel.isNeedVersionUpdate(oldModel, newModel);
                                PreferenceUtils.put(getApplication().getApplicationContext(), "DuPiKillGameVersionUpdate", needPopVersionUpdate);
                                boolean needPopMendUpdate;
                                needPopMendUpdate = GameVersionModel.isNeedPatchUpdate(needPopVersionUpdate, oldModel, newModel);

                                PreferenceUtils.put(getApplication().getApplicationContext(), "DuPiKillGameMendUpdate", needPopMendUpdate);
                                PreferenceUtils.put(getApplication().getApplicationContext(), "DuPiKillGameNewUpdate", gameJO.toString());

                                // A missing game directory also resets the last debug update time
                                // to 0.
                                if (!fGame.exists()) {
                                    PreferenceUtils.put(getApplication().getApplicationContext(), "DuPiKillastDebugUpdateTime", 0L);
                                }
                                judgeUpdateDuPiKillDebugZip(newModel.url);

                            }

                            JSONArray imageLevel = IModel.optJSONArray(responseJson, "relation_level_array");
                            RelationImageHelper.getInstance().levels = imageLevel;

                            // The server "timestamp" string is parsed as local "yyyy-MM-dd
                            // HH:mm:ss".
                            String serverTimeStr = IModel.optString(responseJson, "timestamp");
                            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                Date serverDate = sf.parse(serverTimeStr);
                                Long localMillis = System.currentTimeMillis() / 1000;
                                Long serverTimeMillis = serverDate.getTime() / 1000;
                                // Both times are in whole seconds, so the difference is server
                                // minus local. For example, server 1000 and local 990 give an
                                // offset of 10.
                                Long diff = serverTimeMillis - localMillis;
                                AppLogger.debug("serverTimeMillis is " + serverTimeMillis + ", diff is " + diff);

                                ServerTime.setServerTimeOffset(diff);
                                ServerTime.setBootTimeOffset(serverTimeMillis);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            JSONObject cocosDuPiKillSoJO = responseJson.optJSONObject("cocos_so_lib");
                            if (cocosDuPiKillSoJO != null) {
                                int cocosVersion = cocosDuPiKillSoJO.optInt("version");
                                // The stored library version is raised, and the update flag set,
                                // only for a strictly greater server version. The URL is saved in
                                // every case.
                                if (cocosVersion > PreferenceUtils.get(getApplication().getApplicationContext(), "cocosSoFileVersion", 0)) {
                                    PreferenceUtils.put(getApplication().getApplicationContext(), "cocosSoFileVersion", cocosVersion);
                                    PreferenceUtils.put(getApplication().getApplicationContext(), "needUpdateCocosSo", true);
                                }

                                String cocosUrl = cocosDuPiKillSoJO.optString("url");
                                PreferenceUtils.put(getApplication().getApplicationContext(), "cocosSoFileUrl", cocosUrl);
                            }

                            JSONObject chatPacketLimitJO = responseJson.optJSONObject("chat_red_packet_limit");
                            // Chat red-packet limits are saved only when that object is present.
                            // Missing fields inside it are saved as 0 or "".
                            if (chatPacketLimitJO != null) {
                                int perGoldLimit = chatPacketLimitJO.optInt("per_gold_limit");
                                PreferenceUtils.put(getApplication().getApplicationContext(), "ChatPacketPerGoldLimit", perGoldLimit);

                                int discussionNumLimit = chatPacketLimitJO.optInt("discussion_num_limit");
                                PreferenceUtils.put(getApplication().getApplicationContext(), "ChatPacketDiscussionNumLimit", discussionNumLimit);

                                int sendRedPacketGold = chatPacketLimitJO.optInt("send_red_packet_gold");
                                PreferenceUtils.put(getApplication().getApplicationContext(), "ChatPacketSendRedPacketGold", sendRedPacketGold);

                                String goldLimitMap = chatPacketLimitJO.optString("red_packet_gold_limit_map");
                                PreferenceUtils.put(getApplication().getApplicationContext(), "ChatPacketRedPacketGoldLimitMap", goldLimitMap);
                            }

                            JSONArray paymentListJA = IModel.optJSONArray(responseJson, "payment_list");
                            PreferenceUtils.put(getAppContext().getApplicationContext(), "paymentList", paymentListJA.toString());

                            UploadUserLog uploadUserLog = JsonConverter.Holder.INSTANCE.fromJson(responseJson.optString("upload_user_log"), UploadUserLog.class);
                            // The server's upload_user_log settings, converted from JSON, are
                            // passed to UserLogUploader.
                            UserLogUploader.upload(uploadUserLog);
                        }
                    }).start();
                }
            }
        };
    }

    /**
     * A gender change re-requests newInit so badges and start-up data match the new state.
     */
    public void onEvent(ChangeGenderEvent event) {
        getInitDataWhenGenderChange();
    }

    /**
     * Starts a badge begin/end pair and then re-requests newInit, just like the gender handler.
     */
    public void onEvent(ChangeClientTypeEvent event) {
        BadgeManager.begin();
        BadgeManager.end();
        getInitDataWhenGenderChange();
    }

    private void judgeUpdateDuPiKillDebugZip(String newZipUrl) {
    }

    /**
     * A null object leaves every saved packet setting unchanged. Otherwise each flag is true only
     * when its field equals 1.
     */
    private void setPacketInfo(JSONObject redPackets) {
        if (redPackets != null) {
            boolean photoOpenValue = (redPackets.optInt("isPhotoOpen") == 1);
            PreferenceUtils.put(getApplication().getApplicationContext(), "PhotoPacketOpen", photoOpenValue);

            PreferenceUtils.put(getApplication().getApplicationContext(), "PhotoPacketMaxSingleGold", redPackets.optInt("maxSingleGold"));
            PreferenceUtils.put(getApplication().getApplicationContext(), "PacketMaxNum", redPackets.optInt("maxNum"));

            boolean chatPacketOpen = false;
            if (redPackets.optInt("isChatOpen") == 1) {
                chatPacketOpen = true;
            }
            PreferenceUtils.put(getApplication().getApplicationContext(), "ChatPacketOpen", chatPacketOpen);
        }
    }

    /**
     * Starts PatchService for the patch descriptor held in patchObject. It does nothing while that
     * field is null.
     */
    private void downloadPatch() {

        if (patchObject != null) {
            AppLogger.debug("tinker测试", patchObject.toString());
            patchVersion = patchObject.optString("fixVersion");
            patchName = new StringBuilder();
            String patchUrl = patchObject.optString("url");
            String installname = (String) PreferenceUtils.get(getApplication().getApplicationContext(), "InstallPatchName", "");
            // The patch name joins the current version and the fix version with a dash. For
            // example, "5.20" and "2" give "5.20-2". It is saved as the in-progress name before
            // the service starts.
            patchName.append(nowVersionName).append("-").append(patchVersion);
            PreferenceUtils.put(getApplication().getApplicationContext(), "PreferenceCurrentInstallingPatchName", patchName);

            // The download is skipped when PatchService is already running or when the installed
            // patch name equals this one, so the same patch is not fetched twice.
            if (AppUtils.getInstance().isServiceRunning(getApplication(), PatchService.class.getName())
                    || (!TextUtils.isEmpty(installname) && installname.equals(patchName.toString()))) {
                AppLogger.debug("tinker测试", "patchObject为空");
            } else {
                AppLogger.debug("tinker测试", "下载补丁的服务");
                Intent intent = new Intent(getApplication().getBaseContext(), PatchService.class);
                intent.putExtra("PatchUrl", patchUrl);
                intent.putExtra("PatchName", patchName.toString());
                getApplication().startService(intent);
            }
        }

    }

    /**
     * Static hook for recording a patch, probably after install. It saves the fix version and then
     * the patch name from this process or, failing that, the saved in-progress name.
     */
    public static void updataVersion(Context context) {

        PreferenceUtils.put(context, "PreferencePatchVersion", patchVersion);
        // TextUtils.isEmpty treats a null StringBuilder as empty, so a process that never ran
        // downloadPatch falls through to the saved name.
        if (!TextUtils.isEmpty(patchName)) {

            PreferenceUtils.put(context, "PreferencePatchName", patchName.toString());
        } else {
            // The saved in-progress name is copied and then removed, so it is promoted at most
            // once.
            String patchName = (String) PreferenceUtils.get(context, "PreferenceCurrentInstallingPatchName", "");
            if (!TextUtils.isEmpty(patchName)){

                PreferenceUtils.put(context, "PreferencePatchName", patchName);
                PreferenceUtils.remove(context, "PreferenceCurrentInstallingPatchName");
            }
        }

    }

    /**
     * Needs a stored user, because it dereferences the stored user directly. The server call runs
     * once per user id.
     */
    private void initWardrobe() {

        final String userId = UserManager.INSTANCE.getUser(getApplication().getBaseContext()).userId;
        String lastWardrobeUid = PreferenceUtils.get(getApplication().getApplicationContext(), "InitWardrobeUserId" + userId, "");
        // An empty marker means this user's wardrobe has not been initialised on the server yet.
        if (lastWardrobeUid.equals("")) {

            ApiClient client = new ApiClient();
            client.callback = new BaseHttpClient.Callback2() {
                @Override
    public void onResponse(Object response, BaseHttpClient.RequestError error) {
                    if (error == null) {
                        // The marker is written only after a successful call, so a failed call is
                        // retried on the next run.
                        PreferenceUtils.put(getApplication().getApplicationContext(), "InitWardrobeUserId" + userId, userId);
                        updateUserInfo(getApplication().getBaseContext());
                    }
                }
            };
            client.post("xdpLogin/initWardrobe", null, null);
        }
    }

    /**
     * Fetches and caches default male and female bodies when either stored version is behind the
     * server's.
     */
    private void syncDefaultBody(final int maleVersion, final int femaleVersion) {
        int defaultBoyWardrobeVersion = PreferenceUtils.get(getApplication().getApplicationContext(), "DefaultBoyWardrobeVersion", 0);
        // The female version defaults to 5 and the male one to 0, so a server female version of 5
        // or below does not trigger a fetch on its own.
        int defaultWardrobeVersion = PreferenceUtils.get(getApplication().getApplicationContext(), "DefaultWardrobeVersion", 5);
        if (defaultBoyWardrobeVersion < maleVersion || defaultWardrobeVersion < femaleVersion) {
            ApiClient client = new ApiClient();
            client.callback = new BaseHttpClient.Callback2() {
                @Override
    public void onResponse(Object response, BaseHttpClient.RequestError error) {
                    // Checks only that the response is non-null and ignores the error argument.
                    // Each gender is handled independently when its object is present.
                    if (response != null) {
                        JSONObject boy = (JSONObject) ((JSONObject) response).opt("male");
                        if (boy != null) {
                            PreferenceUtils.put(getApplication().getApplicationContext(), "DefaultBoyWardrobeData", boy.toString());
                            PreferenceUtils.put(getApplication().getApplicationContext(), "DefaultBoyWardrobeVersion", IModel.optInt(boy, "version"));

                            String bodyUrl = boy.optString("body_url");
                            // The body image is preloaded at a fixed 945×1620 size. Clothes are
                            // then preloaded in the order hair, shirt, pant.
                            ImageUtils.with(SampleApplicationLike.getAppContext()).load(bodyUrl).size(945, 1620).start();

                            JSONObject clothes = boy.optJSONObject("clothes");
                            if (clothes != null) {

                                downLoadDefaultClothes(clothes.optJSONArray("hair"));
                                downLoadDefaultClothes(clothes.optJSONArray("shirt"));
                                downLoadDefaultClothes(clothes.optJSONArray("pant"));
                            }
                        }
                        JSONObject girl = (JSONObject) ((JSONObject) response).opt("female");
                        if (girl != null) {
                            PreferenceUtils.put(getApplication().getApplicationContext(), "DefaultWardrobeData", girl.toString());
                            PreferenceUtils.put(getApplication().getApplicationContext(), "DefaultWardrobeVersion", IModel.optInt(girl, "version"));

                            String bodyUrl = girl.optString("body_url");
                            ImageUtils.with(SampleApplicationLike.getAppContext()).load(bodyUrl).size(945, 1620).start();

                            JSONObject clothes = girl.optJSONObject("clothes");
                            if (clothes != null) {

                                downLoadDefaultClothes(clothes.optJSONArray("hair"));
                                downLoadDefaultClothes(clothes.optJSONArray("shirt"));
                                downLoadDefaultClothes(clothes.optJSONArray("pant"));
                            }
                        }
                    }
                }
            };
            client.post("xdpProject/getAllDefaultBody", null, JSONObject.class);
        }
    }

    /**
     * Preloads each clothing image at the width and height given by its entry, with 0 for a
     * missing size. A null array is ignored.
     */
    private void downLoadDefaultClothes(JSONArray body) {
        if (body != null) {
            for (int i = 0; i < body.length(); i++) {
                JSONObject bodyObject = body.optJSONObject(i);
                String imagePath = bodyObject.optString("image");
                int width = bodyObject.optInt("width");
                int height = bodyObject.optInt("height");

                ImageUtils.with(getAppContext()).load(imagePath).size(width, height).start();

            }
        }
    }

    /**
     * Order matters here: the new user is saved before updateUserInfo and the emoticon sync read
     * it. The start-up data and TabActivity launch follow, and the IM connection comes last.
     */
    public void onEvent(LoginSuccessEvent event) {
        PreferenceUtils.remove(getApplication().getApplicationContext(), "PreferenceSlimData");
        PreferenceUtils.put(getApplication().getApplicationContext(), "PreferenceAlreadyLogin", true);

        // Replaces the stored user with the one carried by the event.
        UserManager.INSTANCE.setUser(event.user, getApplication().getBaseContext());
        //更新个人信息
        updateUserInfo(getApplication().getBaseContext());
        User user = UserManager.INSTANCE.getUser(getApplication().getApplicationContext());
        if (user != null) {
            EmoticonSyncManager.getInstance().syncEmoticons(getApplication().getApplicationContext());
            EmoticonSyncManager.getInstance().startDownload(getApplication().getApplicationContext());
        }

        HttpCacheManager.getInstance().checkCacheVersion(getApplication().getBaseContext());

        // Reloads start-up data for the newly logged-in account.
        getInitData();

        Intent intent = new Intent(getApplication().getBaseContext(), TabActivity.class);
        intent.putExtra("TabTypeName", TabType.Kind.STATION.getName());
        // NEW_TASK is needed to start an activity from an application context. CLEAR_TASK drops
        // every activity of the old task, so TabActivity opens on the station tab alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplication().startActivity(intent);

        // Uses the newly saved user id to bind the IM service.
        connectIm();
    }

    /**
     * Fetches emoticon changes only while a user id is stored.
     */
    public void onEvent(EmotionChangeEvent event) {
        if (!TextUtils.isEmpty(UserManager.INSTANCE.getUserId(getApplication().getApplicationContext()))){
            EmoticonSyncManager.getInstance().fetchExpressionChanges(getApplication().getApplicationContext());
        }
    }

    /**
     * Marks the current user as illegal (status 2) only when the event's avatar URL matches that
     * user's avatar exactly.
     */
    public void onEvent(IllegalUserAvatarEvent event) {
        if (!TextUtils.isEmpty(UserManager.INSTANCE.getUserId(getApplication().getApplicationContext()))
                && TextUtils.equals(UserManager.INSTANCE.getUser(getApplication().getApplicationContext()).avatarUrl, event.getAvatarUrl())) {
            UserManager.INSTANCE.setIllegalStatus(2, getApplication().getApplicationContext());
        }
    }

    /**
     * Resets emoticon sync, shows a toast, and logs out on a background thread after a 500 ms
     * pause. If the sleep is interrupted, the logout still runs.
     */
    public void onEvent(KickOffEvent event) {
        EmoticonSyncManager.getInstance().reset();
        ToastUtils.INSTANCE.show("小主的账号在其他设备上登陆了，如果不是本人操作请尽快修改密码哦~");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Passes true, so the IM disconnect is told the user had been logged in.
                loginOut(true);
            }
        }).start();

    }

    /**
     * Works only when a saved PreferenceCookie exists. It clears local user state, tells the
     * server to drop this device token, opens the login route, and finally disconnects IM with the
     * given flag.
     */
    public void loginOut(boolean hadBeenLogin) {
        EmoticonSyncManager.getInstance().reset();
        // Without a saved cookie, only the emoticon reset above runs.
        if (PreferenceUtils.contains(getApplication().getApplicationContext(), "PreferenceCookie")) {
            String deviceToken = PreferenceUtils.get(getApplication().getApplicationContext(), "AliyunDeviceToken", "");
            if (deviceToken != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("device_token", deviceToken);
                ApiClient apiClient = new ApiClient();
                apiClient.callback = new BaseHttpClient.Callback2() {
                    @Override
    public void onResponse(Object response, BaseHttpClient.RequestError error) {
                        if (error == null) {
                            AppLogger.debug("device logout success");
                        }
                    }
                };
                // The server logout is fire-and-forget. Local cleanup continues immediately, and a
                // success is only logged.
                apiClient.post("xdpLogin/newLogout", params, null);
            }

            ImClient imClient = ImClient.InstanceHolder.instance;
            DPFriendCache.getInstance().clearAllUserInfo();

            BadgeManager.begin();
            BadgeManager.end();
            // Setting the user to null is what later checks such as connectIm and the emoticon
            // handler see as logged out.
            UserManager.INSTANCE.setUser(null, getApplication().getBaseContext());

            AssociationRelatives associationRelatives = AssociationRelatives.INSTANCE;
            associationRelatives.relativeAssociations = null;
            associationRelatives.pendingCount = 0;
            CookieSync.clearCookies(getApplication().getBaseContext());
            RemindStore.saveRemindList(getApplication().getBaseContext(), null);

            PreferenceUtils.remove(getApplication().getApplicationContext(), "ClickNewFriend");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "ClickHealthNotice");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "ClickGiftNotice");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "ClickMall");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "LastHpTime");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "LimitedTaskTime");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "LimitedLastCheck");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "NowMissionTab");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "CreateDateTime");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "FriendTime");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "ProfessionGameFinished");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "MissionGameFinished");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "ClickBackground");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "ClickBUBBLE");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "ClickAvatar");
            PreferenceUtils.remove(getApplication().getApplicationContext(), "ClickFace");
            ChatEmojiUtils.selectedEmoji = 0;

            ReportHelper reportHelper = ReportHelper.getInstance();
            reportHelper.pendingReport = null;
            reportHelper.currentReport = null;
            ShareManager.getInstance().logout(LoginPlatform.QQ);
            ShareManager.getInstance().logout(LoginPlatform.WECHAT);
            ShareManager.getInstance().logout(LoginPlatform.WEIBO);

            // Opens the login screen through ARouter, clearing the task so no screen from the old
            // session remains.
            ARouter.getInstance().build("/moduleLogin/startActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();

            WeatherManager.getInstance().listeners.clear();
            ImageUtils.clearMemory();
            // Runs after the UI has switched; hadBeenLogin is passed through unchanged.
            ImClient.InstanceHolder.instance.disconnect(hadBeenLogin);
        }
    }

    /**
     * A normal logout passes false to the IM disconnect, unlike the kick-off path.
     */
    public void onEvent(LogoutEvent event) {
        loginOut(false);
    }

    /**
     * One-time purge of old event data, guarded by the HasClearEvent preference, which is set
     * after the purge.
     */
    private void clearOldEventData() {
        boolean hasClear = (boolean) PreferenceUtils.get(getApplication().getApplicationContext(), "HasClearEvent", false);
        if (!hasClear) {
            EventCleaner.Holder.instance.helper.database.clearAll();
            PreferenceUtils.put(getApplication().getApplicationContext(), "HasClearEvent", true);
        }
    }

    /**
     * Returns the field itself, so callers share and can change the same map the newInit handler
     * loops over.
     */
    public Map<BadgeManager.BadgeType, String> getBadgeMap() {
        return badgeMap;
    }

    /**
     * Walks activityList from the oldest entry and finishes every activity before curActivity
     * whose simple class name is not TabActivity's. For example, [Tab, A, B, cur] becomes [Tab,
     * cur]. When curActivity is not in the list, the walk runs to the end.
     */
    public static void finishOtherActivity(Activity curActivity) {
        int i = 0;
        loop:
        while (i < activityList.size()) {
            if (activityList.get(i) == curActivity) {
                // Activities created after curActivity are never touched.
                break loop;
            }
            if (!activityList.get(i).getClass().getSimpleName().equals(TabActivity.class.getSimpleName())) {
                Activity removedActivity = activityList.remove(i);
                removedActivity.finish();
                // Steps back after a removal, because the following item has shifted into index i
                // and the i += 1 below would otherwise skip it.
                i -= 1;
            }
            i += 1;
        }

    }

    /**
     * Recreates every tracked activity whose class name exactly equals the given class name.
     */
    public static void recreateActivity(Class clazz) {
        for (Activity activity : activityList) {
            if (activity.getClass().getName().equals(clazz.getName())) {
                activity.recreate();
            }
        }
    }

    /**
     * Returns the context set in onCreate, or null before onCreate has run.
     */
    public static Context getAppContext() {
        return mContext;
    }

    /**
     * Tracks foreground state by counting started activities: a change from 0 to 1 means the app
     * came to the foreground, and a change from 1 to 0 means it went to the background. It also
     * keeps activityList in step with activity creation and destruction.
     */
    final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        /**
         * Number of activities started but not yet stopped. It is confined to this callback, so
         * only the activity lifecycle changes it.
         */
        private int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // Appends in creation order, which finishOtherActivity relies on when it walks from
            // the oldest entry.
            activityList.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Foreground work runs only on the first started activity. It refreshes start-up data,
            // resumes downloads and caches, reconnects IM, clears all notifications and posts
            // AppBecomeActivityEvent.
            if (startedCount == 0) {
                if (!SampleApplicationLike.isAppHidden) {
                    getInitData();
                    if (UserManager.INSTANCE.getUserId(getApplication()) != null) {
                        EmoticonSyncManager.getInstance().startDownload(getApplication().getApplicationContext());
                    }
                    HttpCacheManager.getInstance().start(getApplication().getBaseContext());
                    connectIm();
                    NotificationManager manager = (NotificationManager) getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        manager.cancelAll();
                    }
                    EventBus.getDefault().post(new AppBecomeActivityEvent());
                }
            }

            // The hidden flag is cleared on any start, so at most one foreground switch is skipped
            // for each time it is set.
            if (isAppHidden) {
                isAppHidden = false;
            }

            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Records the resumed state under the activity's short class name. onActivityPaused
            // clears it again.
            ActivityStateTracker.getInstance().setState(ClassNameUtils.shortName(activity.getClass().getName()), true);

        }

        @Override
        public void onActivityPaused(Activity activity) {
            ActivityStateTracker.getInstance().setState(ClassNameUtils.shortName(activity.getClass().getName()), false);
            EventBus.getDefault().post(new AppActivityPausedEvent());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The count drops before the check, so background work runs when the last started
            // activity stops.
            startedCount--;
            if (startedCount == 0) {
                if (!SampleApplicationLike.isAppHidden) {
                    HttpCacheManager httpCacheManager = HttpCacheManager.getInstance();
                    Context baseContext = getApplication().getBaseContext();
                    // Cancels and drops every pending cached request, then unregisters the cache's
                    // connectivity receiver if one is set.
                    if (httpCacheManager.pendingRequests.size() != 0) {
                        for (ApiClient apiClient : httpCacheManager.pendingRequests) {
                            apiClient.cancel();
                            httpCacheManager.pendingRequests.remove(apiClient);
                        }
                    }
                    if (httpCacheManager.connectionReceiver != null) {
                        baseContext.getApplicationContext().unregisterReceiver(httpCacheManager.connectionReceiver);
                    }

                    // 收集超过 30 天未修改的服装缓存文件，在后台线程中清理
                    CacheCleaner cacheCleaner = CacheCleaner.getInstance();
                    String clothesPath = "/data/data/" + getApplication().getBaseContext().getPackageName() + "/files/clothes";
                    File[] files = new File(clothesPath).listFiles();
                    List<File> expiredFiles = new ArrayList<>();
                    if (files != null) {
                        for (File file : files) {
                            // 2,592,000,000 ms is 30 × 24 × 3600 × 1000, so files not modified for
                            // more than 30 days are collected. A missing or unreadable directory
                            // yields no files.
                            if (System.currentTimeMillis() - file.lastModified() > 2592000000L) {
                                expiredFiles.add(file);
                            }
                        }
                    }
                    // The collected files are handed to a CacheCleanTask on its own thread, while
                    // the cleaner's general clean runs on the current thread.
                    new Thread(new CacheCleanTask(cacheCleaner, expiredFiles)).start();
                    CacheCleaner.getInstance().clean(getApplication().getBaseContext());
                    // Disconnects IM with false on entering the background; connectIm reconnects
                    // on the next foreground switch.
                    ImClient.InstanceHolder.instance.disconnect(false);
                    EventBus.getDefault().post(new AppEnterBackgroundEvent());
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes the destroyed activity so the static list does not keep finished activities.
            activityList.remove(activity);
        }
    }
}
