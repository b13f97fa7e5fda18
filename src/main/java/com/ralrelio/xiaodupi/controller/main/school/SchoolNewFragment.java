/*
 * Builds and runs a scrolling school scene: one inflated layout whose entry views are placed from
 * fixed design coordinates scaled to the background size, animated with looping property
 * animators, and opened into feature activities on click when FeatureOpenStore reports them
 * unlocked. onCreateView inflates once and reuses the view through a weak reference, and
 * layoutScene computes bgWidth and bgHeight so that every toScreenX and toScreenY call, including
 * those inside the posted animation runnables, scales against them. Weather comes either from
 * saved preferences or from a WeatherManager fetch, and reaches showWeather, which updates the
 * weather views and starts a particle system over rootLayout. Badge counts kept by BadgeManager
 * decide which badge images show. EventBus events drive guide overlays, badge resets and header
 * state, and every animator is collected so onDestroy can cancel it.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.BaseHttpClient;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.cocos2dxgame.DuPiKillLoadingActivity;
import com.ralrelio.xiaodupi.controller.guide.BaseGuideActivityNew;
import com.ralrelio.xiaodupi.controller.guide.GuideActivity;
import com.ralrelio.xiaodupi.controller.guide.SelectGenderGuideActivity;
import com.ralrelio.xiaodupi.controller.main.level.game.GameFerrisWheelActivity;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.CosplayNewActivity;
import com.ralrelio.xiaodupi.controller.main.school.mission.MissionNewActivity;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.PrizeDrawActivity;
import com.ralrelio.xiaodupi.controller.main.school.profession.ProfessionActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.controller.main.school.view.GameEntryHeaderView;
import com.ralrelio.xiaodupi.controller.main.school.view.MoreOptionView;
import com.ralrelio.xiaodupi.controller.main.school.view.PtrRefreshFrameLayout;
import com.ralrelio.xiaodupi.controller.main.school.weather.XdpWeatherView;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.event.ChangeTabBigBgVisibleEvent;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;
import com.ralrelio.xiaodupi.model.event.GuideSycEvent;
import com.ralrelio.xiaodupi.model.event.MissionFinished;
import com.ralrelio.xiaodupi.model.event.NeedUpdateTaskTitle;
import com.ralrelio.xiaodupi.model.event.PermissionEvent;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.xiaodupi.model.weather.Weather;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;
import com.ralrelio.xiaodupi.view.widget.CustomScrollView;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import unnamed.BadgeManager;
import unnamed.BadgeManager.BadgeType;
import unnamed.BaseFragment;
import unnamed.RequestManager;
import unnamed.WeatherParticleView;
import unnamed.PtrHandler;
import unnamed.WeatherListener;
import unnamed.TabHostProvider;
import unnamed.ThreadPoolManager;
import unnamed.WitchSurfaceView;
import unnamed.WeatherManager;
import unnamed.ViewSizeUtils;
import unnamed.DateFormatter;
import unnamed.DimensionUtils;
import unnamed.LayoutWidthCalculator;
import unnamed.ImageSizeUtil;
import unnamed.DuPiKillManager;
import unnamed.GuideManager;
import unnamed.FeatureOpenStore;
import unnamed.SoundPlayer;
import unnamed.ViewRectUtils;
import unnamed.PreferenceUtils;
import unnamed.ScreenUtils;
import de.greenrobot.event.EventBus;
import unnamed.MemoryUtil;

/**
 * Implements WeatherListener so WeatherManager can hand fetched weather to onWeatherLoaded; the
 * listener is added when a view is first inflated and removed in onDestroyView.
 */
public class SchoolNewFragment extends BaseFragment implements WeatherListener {

    @BindView(R.id.game_layout)
    View gameLayout;
    @BindView(R.id.waterfall)
    ImageView waterFall;

    @BindView(R.id.cosplay_layout)
    View cosplayLayout;
    @BindView(R.id.cosplay_left_light)
    ImageView cosplayLeftLight;
    @BindView(R.id.cosplay_right_light)
    ImageView cosplayRightLight;

    @BindView(R.id.magic_layout)
    RelativeLayout magicLayout;
    @BindView(R.id.magic_crystal)
    ImageView magicCrystal;
    @BindView(R.id.magic_big_circle)
    ImageView magicBigCircle;
    @BindView(R.id.magic_small_circle)
    ImageView magicSmallCircle;
    @BindView(R.id.iv_magic)
    ImageView ivMagic;

    @BindView(R.id.profession_layout)
    View professionLayout;

    @BindView(R.id.mission_layout)
    View missionLayout;
    @BindView(R.id.mission_astrolabe)
    ImageView astrolabe;
    @BindView(R.id.mission_needle)
    ImageView missionNeedle;

    @BindView(R.id.shop_layout)
    View shopLayout;

    @BindView(R.id.rl_reward)
    RelativeLayout rlReward;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.xdp_weather)
    XdpWeatherView xdpWeatherView;

    @BindView(R.id.iv_duPiKill_badge)
    ImageView ivDuPiKillBadge;

    @BindView(R.id.school_bg)
    ImageView schoolBg;
    @BindView(R.id.iv_shade)
    ImageView ivShade;

    @BindView(R.id.rl_duPiKill)
    View rlDuPiKill;
    @BindView(R.id.iv_header)
    ImageView ivHeader;

    @BindView(R.id.school_game_badge_img)
    ImageView gameBadgeImg;
    @BindView(R.id.school_cosplay_badge_img)
    ImageView cosplayBadgeImg;
    @BindView(R.id.school_magic_badge_img)
    ImageView magicBadgeImg;
    @BindView(R.id.school_profession_badge_img)
    ImageView professionBadgeImg;
    @BindView(R.id.school_mission_badge_img)
    ImageView missionBadgeImg;
    @BindView(R.id.school_shop_badge_img)
    ImageView schoolShopBadge;
    @BindView(R.id.school_mall_badge_img)
    ImageView schoolMallBadge;
    @BindView(R.id.more_option_view)
    MoreOptionView moreOptionView;

    /**
     * Holds the last result of showGuideIfNeeded. While it is false, onResume and the permission
     * and sync events schedule another check, and each guide click branch sets it back to false so
     * the next check runs.
     */
    boolean guideFinished = false;
    // The guide line that the last ShowGuideEvent named; guideId is its step.
    String guideType = "";
    @BindView(R.id.title_img)
    ImageView titleImage;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.ptr_frame)
    PtrRefreshFrameLayout ptrFrame;

    private WitchSurfaceView witchView;
    //标卡回调
    private TabHostProvider tabCallback;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    /**
     * Survives across onCreateView calls of this fragment instance, so the scene, its animations
     * and its layout are built once per inflated view rather than once per call.
     */
    protected WeakReference<View> cachedView;

    /**
     * Picks the pad coordinate set and pad design size; taken from ScreenUtils.isPad at inflation
     * but forced to false on fold screens, which then use the phone coordinates with the temp
     * background images.
     */
    private boolean isPadLayout = false;

    private User user;

    private Unbinder unbinder;

    /**
     * Read once per inflated view and used only by layoutScene to decide how the background fits.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Pixel size of the background image as computed in layoutScene. toScreenX and toScreenY scale
     * design coordinates by these, so while they are still 0 every converted position and size
     * comes out as 0.
     */
    private int bgWidth;
    private int bgHeight;

    /**
     * At most one particle system runs; showWeather stops the current one before replacing it, and
     * onDestroyView stops it.
     */
    private DPParticleSystem particleSystem;
    private File particleFile;
    private File particleImageFile;

    /**
     * Directory where the custom particle XML and PNG are saved by showWeather.
     */
    private String cacheDir;

    @BindView(R.id.witch_one)
    ImageView witchOne;
    @BindView(R.id.witch_two)
    ImageView witchTwo;

    /**
     * Each ObjectAnimator and AnimatorSet started by the start helpers is added here so onDestroy
     * can cancel it and drop its listeners; onDestroy then sets both lists to null.
     */
    private ArrayList<ObjectAnimator> animators = new ArrayList<>();
    private ArrayList<AnimatorSet> animatorSets = new ArrayList<>();

    private int clickSoundRes = R.raw.button;
    /**
     * Design coordinate spaces as width then height; the one matching isPadLayout is the
     * denominator in toScreenX and toScreenY, so all coordinates in layoutScene are written
     * against 1125x2000 on phones and 1536x2048 on pads.
     */
    private int[] phoneDesignSize = {1125, 2000};
    private int[] padDesignSize = {1536, 2048};
    /**
     * Delay before the guide check in scheduleGuideReset: 700 ms on pads, 100 ms otherwise, set in
     * onActivityCreated.
     */
    private int refreshDelayMillis;

    /**
     * Maps each badge type to the image id updateBadges toggles. SHOP and BARGAIN share one image,
     * so when both arrive in one update the type iterated last decides its visibility. Types
     * absent from the map, such as MISSION, are left to their own handlers.
     */
    private Map<BadgeType, Integer> badgeViewMap = new HashMap<BadgeType, Integer>() {{
        put(BadgeType.HTML_GAME, R.id.school_game_badge_img);
        put(BadgeType.DAILY_AWARD, R.id.daily_award_badge_img);
        put(BadgeType.ACHIEVEMENT_AWARD, R.id.achieve_award_badge_img);
        put(BadgeType.OCCUPATION_SALARY, R.id.profession_salary_badge_img);
        put(BadgeType.OCCUPATION, R.id.school_profession_badge_img);
        put(BadgeType.SHOP, R.id.school_shop_badge_img);
        put(BadgeType.BARGAIN, R.id.school_shop_badge_img);
        put(BadgeType.MALL, R.id.school_mall_badge_img);
    }};

    /**
     * tabCallback stays null when the host does not implement TabHostProvider;
     * updateHeaderVisibility and the guide click handler check for that before touching the tab
     * host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof TabHostProvider) {
                tabCallback = (TabHostProvider) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("must implement TabHostProvider");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On pads the guide check waits longer, for example 700 ms instead of 100 ms.
        refreshDelayMillis = ScreenUtils.isPad(getContext()) ? 700 : 100;

        // In the fragment lifecycle this runs after onCreateView, so xdpWeatherView is bound,
        // witchView is already decided and the WeatherManager listener is registered before any
        // fetch result can arrive.
        loadWeather();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The user is reloaded on every view creation; its userId keys the preferences and feature
        // checks used throughout the fragment.
        user = UserManager.INSTANCE.getUser(getContext());

        // The inflated view is kept behind a WeakReference and reused while it is still alive. It
        // is detached from its old parent before being returned, because a view can have only one
        // parent. Only ButterKnife is re-bound on reuse; layout, animations, WeatherManager
        // registration and the header are set up once per inflated view.
        if (null != cachedView && null != cachedView.get()) {
            ViewGroup parent = (ViewGroup) cachedView.get().getParent();
            if (parent != null)
                parent.removeView(cachedView.get());
            unbinder = ButterKnife.bind(SchoolNewFragment.this, cachedView.get());
        } else {
            View v = inflater.inflate(R.layout.fragment_new_school, container, false);
            cachedView = new WeakReference<>(v);
            unbinder = ButterKnife.bind(this, v);

            // Screen size is captured only on first inflation, so a reused view keeps the layout
            // computed for the old size.
            screenWidth = ScreenUtils.getScreenWidth(getContext());
            screenHeight = ScreenUtils.getScreenHeight(getContext());

            isPadLayout = ScreenUtils.isPad(getContext());

            // Fold screens take the phone coordinate set but swap in the temp background and shade
            // images.
            if (ScreenUtils.isFoldScreen(getContext())) {
                isPadLayout = false;
                schoolBg.setImageResource(R.drawable.zy_image_xueyuanzhuye_temp);
                ivShade.setImageResource(R.drawable.zy_image_xueyuanzhuye_shade_temp);
            }

            // Builds the app-private files path from the package name; the particle downloads are
            // saved here.
            cacheDir = "/data/data/" + getContext().getPackageName() + "/files";

            // Posted so the scroll runs after the first layout pass, when missionLayout has its
            // final position and scrollToView can centre on it.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.setFillViewport(true);
                    int width = ScreenUtils.getScreenWidth(getActivity());

                    int offsetX, offsetY;
                    // Narrow screens, under 500 px wide, use a 20 dp horizontal offset and wider
                    // screens use 8 dp; the vertical offset is always 30 dp.
                    if (width < 500) {
                        offsetX = 20;
                    } else {
                        offsetX = 8;
                    }
                    offsetY = 30;

                    scrollView.scrollToView(missionLayout, DimensionUtils.dp2px(getActivity(), offsetX), DimensionUtils.dp2px(getActivity(), offsetY));
                }
            });

            // startAnimations runs before layoutScene, but almost all its work is posted to the
            // views, so toScreenX and toScreenY inside those runnables see the bg sizes
            // layoutScene sets. Only the surface view branch runs at once, and it uses no scaled
            // sizes.
            startAnimations();
            layoutScene();
            // Registered only with a fresh view, which pairs with the removal in onDestroyView; a
            // reused view is not registered again.
            WeatherManager.getInstance().addListener(this);
            initHeader();
        }

        // Runs on both paths, so the cosplay badge is rechecked each time the view is created or
        // reused.
        loadCosplayBadge();

        return cachedView.get();
    }

    /**
     * Cancels every looping animator and strips its listeners so none keeps running or calling
     * back after the fragment is destroyed. Animation sets are cancelled as well, since
     * startFloatBob drives its animators through a set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (ObjectAnimator animator : animators) {
            if (animator != null) {
                animator.cancel();
                animator.removeAllListeners();
                animator.removeAllUpdateListeners();
            }
        }

        animators.clear();
        animators = null;

        for (AnimatorSet set : animatorSets) {
            if (set != null) {
                set.cancel();
                set.removeAllListeners();
            }
        }

        animatorSets.clear();
        animatorSets = null;
    }

    /**
     * Works on a pool thread and touches the badge view only through runOnUi. The badge shows when
     * the last PK click, stored per user, falls on a different day from now. With no stored click
     * the default 0 is used, so a user who never clicked is compared against the epoch and
     * normally sees the badge.
     */
    private void loadCosplayBadge() {
        ThreadPoolManager.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final boolean showBadge;
                // When contest awards are not unlocked nothing runs, so both the badge view and
                // the PK count stay as they were.
                if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), UserManager.INSTANCE.getUserId(getContext()), "contestAwardOpen", false)) {
                    Long clickPK = PreferenceUtils.get(getContext(), "LastClickPk" + UserManager.INSTANCE.getUserId(getContext()), 0l);
                    // Both timestamps are moved forward by the same 18,000,000 ms (5 hours) before
                    // the same-day comparison, so the day boundary used for the check is shifted
                    // by that amount.
                    Long server8 = clickPK + 5 * 3600 * 1000;
                    Long user8 = System.currentTimeMillis() + 5 * 3600 * 1000;

                    Date clickPKTime = new Date(server8);
                    Date now = new Date(user8);

                    boolean isNeedShowBadge = false;

                    if (!DateFormatter.isSameDay(clickPKTime, now)) {
                        isNeedShowBadge = true;
                    }

                    showBadge = isNeedShowBadge;
                    // The view update goes to the UI thread while the BadgeManager count and
                    // refresh below continue on the pool thread.
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            cosplayBadgeImg.setVisibility(showBadge ? View.VISIBLE : View.INVISIBLE);
                        }
                    });
                    Set<BadgeType> types = new HashSet<>();
                    types.add(BadgeManager.BadgeType.PK);
                    // The PK count is 1 when the badge should show and 0 otherwise, then only the
                    // PK type is refreshed.
                    BadgeManager.getInstance().setCount(BadgeManager.BadgeType.PK, isNeedShowBadge ? 1 : 0);
                    BadgeManager.getInstance().refresh(getContext(), types);
                }
            }
        });
    }

    /**
     * For each changed type found in the badge map, looks up the image by id in the current view
     * and shows it when BadgeManager's count is above zero, otherwise makes it invisible so layout
     * does not shift. Nothing happens when getView returns null, as before onCreateView or after
     * the view is gone.
     */
    @Override
    public void updateBadges(Set<BadgeType> types) {
        Map<BadgeType, Integer> viewMap = getBadgeViews();
        if (viewMap == null) {
            return;
        }
        for (BadgeType badgeType : types) {
            //排除cosplay
            if (badgeType == BadgeType.PK && !FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), UserManager.INSTANCE.getUserId(getContext()), "contestAwardOpen", false)) {
                continue;
            }
            if (viewMap.containsKey(badgeType)) {
                int viewId = viewMap.get(badgeType);
                int count = BadgeManager.getInstance().getCount(badgeType);

                if (viewId != 0 && getView() != null) {
                    ImageView cellView = (ImageView) getView().findViewById(viewId);
                    cellView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Sizes the header image to full screen width with height at 0.243 of it, for example 1080 px
     * wide gives 262 px high. The pull-down header and its handlers are installed only when
     * battles are unlocked at the time the view is first built.
     */
    private void initHeader() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivHeader.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        lp.height = (int) (lp.width * 0.243f);
        ivHeader.setLayoutParams(lp);

        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), user.userId, "battleOpen", false)) {
            GameEntryHeaderView header = new GameEntryHeaderView(getContext(), null, 0);
            ptrFrame.setHeaderView(header);
            ptrFrame.addPtrUIHandler(header);
            ptrFrame.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // The pull never stays open: it scrolls straight back, and the action runs
                    // from onRefreshFinished instead.
                    ptrFrame.scrollBack(true);
                }

                @Override
                public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                    // Pulling is allowed only when the scroll view cannot scroll further up, that
                    // is, when it sits at its top.
                    return !PtrHandler.canChildScrollUp(scrollView);
                }
            });

            ptrFrame.setOnHeaderVisibleListener(new PtrRefreshFrameLayout.HeaderVisibleListener() {
                @Override
                public void onHeaderVisibleChanged(boolean visible) {
                    updateHeaderVisibility(visible);
                }

                @Override
                public void onRefreshFinished() {
                    // Same launch as tapping rlDuPiKill, except that the unlock check was already
                    // made when this header was installed.
                    if (DuPiKillManager.getInstance().isReady(getContext())) {
                        DuPiKillManager.getInstance().launch(getContext());
                    } else {
                        Intent intent = new Intent(getContext(), DuPiKillLoadingActivity.class);
                        startActivityWithAnim(intent, R.anim.fade_in, R.anim.fade_out);
                    }
                }
            });
        }
    }

    /**
     * The pull header and the bottom UI are mutually exclusive: while the header shows, the more
     * option view and tab host are hidden, and the posted event carries the opposite flag so
     * listeners do the same with their big background.
     */
    private void updateHeaderVisibility(boolean visible) {
        ivHeader.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        moreOptionView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        if (tabCallback != null && tabCallback.getTabHost() != null) {
            tabCallback.getTabHost().setVisibility(!visible ? View.VISIBLE : View.INVISIBLE);
        }
        EventBus.getDefault().post(new ChangeTabBigBgVisibleEvent(!visible));
    }

    /**
     * Drops the runnable when the fragment is detached, so background work finishing after that
     * changes no views.
     */
    private void runOnUi(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Reads the saved city and last update time on a pool thread and takes one of three paths:
     * prompt for a city, fetch fresh weather, or show the saved weather JSON. All view work and
     * the fetch call go back to the UI thread through runOnUi.
     */
    private void loadWeather() {
        ThreadPoolManager.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String lastCity = PreferenceUtils.get(getContext(), "MyCity" + user.userId, "未选择");
                String lastCityId = PreferenceUtils.get(getContext(), "cityCode" + user.userId, "");
                long lastTime = PreferenceUtils.get(getContext(), "UpdateWeatherTime", 0l);
                // The stored time difference is multiplied by 1000 before it is added to the
                // current millis, so it is kept in seconds.
                long now = PreferenceUtils.get(getContext(), "PreferenceTimeDiff", 0l) * 1000 + System.currentTimeMillis();

                Date lastTimes = new Date(lastTime);
                Date nowTimes = new Date(now);

                // A missing city name or city code means no city has been chosen; the prompt goes
                // to the witch surface bubble when that view exists, otherwise to xdpWeatherView.
                if (lastCity.equals("未选择") || "".equals(lastCityId)) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (null != witchView) {
                                witchView.tipBubble.setTip("快选择居住的城市吧~");
                                witchView.tipBubble.setTipVisible(true);
                            } else {
                                xdpWeatherView.updateWords(View.VISIBLE, "快选择居住的城市吧~");
                            }
                        }
                    });
                } else {
                    // Weather is fetched again only when the last update fell on another day than
                    // now; the result comes back through onWeatherLoaded.
                    if (!DateFormatter.isSameDay(lastTimes, nowTimes)) {
                        final Map<String, String> params = new HashMap<>();
                        params.put("info_id", lastCityId);

                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                WeatherManager.getInstance().fetchWeather(httpHelper, params);
                            }
                        });
                    } else {
                        // Otherwise the saved weather JSON is parsed and shown; if it is not valid
                        // JSON the exception is printed and no weather shows.
                        final String weatherJson = PreferenceUtils.get(getContext(), "WeatherDate", "");
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    showWeather(new Weather(getContext(), new JSONObject(weatherJson)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Fits the background to the space below the status bar. When that space is taller than 1.78
     * times its width, height fills it and width follows; for example 1080x2340 with an 80 px bar
     * gives 2260/1080 = 2.09, so bgHeight is 2260 and bgWidth 2260/1.78 = 1269. Otherwise width
     * fills the screen and height is width times 1.78, or 1.33 on pads; for example 1080x1920 with
     * a 60 px bar gives 1.72, so bgWidth is 1080 and bgHeight 1922.
     */
    private void layoutScene() {
        ViewGroup.LayoutParams params = schoolBg.getLayoutParams();
        int topPadding = ScreenUtils.getStatusBarHeight(getContext());
        float screenRatio = (float) (screenHeight - topPadding) / screenWidth;
        if (screenRatio > 1.78f) {
            bgHeight = screenHeight - topPadding;
            bgWidth = (int) (bgHeight / 1.78f);

            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = bgHeight;
        } else {
            float ratio;
            if (isPadLayout) {
                ratio = 1.33f;
            } else {
                ratio = 1.78f;
            }
            bgHeight = (int) (screenWidth * ratio);
            bgWidth = screenWidth;

            params.width = bgWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Max size caps the image to the computed box, since one of the two dimensions is
        // WRAP_CONTENT.
        schoolBg.setLayoutParams(params);
        schoolBg.setMaxWidth(bgWidth);
        schoolBg.setMaxHeight(bgHeight);

        // Every entry below is given in design units as x, y, width and height; layoutView scales
        // them. The pad and phone lists hold the same views in the same order, with pad positions
        // mostly shifted right.
        if (isPadLayout) {
            layoutView(rlDuPiKill, 844, 0, 338, 629);
            layoutView(gameLayout, 430, 269, 341, 421);
            layoutView(cosplayLayout, 295, 735, 236, 436);
            layoutView(professionLayout, 266, 1306, 303, 391);
            layoutView(missionLayout, 725, 917, 284, 560);
            layoutView(shopLayout, 1047, 677, 236, 443);
            layoutView(magicLayout, 1065, 1574, 245, 273);
            // All badge images share the 54x56 design size and sit near the top right of their
            // entry.
            layoutView(ivDuPiKillBadge, 1056, 460, 54, 56);
            layoutView(gameBadgeImg, 678, 590, 54, 56);
            layoutView(cosplayBadgeImg, 493, 921, 54, 56);
            layoutView(professionBadgeImg, 467, 1554, 54, 56);
            layoutView(missionBadgeImg, 962, 1240, 54, 56);
            layoutView(schoolShopBadge, 1238, 951, 54, 56);
            // Shop and mall badges occupy the same spot; which one is visible depends on their own
            // badge counts.
            layoutView(schoolMallBadge, 1238, 951, 54, 56);
            layoutView(cosplayLeftLight, 219, 910, 153, 261);
            layoutView(cosplayRightLight, 455, 910, 153, 261);
            layoutView(waterFall, 571, 860, 164, 157);
            layoutView(missionNeedle, 783, 973, 200, 200);
            layoutView(astrolabe, 844, 1014, 133, 133);
            // Only the position is set for the walking figures and the weather view; their size
            // comes from the layout, and their movement from the translate animations.
            layoutViewAt(witchOne, 0, 525);
            layoutViewAt(witchTwo, 1094, 1048);

            // Measured before layout so the offsets can subtract half the measured width and the
            // full measured height from the design point, making that point the bottom centre of
            // ivThree.
            int[] size = LayoutWidthCalculator.measure(ivThree);
            ViewSizeUtils.setViewRect(ivThree, toScreenX(978) - size[0] / 2, toScreenY(438) - size[1], 0, 0);

            layoutViewAt(xdpWeatherView, 415, 1495);
        } else {
            layoutView(rlDuPiKill, 642, 0, 338, 629);
            layoutView(gameLayout, 228, 262, 341, 421);
            layoutView(cosplayLayout, 93, 728, 236, 436);
            layoutView(professionLayout, 64, 1299, 303, 391);
            layoutView(missionLayout, 523, 910, 284, 560);
            layoutView(shopLayout, 845, 670, 236, 443);
            layoutView(magicLayout, 854, 1564, 245, 273);
            layoutView(ivDuPiKillBadge, 852, 443, 54, 56);
            layoutView(gameBadgeImg, 476, 578, 54, 56);
            layoutView(cosplayBadgeImg, 281, 911, 54, 56);
            layoutView(professionBadgeImg, 270, 1511, 54, 56);
            layoutView(missionBadgeImg, 757, 1212, 54, 56);
            layoutView(schoolShopBadge, 1036, 939, 54, 56);
            layoutView(schoolMallBadge, 1036, 939, 54, 56);
            layoutView(cosplayLeftLight, 17, 903, 153, 261);
            layoutView(cosplayRightLight, 253, 903, 153, 261);
            layoutView(waterFall, 364, 848, 164, 157);
            layoutView(missionNeedle, 580, 963, 200, 200);
            layoutView(astrolabe, 636, 1009, 133, 133);
            layoutViewAt(witchOne, 0, 525);
            layoutViewAt(witchTwo, 893, 1050);

            int[] size = LayoutWidthCalculator.measure(ivThree);
            ViewSizeUtils.setViewRect(ivThree, toScreenX(767) - size[0] / 2, toScreenY(425) - size[1], 0, 0);

            layoutViewAt(xdpWeatherView, 201, 1485);
        }
    }

    /**
     * Sets left and top margins in the parent RelativeLayout from design coordinates. Width is
     * scaled on X and height on Y; for example on a 1080-wide phone background missionLayout's x
     * of 523 becomes 1080*523/1125 = 502 px. A width or height of 0 keeps the view's current size.
     */
    private void layoutView(View view, int x, int y, int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(toScreenX(x), toScreenY(y), 0, 0);
        if (width != 0 && height != 0) {
            params.width = toScreenX(width);
            params.height = toScreenY(height);
        }
        view.setLayoutParams(params);
    }

    private void layoutViewAt(View view, int x, int y) {
        layoutView(view, x, y, 0, 0);
    }

    /**
     * Scales a design x to pixels as bgWidth*x/designWidth, truncating toward zero; negative
     * inputs such as animation offsets are allowed.
     */
    private int toScreenX(int designedX) {
        int[] designSize = isPadLayout ? padDesignSize : phoneDesignSize;
        return (int) ((float) (bgWidth * designedX) / designSize[0]);
    }

    private int toScreenY(int designedY) {
        int[] designSize = isPadLayout ? padDesignSize : phoneDesignSize;
        return (int) ((float) (bgHeight * designedY) / designSize[1]);
    }

    /**
     * Starts every looping scene animation. Each is posted to its view so it starts after layout,
     * when the view has a size for pivots and layoutScene has set the bg sizes. Durations are
     * stretched on pads, mostly by 1.2, so 3000 ms becomes 3600 ms.
     */
    private void startAnimations() {
        cosplayLeftLight.post(new Runnable() {
            @Override
            public void run() {
                int duration = (int) (3000 * (isPadLayout ? 1.2f : 1));
                // Pivot at the bottom centre makes each light swing like a spotlight between -15
                // and 15 degrees; the two lights start on opposite sides.
                startRotation(cosplayLeftLight, -15, 15, cosplayLeftLight.getWidth() / 2,
                        cosplayLeftLight.getHeight(), duration);
            }
        });
        cosplayRightLight.post(new Runnable() {
            @Override
            public void run() {
                int duration = (int) (3000 * (isPadLayout ? 1.2f : 1));
                startRotation(cosplayRightLight, 15, -15, cosplayRightLight.getWidth() / 2,
                        cosplayRightLight.getHeight(), duration);
            }
        });
        waterFall.post(new Runnable() {
            @Override
            public void run() {
                // The waterfall's fall distance is 80 dp in pixels and is not scaled by the design
                // size, unlike the translate helpers.
                int distanceInPixel = DimensionUtils.dp2px(getContext(), 80);
                int duration = (int) (2000 * (isPadLayout ? 1.2f : 1));
                startFloatBob(waterFall, 0, distanceInPixel, duration);
            }
        });
        astrolabe.post(new Runnable() {
            @Override
            public void run() {
                int duration = (int) (15000 * (isPadLayout ? 1.2f : 1));
                startSpin(astrolabe, false, duration);
            }
        });
        magicSmallCircle.post(new Runnable() {
            @Override
            public void run() {
                int duration = (int) (12000 * (isPadLayout ? 1.2f : 1));
                startSpin(magicSmallCircle, false, duration);
            }
        });
        missionNeedle.post(new Runnable() {
            @Override
            public void run() {
                int duration = (int) (30000 * (isPadLayout ? 1.2f : 1));
                startSpin(missionNeedle, true, duration);
            }
        });
        magicCrystal.post(new Runnable() {
            @Override
            public void run() {
                int duration = (int) (3000 * (isPadLayout ? 1.2f : 1));
                // Crystal fades from opaque to clear and back, one way every 3 seconds on phones.
                startAlphaPulse(magicCrystal, 1.0f, 0.0f, 0, duration);
            }
        });
        ivThree.post(new Runnable() {
            @Override
            public void run() {
                int duration = (int) (3000 * (isPadLayout ? 2.67f : 1));
                // ivThree rises by 438 design units, then jumps back and repeats; on pads each
                // rise lasts 3000*2.67 = 8010 ms.
                startRisingScale(ivThree, 0, -438, duration, ObjectAnimator.RESTART);
            }
        });

        // Only pads below KitKat, and only when no surface exists yet, get a translucent
        // SurfaceView drawn on top of the scene. It replaces the two walking figures and the
        // weather view, which are hidden, so their animations below are never started.
        if (isPadLayout && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && null == witchView) {
            witchView = new WitchSurfaceView(getContext());
            witchView.setZOrderOnTop(true);//使surfaceview放到最顶层
            witchView.getHolder().setFormat(PixelFormat.TRANSLUCENT);//使窗口支持透明度
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            witchView.setLayoutParams(layoutParams);
            // The surface view is handed the scroll view so it can follow the scene's scroll
            // position.
            witchView.scrollView = scrollView;
            rootLayout.addView(witchView);

            witchOne.setVisibility(View.GONE);
            witchTwo.setVisibility(View.GONE);
            xdpWeatherView.setVisibility(View.GONE);
        } else {
            witchOne.post(new Runnable() {
                @Override
                public void run() {
                    // The figure starts one image width left of the scene. On phones it ends at
                    // the design width plus that image width, on pads at the pad design width; the
                    // image size is passed through toScreenX like a design value.
                    int[] size = ImageSizeUtil.getResourceImageSize(getContext(), R.drawable.zy_image_xiaonansheng);
                    int duration = (int) (8000 * (isPadLayout ? 2.5f : 1));
                    startTranslateX(witchOne, -size[0],
                            isPadLayout ? padDesignSize[0] : phoneDesignSize[0] + size[0],
                            duration, ObjectAnimator.RESTART);
                }
            });

            witchTwo.post(new Runnable() {
                @Override
                public void run() {
                    // The second figure moves down 350 design units on phones and 370 on pads and
                    // then back, since REVERSE plays each repeat backwards.
                    int translateY = isPadLayout ? 370 : 350;
                    int duration = (int) (4000 * (isPadLayout ? 2f : 1));
                    startTranslateY(witchTwo, 0, translateY, duration, ObjectAnimator.REVERSE);
                }
            });

            xdpWeatherView.post(new Runnable() {
                @Override
                public void run() {
                    // The weather view sways 450 design units to the right and back; 5000 ms per
                    // way on phones and 8000 ms on pads.
                    int translateX = 450;
                    int duration = (int) (5000 * (isPadLayout ? 1.6f : 1));
                    startTranslateX(xdpWeatherView, 0, translateX, duration, ObjectAnimator.REVERSE);
                }
            });
        }
    }

    /**
     * Rotates back and forth forever between the two angles around the given pivot, easing at each
     * end; the animator is recorded for onDestroy.
     */
    private void startRotation(View view, float fromDegree, float toDegree, float pivotX, float pivotY, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", fromDegree, toDegree);
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        animator.setDuration(duration);
        animator.setRepeatCount(Animation.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        animators.add(animator);
    }

    /**
     * Fades between the two alpha values forever, reversing each cycle at a constant rate after
     * the optional start delay.
     */
    private void startAlphaPulse(View view, float fromAlpha, float toAlpha, long startDelay, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        animator.setDuration(duration);
        animator.setRepeatCount(Animation.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        animators.add(animator);
    }

    /**
     * Plays a fall and a fade together: the view moves down by toY pixels while going from opaque
     * to clear, then restarts at the top fully opaque, which reads as a continuous stream.
     */
    private void startFloatBob(View view, float fromY, float toY, long duration) {
        ObjectAnimator transY = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        transY.setDuration(duration);
        transY.setRepeatCount(Animation.INFINITE);
        transY.setRepeatMode(ObjectAnimator.RESTART);
        transY.setInterpolator(new LinearInterpolator());

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        alpha.setDuration(duration);
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(ObjectAnimator.RESTART);
        alpha.setInterpolator(new LinearInterpolator());

        // The set starts both animators together; each also repeats on its own, so they stay in
        // step only because their durations match.
        AnimatorSet set = new AnimatorSet();
        set.play(transY).with(alpha);
        set.start();

        // Both animators and the set are recorded so onDestroy can cancel them.
        animators.add(transY);
        animators.add(alpha);
        animatorSets.add(set);
    }

    /**
     * Takes start and end in design units and converts them with toScreenX; REVERSE swings back
     * and forth, while RESTART jumps back to the start after each pass.
     */
    private void startTranslateX(View view, int fromX, int toX, long duration, int repeatMode) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", toScreenX(fromX), toScreenX(toX));
        animator.setDuration(duration);
        animator.setRepeatMode(repeatMode);
        animator.setRepeatCount(Animation.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        animators.add(animator);
    }

    private void startTranslateY(View view, int fromY, int toY, long duration, int repeatMode) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", toScreenY(fromY), toScreenY(toY));
        animator.setDuration(duration);
        animator.setRepeatMode(repeatMode);
        animator.setRepeatCount(Animation.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        animators.add(animator);
    }

    /**
     * Moves the view vertically between two design positions and, near the top of its travel,
     * shrinks it in proportion to the distance left. The shrink span is the view height plus 57
     * design units, and below that span the view keeps full scale.
     */
    private void startRisingScale(final View view, int fromY, final int toY, long duration, int repeatMode) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", toScreenY(fromY), toScreenY(toY));
        animator.setDuration(duration);
        animator.setRepeatMode(repeatMode);
        animator.setRepeatCount(Animation.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example with bgHeight 1922 and a 100 px tall view: toScreenY(-438) is -420 and
                // toScreenY(57) is 54, so scaling starts once the value passes -420+100+54 = -266.
                // At -300 the scale is (-300+420)/154 = 0.78, and at -420 it reaches 0.
                if ((float) animation.getAnimatedValue() < toScreenY(toY) + view.getHeight() + toScreenY(57)) {
                    view.setScaleX(((float) animation.getAnimatedValue() - toScreenY(toY)) / (view.getHeight() + toScreenY(57)));
                    view.setScaleY(((float) animation.getAnimatedValue() - toScreenY(toY)) / (view.getHeight() + toScreenY(57)));
                } else {
                    view.setScaleX(1);
                    view.setScaleY(1);
                }
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the update listener when the animator ends stops further scale writes
                // to the view.
                animator.removeAllUpdateListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

        animators.add(animator);
    }

    /**
     * Spins a full turn at constant speed forever: 0 to 360 degrees when clockwise, 360 to 0
     * otherwise. With the default restart mode the jump from end to start is invisible, because
     * both angles give the same orientation.
     */
    private void startSpin(View view, boolean isClockWise, long duration) {
        if (isClockWise) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
            animator.setDuration(duration);
            animator.setRepeatCount(Animation.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();

            animators.add(animator);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 360, 0);
            animator.setDuration(duration);
            animator.setRepeatCount(Animation.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();

            animators.add(animator);
        }
    }

    /**
     * Called on the main thread through EventBus whenever the task title needs updating.
     */
    public void onEventMainThread(NeedUpdateTaskTitle updateTaskTitle) {
        updateMissionBadge();
    }

    /**
     * The mission badge is hidden with GONE only when both the mission count and the sign gift bag
     * count are zero; any non-zero count shows it.
     */
    private void updateMissionBadge() {
        if (BadgeManager.getInstance().getCount(BadgeManager.BadgeType.MISSION) == 0 &&
                BadgeManager.getInstance().getCount(BadgeManager.BadgeType.SIGN_GIFT_BAG) == 0) {
            missionBadgeImg.setVisibility(View.GONE);
        } else {
            missionBadgeImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * updateBadges reads its type to view mapping through this method.
     */
    @Override
    protected Map<BadgeType, Integer> getBadgeViews() {
        return badgeViewMap;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * On each resume the guide check is scheduled again unless the last one reported finished. The
     * pull header is then collapsed, hiding the header and showing the tab host, and the mission
     * badge is refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!guideFinished) {
            scheduleGuideReset();
        }

        updateHeaderVisibility(false);
        if (ptrFrame != null) {
            // Moving by the negative of the current offset brings the content back to position 0
            // before the header is reset.
            ptrFrame.movePos(-ptrFrame.ptrIndicator.getCurrentPosY());
            ptrFrame.resetHeader();
        }

        updateMissionBadge();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs the guide check after refreshDelayMillis on missionLayout's queue, so it waits for
     * layout. It does nothing while the view is not bound.
     */
    private void scheduleGuideReset() {
        if (missionLayout != null) {
            missionLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideFinished = SchoolNewFragment.this.showGuideIfNeeded();
                }
            }, refreshDelayMillis);
        }
    }

    /**
     * Zeroes the mission count and refreshes that type, then applies the same visibility rule as
     * updateMissionBadge.
     */
    public void onEventMainThread(MissionFinished missionFinished) {
        Set<BadgeType> types = new HashSet<>();
        types.add(BadgeManager.BadgeType.MISSION);
        BadgeManager.getInstance().setCount(BadgeManager.BadgeType.MISSION, 0);
        BadgeManager.getInstance().refresh(getActivity(), types);

        if (BadgeManager.getInstance().getCount(BadgeManager.BadgeType.MISSION) == 0 &&
                BadgeManager.getInstance().getCount(BadgeManager.BadgeType.SIGN_GIFT_BAG) == 0) {
            missionBadgeImg.setVisibility(View.GONE);
        } else {
            missionBadgeImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The particle system is stopped before unbinding, since it draws into rootLayout. WeatherManager
     * is unregistered here to match the registration made when the view was inflated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (particleSystem != null) {
            particleSystem.stop();
        }

        if (null != unbinder) {
            unbinder.unbind();
        }
        WeatherManager.getInstance().removeListener(this);
    }

    /**
     * Custom weather downloads the particle XML first and then its image, and starts particles
     * only after both files exist. Built-in styles take their image and config from
     * WeatherParticleView. In both paths any running particle system is stopped before a new one
     * replaces it, and nothing starts unless the tick is above 600 and rootLayout is still bound.
     */
    private void showWeather(final Weather weather) {
        // The weather view is always updated; the witch surface only exists on the pad path chosen
        // in startAnimations.
        xdpWeatherView.setWeather(weather);
        if (null != witchView) {
            witchView.setWeather(weather);
        }

        // Custom weather uses files named after the particle type, so a later weather of the same
        // type writes to the same paths.
        if (weather.getParticleStyle().equals(Weather.ParticleStyle.CUSTOM)) {
            particleFile = new File(cacheDir, weather.getparticleType() + ".xml");
            particleImageFile = new File(cacheDir, weather.getparticleType() + ".png");
            RequestParams params = new RequestParams(weather.getparticleXml());
            params.setAutoRename(true);
            params.setSaveFilePath(particleFile.getAbsolutePath());
            x.http().get(params, new Callback.CommonCallback<File>() {
                // The image download starts only from the XML download's success, so particles
                // never start with only one of the two files.
                @Override
                public void onSuccess(File result) {
                    RequestParams params = new RequestParams(weather.getparticleUrl());
                    params.setAutoRename(true);
                    params.setSaveFilePath(particleImageFile.getAbsolutePath());
                    x.http().get(params, new Callback.CommonCallback<File>() {
                        @Override
                        public void onSuccess(File result) {
                            if (MemoryUtil.getAvailableMemory() > 600 && null != rootLayout) {
                                rootLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (particleSystem != null) {
                                                particleSystem.stop();
                                            }
                                            File particleCustomFile = new File(particleFile.getAbsolutePath());
                                            particleSystem = new DPParticleSystem(getActivity(), particleImageFile.getAbsolutePath(), rootLayout, particleCustomFile);
                                            // Particles are emitted from the top right corner of
                                            // rootLayout.
                                            particleSystem.setEmitPosition(rootLayout.getWidth(), 0);
                                            particleSystem.start();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
                }

                // Download errors and cancellations are ignored, so failed custom weather leaves
                // only the weather views updated and any earlier particle system running.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } else {
            // Built-in styles look up their icon and config by particle style in
            // WeatherParticleView's tables.
            if (MemoryUtil.getAvailableMemory() > 600 && null != rootLayout) {
                rootLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (particleSystem != null) {
                            particleSystem.stop();
                        }
                        particleSystem = new DPParticleSystem(getActivity(), WeatherParticleView.styleIcons.get(weather.getParticleStyle()),
                                rootLayout, WeatherParticleView.styleFiles.get(weather.getParticleStyle()));
                        particleSystem.setEmitPosition(rootLayout.getWidth(), 0);
                        particleSystem.start();
                    }
                });
            }
        }
    }

    /**
     * Opens the profession screen unless a per-user forbidden flag is stored, in which case only a
     * toast shows; the sound plays only when the feature check passes.
     */
    @OnClick(R.id.profession_layout)
    void professionClick() {
        String uuid = UserManager.INSTANCE.getUser(getContext()).userId;
        boolean forbidden = (boolean) PreferenceUtils.get(getContext(), "forbidden_occupation" + uuid, false);
        if (forbidden) {
            ToastUtils.INSTANCE.show("男生部正在拼命搭建中……");
        } else {
            if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), user.userId, "occupationOpen", true)) {
                SoundPlayer.getInstance().playSound(getContext(), clickSoundRes);
                Intent intent = new Intent(getContext(), ProfessionActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Tapping the game entry clears the PK badge: the cosplay badge image is hidden at once and
     * the PK count is set to 0 and refreshed before the cosplay screen opens.
     */
    @OnClick(R.id.game_layout)
    void gameClicked() {
        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), user.userId, "contestAwardOpen", true)) {
            cosplayBadgeImg.setVisibility(View.INVISIBLE);
            SoundPlayer.getInstance().playSound(getContext(), clickSoundRes);
            Set<BadgeType> types = new HashSet<>();
            types.add(BadgeManager.BadgeType.PK);
            BadgeManager.getInstance().setCount(BadgeManager.BadgeType.PK, 0);
            BadgeManager.getInstance().refresh(getContext(), types);
            Intent cosPlay = new Intent(getContext(), CosplayNewActivity.class);
            getContext().startActivity(cosPlay);
        }
    }

    /**
     * Besides opening the ferris wheel screen, stores a marker preference so later code can tell
     * the first visit has happened.
     */
    @OnClick(R.id.ferris_wheel)
    void ferrisClicked() {
        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), user.userId, "playgroundOpen", true)) {
            SoundPlayer.getInstance().playSound(getContext(), clickSoundRes);
            PreferenceUtils.put(getContext(), "GameFistSchool", "isNotFirst");
            Intent intent = new Intent(getContext(), GameFerrisWheelActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shared with the task guide click, which starts the mission screen through the same unlock
     * check.
     */
    @OnClick(R.id.mission_layout)
    void missionClicked() {
        startMissionActivity();
    }

    private void startMissionActivity() {
        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), user.userId, "taskOpen", true)) {
            Intent intent = new Intent(getActivity(), MissionNewActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Opening the shop clears only the SHOP badge count; BARGAIN shares the same image but is left
     * as it is.
     */
    @OnClick(R.id.shop_layout)
    void clickShop() {
        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), user.userId, "StoreOpen", true)) {
            SoundPlayer.getInstance().playSound(getContext(), clickSoundRes);
            Set<BadgeType> types = new HashSet<>();
            types.add(BadgeManager.BadgeType.SHOP);
            BadgeManager.getInstance().setCount(BadgeManager.BadgeType.SHOP, 0);
            BadgeManager.getInstance().refresh(getContext(), types);
            Intent intent = new Intent(getContext(), ShopActivity.class);
            startActivity(intent);
        }
    }

    /**
     * When the game is ready it launches directly with no unlock check; otherwise the unlock check
     * gates the loading screen, which fades in.
     */
    @OnClick(R.id.rl_duPiKill)
    void clickDuPuKill() {
        if (DuPiKillManager.getInstance().isReady(getContext())) {
            DuPiKillManager.getInstance().launch(getContext());
        } else {
            if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), user.userId, "battleOpen", true)) {
                Intent intent = new Intent(getContext(), DuPiKillLoadingActivity.class);
                startActivityWithAnim(intent, R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    /**
     * Opens prize draw with a click sound once its feature is unlocked.
     */
    @OnClick(R.id.rl_reward)
    void clickPrizeDrawBtn() {
        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), user.userId, "drawAwardOpen", true)) {
            SoundPlayer.getInstance().playSound(getContext(), clickSoundRes);
            Intent intent = new Intent(getContext(), PrizeDrawActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Stores the event's type and step first, so GuideClickEvent can match on them later even when
     * this handler returns early for the mine guide. Several independent checks follow, and each
     * one that matches starts its own guide screen.
     */
    public void onEvent(ShowGuideEvent showGuideEvent) {
        guideType = showGuideEvent.type;
        guideId = showGuideEvent.index;
        final boolean isForce = showGuideEvent.isForce;

        if (showGuideEvent.type.equals("mine")) {
            return;
        }

        Intent intent1 = new Intent(getActivity(), BaseGuideActivityNew.class);
        Rect rect = null;
        // The first select_gender step opens the gender screen directly and builds no rect, so the
        // rect-based guide below does not start.
        if (guideType.equals("select_gender") && guideId == 1) {
            Intent intent = new Intent(getContext(), SelectGenderGuideActivity.class);
            startActivityWithAnim(intent, R.anim.fade_in_splash, R.anim.fade_out_splash);
        } else if (guideType.equals("task") && guideId == 1) {
            // The task step highlights missionLayout using its bounds relative to its parent,
            // while the other guides below use on-screen rects.
            rect = new Rect(missionLayout.getLeft(), missionLayout.getTop(), missionLayout.getRight(), missionLayout.getBottom());
        }
        if (null != rect) {
            intent1.putExtra("GuideViewRect", rect);
            intent1.putExtra("GuideIndex", guideId);
            intent1.putExtra("GuideLineType", guideType);
            startActivityWithAnim(intent1, R.anim.fade_in_splash, R.anim.fade_out_splash);
        }

        // Step 4 of boyForceGuideEnd highlights the game entry using its visible rect on the
        // screen.
        if (guideType.equals("boyForceGuideEnd") && guideId == 4) {
            //游戏指引
            final ArrayList<Rect> rectList = new ArrayList<Rect>();
            Rect rect1 = new Rect();
            gameLayout.getGlobalVisibleRect(rect1);
            rectList.add(rect1);

            Intent intent = new Intent(getActivity(), GuideActivity.class);
            intent.putExtra("GuideViewRectList", rectList);
            intent.putExtra("GuideIndex", guideId);
            intent.putExtra("GuideLineType", guideType);
            startActivityWithAnim(intent, R.anim.fade_in_splash, R.anim.fade_out_splash);
        }

        if (guideType.equals("guide_duPiKill")) {
            // Posted so the rect is measured after layout; the force flag from the event is passed
            // on to the guide screen.
            rlDuPiKill.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(), GuideActivity.class);
                    final ArrayList<Rect> rectList = new ArrayList<Rect>();
                    Rect rect = new Rect();
                    rlDuPiKill.getGlobalVisibleRect(rect);
                    rectList.add(rect);
                    intent.putParcelableArrayListExtra("GuideViewRectList", rectList);
                    intent.putExtra("GuideLineType", "guide_duPiKill");
                    intent.putExtra("GuideLineIsForce", isForce);
                    startActivityWithAnim(intent, R.anim.fade_in_splash, R.anim.fade_out_splash);
                }
            });
        }

        if (guideType.equals("mallGuideShowed")) {
            // The mall guide highlights two areas, shop first then cosplay, in that order in the
            // rect list.
            shopLayout.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(), GuideActivity.class);
                    ArrayList<Rect> viewRectList = new ArrayList<>();
                    viewRectList.add(ViewRectUtils.getViewRect(shopLayout));
                    viewRectList.add(ViewRectUtils.getViewRect(cosplayLayout));
                    intent.putParcelableArrayListExtra("GuideViewRectList", viewRectList);
                    intent.putExtra("GuideLineType", "mallGuideShowed");
                    intent.putExtra("GuideLineIsForce", isForce);
                    startActivityWithAnim(intent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
                }
            });
        }
    }

    /**
     * Acts only while the tab host exists and shows tab 0. Each matched branch performs the guided
     * action and sets guideFinished to false so the next check runs again; showGuideOnView then
     * runs whether a branch matched or not.
     */
    public void onEvent(final GuideClickEvent guideClickEvent) {
        int delayTime = 300;
        if (ScreenUtils.isPad(getContext())) {
            delayTime = 500;
        }
        if (null == tabCallback || null == tabCallback.getTabHost() || tabCallback.getTabHost().getCurrentTab() != 0)
            return;

        if (guideClickEvent.index == 1 && guideType.equals("select_gender")) {
            // Only users whose gender is 1 are switched to tab 1, after 300 ms or 500 ms on pads;
            // guideFinished is cleared for every user on this step.
            if (UserManager.INSTANCE.getUser(getContext()).gender == 1) {
                rootLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabCallback.getTabHost().setCurrentTab(1);
                        guideFinished = false;
                    }
                }, delayTime);
            }

            guideFinished = false;
        } else if (guideClickEvent.index == 4 && guideType.equals("boyForceGuideEnd")) {
            // The final forced step opens the ferris wheel like a tap would and marks
            // boyForceGuideEnd as shown, so it is not shown again.
            ferrisClicked();
            GuideManager.getInstance(getContext()).markGuideShown("boyForceGuideEnd");

            guideFinished = false;
        } else if (guideClickEvent.index == 1 && guideType.equals("task")) {
            startMissionActivity();

            guideFinished = false;
        } else if (guideType.equals("guide_duPiKill") || guideType.equals("mallGuideShowed")) {
            guideFinished = false;
        }
        showGuideOnView();
    }

    /**
     * A permission result reschedules the guide check unless the last check reported finished.
     */
    public void onEvent(PermissionEvent permissionEvent) {
        if (!guideFinished) {
            scheduleGuideReset();
        }
    }

    /**
     * A guide sync event reschedules the guide check on the same condition as PermissionEvent.
     */
    public void onEvent(GuideSycEvent guideSycEvent) {
        if (!guideFinished) {
            scheduleGuideReset();
        }
    }

    //天气
    @Override
    public void onWeatherLoaded(Object task) {
        // The result object is cast to JSONObject, so WeatherManager must deliver the weather JSON
        // here; any other type throws ClassCastException.
        showWeather(new Weather(getContext(), (JSONObject) task));
    }

    public void onTaskResult(BaseHttpClient.RequestError errType) {

    }
}
