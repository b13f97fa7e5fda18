/*
 * Renders the signed-in user's own profile page: initFromIntent sets up self-only controls and
 * registers with EventBus, then loadData either redraws from the cached UserManager user or
 * fetches the profile through requestUserData. A fetched profile goes through bindUser, which
 * stores it in UserManager, before renderDecorations and renderLevel read it back from there. The
 * host sets the change flags through the setters to force the next loadData to refetch. EventBus
 * handlers refresh badges, nickname fields and wardrobe data, and a Timer shakes the gift envelope
 * until it is opened.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import unnamed.BaseHttpClient;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.BadgeEvent;
import com.ralrelio.component.base.model.level.LevelExp;
import com.ralrelio.component.base.model.prop.PropInfo;
import com.ralrelio.component.base.model.prop.PropStatusInfo;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.mine.HealthNoticeActivity;
import com.ralrelio.xiaodupi.controller.main.mine.TakePictureActivity;
import com.ralrelio.xiaodupi.controller.main.mine.chest.MineChestActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.SettingsActivity;
import com.ralrelio.xiaodupi.controller.main.mine.vip.VipActivity;
import com.ralrelio.xiaodupi.controller.main.school.prop.PropActivity;
import com.ralrelio.xiaodupi.model.event.BuyNewClothesEvent;
import com.ralrelio.xiaodupi.model.event.SendSuccessEvent;
import com.ralrelio.xiaodupi.model.event.SummaryDataChanged;
import com.ralrelio.xiaodupi.model.event.SummaryDismissEvent;
import com.ralrelio.xiaodupi.model.event.UserInfoChangeEvent;
import com.ralrelio.xiaodupi.model.mine.HealthNotice;
import com.ralrelio.xiaodupi.model.mine.HpInfo;
import com.ralrelio.xiaodupi.model.mine.NewSummary;
import com.ralrelio.xiaodupi.model.mine.ReceivedGift;
import com.ralrelio.xiaodupi.model.mine.SleepState;
import com.ralrelio.xiaodupi.view.dialog.UpgradeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.R;
import android.support.v4.app.FragmentActivity;
import unnamed.BadgeManager;
import unnamed.DensityUtils;
import unnamed.RequestManager;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.HealthPointManager;
import unnamed.JsonConverter;
import unnamed.MissionExpHolder;
import unnamed.PreferenceUtils;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.UserManager;

public class MineItemSelfView extends MineItemBaseView implements SummaryDialog.OnRequestListener {
    /**
     * Copy of user.healthPoint taken in renderHealth.
     */
    protected int healthPoint;
    SummaryDialog summaryDialog;
    /**
     * Holds at most one running shake timer; updateSleepView cancels the old one before making or
     * dropping it.
     */
    private Timer refreshTimer;
    private MineItemSelfListener listener;
    public boolean summaryVisible = false;
    /**
     * Reused for each homepage animation response; it is cleared before refilling so gifts from
     * earlier responses are not sent again.
     */
    private ArrayList<ReceivedGift> receivedGifts = new ArrayList<>();
    /**
     * The first three flags force loadData to refetch and are reset in bindUser. clothesChanged
     * only triggers a local re-render and is reset in loadData.
     */
    protected boolean professionChanged = false;
    protected boolean genderChanged = false;
    protected boolean finishTaskChanged = false;
    protected boolean clothesChanged = false;
    private FragmentActivity hostActivity;

    /**
     * Told after a UserInfoChangeEvent has been copied into the shown user and the decorations
     * redrawn.
     */
    public interface MineItemSelfListener {
        void onUserInfoChanged();
    }

    public MineItemSelfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires the view to be inflated with a FragmentActivity context; any other
        // context throws ClassCastException here, and clickHealthView and clickNewYearGift depend
        // on this field.
        this.hostActivity = (FragmentActivity) context;
    }

    public MineItemSelfView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    @Override
    public final void initFromIntent() {
        // The page always shows the signed-in user, so the target id is that user's id and
        // requests below are made for it.
        this.targetUserId = UserManager.INSTANCE.getUser(getContext()).userId;
        this.girlView.layoutForType("type_mine");
        this.optionFriendBtn.setVisibility(View.GONE);
        this.starBtn.setVisibility(View.INVISIBLE);
        this.otherDrawerView.setVisibility(View.GONE);
        this.addFriendBtn.setVisibility(View.GONE);
        this.mineChangeBgBtn.setVisibility(View.VISIBLE);
        this.dupiSugarIv.setVisibility(View.VISIBLE);
        this.dpSugarTV.setVisibility(View.VISIBLE);
        this.screenShotBtn.setVisibility(View.VISIBLE);
        this.ballsMineRl.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) this.minegiftview.getLayoutParams()).addRule(2, R.id.mine_change_bg_btn);
        updateSettingBadge();
        updateChangeBgBadge();
        // Registered last, after the view state is set, so the onEvent and onEventMainThread
        // handlers start receiving only once the page is configured.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void loadData() {
        // True means a server refresh is needed, not only a profession change.
        boolean professionHadChange = false;
        User user = UserManager.INSTANCE.getUser(getContext());
        // With no user shown yet, no stored user, or a stored user without a wardrobe, it falls
        // straight through to the network request.
        if (!(this.user == null || user == null || user.wardrobe == null)) {
            long lastGetHealth = PreferenceUtils.get(getContext(), "LastGetHealth", 0L).longValue();
            // 600000 ms is ten minutes. If LastGetHealth was stored 11 minutes ago, the difference
            // is 660000 > 600000, so the profile is refetched even with no flag set.
            if (this.professionChanged || this.genderChanged || this.finishTaskChanged || System.currentTimeMillis() - lastGetHealth > 600000) {
                professionHadChange = true;
            }
            if (!professionHadChange) {
                // Cached path: the stored user replaces the shown one and the page is redrawn
                // without a request.
                this.user = user;
                if (this.clothesChanged) {
                    // The girl is only re-rendered when clothes changed, since that is costly
                    // compared with the health and decoration refresh.
                    renderGirl(this.user.wardrobe, this.user.userId, this.user.gender);
                    this.clothesChanged = false;
                }
                renderHealth();
                renderDecorations();
                return;
            }
        }
        requestUserData();
    }

    @Override
    protected final void requestUserData() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", this.targetUserId);
        this.pageRef.get().postHTTPData("xdp/userPersonalSuperPage", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object responseObject) {
                // Health data is kept in static HealthPointManager.info, which renderHealthView
                // reads through getCurrentHp.
                HealthPointManager.info = JsonConverter.Holder.INSTANCE.fromJson(IModel.optJSONObject((JSONObject) responseObject, "hp_info").toString(), HpInfo.class);
                User user = new User(MineItemSelfView.this.pageRef.get().getActivity(), (JSONObject) responseObject);
                // The user built from the response is given the id the request was made for.
                user.userId = MineItemSelfView.this.targetUserId;
                // bindUser must run first because it stores the user in UserManager, and
                // renderDecorations reads the user from there.
                MineItemSelfView.this.bindUser(user);
                MineItemSelfView.this.renderDecorations();
                MineItemSelfView.this.onHealthPointChanged(user.healthPoint);
            }
        }, null, true, "RECEIVE");
    }

    @Override
    protected final void bindUser(User user) {
        // Only a non-empty visit event is rewritten. It replaces the two-character sequence
        // backslash-n with real line breaks and fills the XXX placeholder.
        if (!(user == null || user.visitInfo == null || TextUtils.isEmpty(user.visitInfo.event))) {
            user.visitInfo.event = user.visitInfo.event.replace("\\n", "\n");
            if (user.visitInfo.event.contains("XXX")) {
                String replacedString = "@\u5c0f\u809a\u76ae\u5e05\u6267\u4e8b\u2005";
                List<DPFriend> friends = ImClient.InstanceHolder.instance.getFriendList();
                if (friends.size() != 0) {
                    // pick one of the first ten friends at random
                    replacedString = "@" + friends.get((int) (Math.random() * ((double) Math.min(friends.size(), 10)))).getConvName() + "\u2005";
                }
                // With no friends the fixed default mention string is used in place of XXX.
                user.visitInfo.event = user.visitInfo.event.replace("XXX", replacedString);
            }
        }
        UserManager.INSTANCE.setUser(user, getContext());
        // The user is re-read after storing, so the base bindUser gets the instance UserManager
        // now holds.
        User user2 = UserManager.INSTANCE.getUser(getContext());
        // The refresh has happened, so the refetch flags are cleared. clothesChanged is not
        // touched here.
        this.professionChanged = false;
        this.genderChanged = false;
        this.finishTaskChanged = false;
        super.bindUser(user2);
    }

    @Override
    protected final void renderDecorations() {
        boolean forbidden;
        super.renderDecorations();
        showGirlByHealth();
        PropInfo propInfo = UserManager.INSTANCE.getUser(getContext()).propInfo;
        if (propInfo != null) {
            if (propInfo.expInfo != null) {
                // startTime is in milliseconds and expireTime in seconds. A start of 1000000 with
                // expireTime 60 keeps the boost active until 1060000 ms.
                if (propInfo.expInfo.getStartTime() + propInfo.expInfo.getExpireTime() * 1000 > System.currentTimeMillis()) {
                    String exp = PropStatusInfo.getSpeedStr(propInfo.expInfo.getValue());
                    if (!exp.equals("")) {
                        this.logoExp.setText(exp);
                        // The exp logo is positioned in a runnable posted to progressView, so it
                        // runs after layout when sizes are known.
                        this.progressView.post(new MineItemSelfExpLogoPlaceRunnable(this));
                    }
                } else {
                    this.logoExp.setVisibility(View.INVISIBLE);
                }
            }
            if (propInfo.goldInfo != null) {
                if (propInfo.goldInfo.getStartTime() + propInfo.goldInfo.getExpireTime() * 1000 > System.currentTimeMillis()) {
                    String gold = PropStatusInfo.getSpeedStr(propInfo.goldInfo.getValue());
                    if (!gold.equals("")) {
                        this.logoGold.setText(gold);
                        this.logoGold.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.logoGold.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (UserManager.INSTANCE.getUser(getContext()).isHadVip) {
            this.vipBtn.setBackgroundResource(R.drawable.xz_top_btn_vip);
        } else {
            this.vipBtn.setBackgroundResource(R.drawable.xz_top_btn_feivip);
        }
        // The VIP button is hidden per user through a preference keyed by "forbiddenVip" plus the
        // user id.
        if (PreferenceUtils.get(getContext(), "forbiddenVip" + this.user.userId, false).booleanValue()) {
            forbidden = true;
        } else {
            forbidden = false;
        }
        this.vipBtn.setVisibility(forbidden ? View.INVISIBLE : View.VISIBLE);
        this.newLogo.setVisibility(View.GONE);
        // With no received value, the envelope is hidden and any shake timer is stopped.
        if (this.user.visitInfo == null || TextUtils.isEmpty(this.user.visitInfo.received)) {
            this.rlNewYearGift.setVisibility(View.GONE);
            updateSleepView(true);
        } else {
            this.rlNewYearGift.setVisibility(View.VISIBLE);
            // received is parsed as an integer, so a non-numeric value throws
            // NumberFormatException. "0" means unopened: closed envelope, tip shown and shaking
            // started. Any other number shows it opened.
            if (Integer.valueOf(this.user.visitInfo.received).intValue() == 0) {
                this.ivNewYearGift.setBackgroundResource(R.drawable.xz_btn_guanbixinfeng);
                this.ivNewYearGiftTip.setVisibility(View.VISIBLE);
                updateSleepView(false);
            } else {
                this.ivNewYearGift.setBackgroundResource(R.drawable.xz_image_dakaixinfeng);
                this.ivNewYearGiftTip.setVisibility(View.GONE);
                updateSleepView(true);
            }
        }
        // The pending level-up result is shown once and then cleared, so later redraws do not show
        // the dialog again.
        if (MissionExpHolder.missionExp != null) {
            UpgradeDialog dialog = new UpgradeDialog(getContext(), R.style.DialogTheme, MissionExpHolder.missionExp.oldLevel, MissionExpHolder.missionExp.newLevel);
            dialog.setAwards(MissionExpHolder.missionExp.gold, MissionExpHolder.missionExp.privilegeList);
            dialog.show();
            MissionExpHolder.missionExp = null;
        }
        // The low-health text stays hidden until onFatClick shows and animates it.
        this.ivGirlFatText.setVisibility(View.INVISIBLE);
    }

    /**
     * Left empty, so no occupation rendering happens on the own profile.
     */
    @Override
    protected final void renderOccupations() {
    }

    @Override
    protected final void renderHealth() {
        this.healthPoint = this.user.healthPoint;
        renderHealthView();
        // Passes the user's point value to the low-health check, which may start the fat-text
        // animation.
        onHealthPointChanged(this.user.healthPoint);
    }

    /**
     * Fetches likes and health-point notices made since the last fetch and sends them to
     * showHpView as gift messages.
     */
    public final void loadHomepageAnimationData() {
        ApiClient client = new ApiClient();
        client.callback = new BaseHttpClient.Callback2() {
            @Override
            public final void onResponse(Object responseObject, BaseHttpClient.RequestError error) {
                // Any error skips both the list rebuild and the timestamp update, so the next call
                // asks again from the same search_time.
                if (error == null) {
                    if (responseObject instanceof JSONObject) {
                        MineItemSelfView.this.receivedGifts.clear();
                        JSONArray likeArray = ((JSONObject) responseObject).optJSONArray("homepage_like");
                        if (likeArray != null && likeArray.length() > 0) {
                            for (int i = 0; i < likeArray.length(); i++) {
                                try {
                                    ReceivedGift received = new ReceivedGift(MineItemSelfView.this.getContext(), (JSONObject) likeArray.get(i));
                                    // Likes are marked with type 0. Health notices take their type
                                    // from the notice's hg value.
                                    received.type = 0;
                                    MineItemSelfView.this.receivedGifts.add(received);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        JSONArray hpArray = ((JSONObject) responseObject).optJSONArray("health_point");
                        if (hpArray != null && hpArray.length() > 0) {
                            for (int j = 0; j < hpArray.length(); j++) {
                                HealthNotice healthNotice = new HealthNotice(hpArray.optJSONObject(j));
                                ReceivedGift gift = new ReceivedGift();
                                gift.type = healthNotice.hg;
                                MineItemSelfView.this.receivedGifts.add(gift);
                            }
                        }
                        // Delivery is delayed 500 ms. The list is read when the runnable runs, not
                        // copied here.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                MineItemSelfView.this.showHpView.sendGiftMessages(MineItemSelfView.this.receivedGifts);
                            }
                        }, 500);
                    }
                    // Seconds since the epoch plus the stored PreferenceTimeDiff offset. This runs
                    // on every success, even when the response was not a JSONObject, so the next
                    // call only asks for newer data.
                    long currentTime = System.currentTimeMillis() / 1000;
                    PreferenceUtils.put(MineItemSelfView.this.getContext(), "LastHpTime" + MineItemSelfView.this.targetUserId, Long.valueOf(PreferenceUtils.get(MineItemSelfView.this.getContext(), "PreferenceTimeDiff", 0L).longValue() + currentTime));
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        // search_time defaults to 0 when nothing is stored, which asks for data from the start.
        params.put("search_time", PreferenceUtils.get(getContext(), "LastHpTime" + this.targetUserId, 0L).longValue());
        client.post("xdp/getNewHomepageAnimationData", params, JSONObject.class);
    }

    /**
     * Only updates the gold count text from the stored user.
     */
    private void showGirlByHealth() {
        int gold = UserManager.INSTANCE.getUser(getContext()).gold;
        this.dpSugarTV.setText(String.valueOf(gold));
    }

    @Override
    protected final void renderLevel() {
        int mExp;
        int mMaxExp;
        int mLevel;
        User user = UserManager.INSTANCE.getUser(getContext());
        // Without level data the bar falls back to level 1 at 0 of 195 exp.
        if (user == null || user.levelMapChange == null || user.levelMapChange.levelExps.size() <= 0) {
            mExp = 0;
            mMaxExp = 195;
            mLevel = 1;
        } else {
            // The last entry of levelExps gives the level, its exp span and the exp reached within
            // it.
            LevelExp level = user.levelMapChange.levelExps.get(user.levelMapChange.levelExps.size() - 1);
            mLevel = level.level;
            mMaxExp = level.levelExp;
            mExp = (int) level.endExp;
        }
        // The percentage is skipped when the span is zero. For example, 97 of 195 gives 9700 / 195
        // = 49.74, truncated to "49%".
        if (mMaxExp != 0) {
            this.tvExp.setText(((int) ((((float) mExp) * 100.0f) / ((float) mMaxExp))) + "%");
            this.tvExp.setVisibility(View.VISIBLE);
        }
        this.expWindowIv.setVisibility(View.VISIBLE);
        this.progressLeftText.setText("Lv." + mLevel);
        // The bar width is set in a runnable posted to expWindowIv, so it runs after the view has
        // been measured.
        this.expWindowIv.post(new MineItemExpBarWidthRunnable(this, mExp, mMaxExp));
    }

    @Override
    public final void refreshNickName() {
        this.nickNameText.setNameWithGender(this.user.vipLevel, this.user.username, this.user.gender);
        // The same 2 dp padding is converted to pixels for both values, so it keeps its size
        // across screen densities.
        this.nickNameText.setNamePadding(DensityUtils.dp2px(getContext(), 2.0f), DensityUtils.dp2px(getContext(), 2.0f));
    }

    @Override
    public final void updateSleepState() {
        // getChangeState supplies the state to switch to, and the server reply carries the
        // resulting state info.
        String state = this.user.stateInfo.getChangeState();
        HashMap hashMap = new HashMap();
        hashMap.put("uid", this.user.userId);
        hashMap.put("state", state);
        this.pageRef.get().postHTTPData("xdp/updateUserState", hashMap, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object responseObject) {
                SleepState sleepState = JsonConverter.Holder.INSTANCE.fromJson(responseObject.toString(), SleepState.class);
                MineItemSelfView.this.user.setStateInfo(sleepState.getStateInfo());
                if (!TextUtils.isEmpty(sleepState.getStateInfo().getText())) {
                    // The server's text, if any, is shown as a toast.
                    ErrorToaster.INSTANCE.show(sleepState.getStateInfo().getText());
                }
                sleepState.getStateInfo().getUserState().equals(MineItemSelfView.this.sleepState);
                // The morning sound plays when the new state equals this view's sleepState value;
                // otherwise the goodnight sound plays.
                MineItemSelfView.showTip(sleepState.getStateInfo().getUserState().equals(MineItemSelfView.this.sleepState) ? R.raw.morning : R.raw.goodnight);
                // Health and decorations are redrawn so the page reflects the new state.
                MineItemSelfView.this.renderHealth();
                MineItemSelfView.this.renderDecorations();
            }
        });
    }

    protected final void renderHealthView() {
        // Reads the current points from HealthPointManager, not from this.user.
        this.healthView.setHealthGrades(HealthPointManager.getInstance().getCurrentHp());
    }

    public final void onHealthPointChanged(int hp) {
        // Below 30 points the low-health animation plays: 29 triggers it, 30 does not.
        if (hp < 30) {
            onFatClick();
        }
    }

    /**
     * Only the profile fields edited elsewhere are copied into the shown user. Fields such as gold
     * and wardrobe keep their current values.
     */
    public void onEvent(UserInfoChangeEvent event) {
        User user = UserManager.INSTANCE.getUser(this.pageRef.get().getActivity());
        this.user.username = user.username;
        this.user.avatarUrl = user.avatarUrl;
        this.user.largeAvatarUrl = user.largeAvatarUrl;
        this.user.sign = user.sign;
        this.user.voiceSignContent = user.voiceSignContent;
        this.user.voiceSignDuration = user.voiceSignDuration;
        this.user.birthday = user.birthday;
        renderDecorations();
        if (this.listener != null) {
            this.listener.onUserInfoChanged();
        }
    }

    @OnClick({2131494293})
    void clickSummaryBtn() {
        HashMap hashMap = new HashMap();
        // The daily analysis response is handled by MineItemSelfSummaryDialogCallback, and the
        // click is tracked through the share module's analytics service.
        this.pageRef.get().postHTTPData("xdpPlan/getUserDayAnalysis", hashMap, JSONObject.class, true, true, new MineItemSelfSummaryDialogCallback(this));
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEvent("mine_summary_click");
    }

    @Override
    public final void onRequestData(Map params) {
        String url;
        // The value "all" selects the history analysis and any other value the day analysis.
        if (params.get("type").equals("all")) {
            url = "/xdpPlan/getUserHistoryAnalysis";
        } else {
            url = "/xdpPlan/getUserDayAnalysis";
        }
        this.pageRef.get().postHTTPData(url, null, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object responseObject) {
                // The result is broadcast as SummaryDataChanged, so the summary dialog updates
                // through EventBus rather than through a return value.
                EventBus.getDefault().post(new SummaryDataChanged(new NewSummary(MineItemSelfView.this.getContext(), (JSONObject) responseObject)));
            }
        });
        String type = (String) params.get("type");
        Map<String, String> params2 = new HashMap<>();
        // For analytics the type is mapped to "history" for "all" and "today" otherwise.
        if (type == null || !type.equals("all")) {
            params2.put("type", "today");
        } else {
            params2.put("type", "history");
        }
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEventWithParams("mine_summary_linePlot_page_click", params2);
    }

    @OnClick({2131494780})
    void clickHeaderRL() {
        sendHealthWish();
    }

    @Override
    protected void clickHealthView() {
        // Built from hostActivity, so the view must have been created with a FragmentActivity
        // context.
        Intent intent = new Intent(this.hostActivity, HealthNoticeActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick({2131494965})
    void clickTakePicture() {
        Intent intent = new Intent(getContext(), TakePictureActivity.class);
        this.pageRef.get().startActivity(intent);
    }

    @OnClick({2131494285})
    void bodyClicked() {
        // The chest page opens only while the user is in the default state.
        if (this.user.stateInfo.getUserState().equals(this.defaultState)) {
            showSleepGirl();
        }
    }

    @OnClick({2131494547})
    void openProp() {
        Intent intent = new Intent(this.pageRef.get().getActivity(), PropActivity.class);
        this.pageRef.get().startActivity(intent);
    }

    public final void showSleepGirl() {
        Intent intent = new Intent(this.pageRef.get().getActivity(), MineChestActivity.class);
        // Request code 124 identifies this chest page's result to the page that receives it.
        this.pageRef.get().startActivityForResult(intent, 124);
    }

    @Override
    void clickHead() {
        sendHealthWish();
    }

    /**
     * Despite its name, opens SettingsActivity and tracks an avatar click.
     */
    private void sendHealthWish() {
        Intent intent = new Intent(this.pageRef.get().getActivity(), SettingsActivity.class);
        this.pageRef.get().startActivity(intent);
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEvent("mine_avatar_click");
    }

    @Override
    protected final void onFatClick() {
        this.ivGirlFatText.setVisibility(View.VISIBLE);
        // Scales from 0.7 to 1 around the view's centre while moving down 100 dp and fading in
        // from 0.2 over 1.5 s. After a 5.5 s offset a 1 s fade-out runs, so the whole set takes
        // 6.5 s.
        ScaleAnimation scaleanim = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleanim.setDuration(1500);
        scaleanim.setInterpolator(new AccelerateInterpolator());
        scaleanim.setFillAfter(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) DensityUtils.dp2px(getContext(), 100.0f));
        translateAnimation.setDuration(1500);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setFillAfter(true);
        AlphaAnimation alphaanimhidden = new AlphaAnimation(0.2f, 1.0f);
        alphaanimhidden.setDuration(1500);
        alphaanimhidden.setInterpolator(new AccelerateInterpolator());
        alphaanimhidden.setFillAfter(true);
        AlphaAnimation alphaanimhidden2 = new AlphaAnimation(1.0f, 0.0f);
        alphaanimhidden2.setFillAfter(true);
        alphaanimhidden2.setDuration(1000);
        alphaanimhidden2.setFillAfter(true);
        alphaanimhidden2.setStartOffset(5500);
        // The set does not share one interpolator, so each animation keeps its own accelerate
        // interpolator or default.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleanim);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaanimhidden);
        animationSet.addAnimation(alphaanimhidden2);
        this.ivGirlFatText.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // Without this the view would stay visible at zero alpha, since fill-after keeps
                // the last frame.
                MineItemSelfView.this.ivGirlFatText.setVisibility(View.INVISIBLE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * false starts the envelope shaking; true stops it.
     */
    private void updateSleepView(boolean show) {
        if (!show) {
            // Any old timer is cancelled first, so repeated redraws never stack several shake
            // timers.
            if (this.refreshTimer != null) {
                this.refreshTimer.cancel();
                this.refreshTimer = null;
            }
            this.refreshTimer = new Timer();
            // shake the gift icon every two seconds until it is opened
            this.refreshTimer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    // TimerTask runs on the Timer's background thread, so the animation is posted
                    // to the view to run on the UI thread.
                    MineItemSelfView.this.rlNewYearGift.post(new Runnable() {
                        @Override
                        public final void run() {
                            final ValueAnimator rotateAnimator = ValueAnimator.ofFloat(new float[]{-15.0f, 15.0f});
                            rotateAnimator.setDuration(150);
                            // Swings between -15 and 15 degrees, 150 ms per pass, repeated 4
                            // times: 5 passes, 750 ms per tick of the 2000 ms timer.
                            rotateAnimator.setRepeatCount(4);
                            rotateAnimator.setRepeatMode(2);
                            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public final void onAnimationUpdate(ValueAnimator animation) {
                                    MineItemSelfView.this.rlNewYearGift.setRotation(((Float) animation.getAnimatedValue()).floatValue());
                                }
                            });
                            rotateAnimator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public final void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public final void onAnimationEnd(Animator animation) {
                                    // Rotation is reset to 0 and the update listener removed, so
                                    // the envelope rests upright between ticks.
                                    MineItemSelfView.this.rlNewYearGift.setRotation(0.0f);
                                    rotateAnimator.removeAllUpdateListeners();
                                }

                                @Override
                                public final void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public final void onAnimationRepeat(Animator animation) {
                                }
                            });
                            rotateAnimator.start();
                        }
                    });
                }
            }, 0, 2000);
        } else if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
    }

    private void updateSettingBadge() {
        if (this.settingBadge != null) {
            // Shown when feedback or update badge counts are non-zero.
            if (BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.FEEDBACK) != 0 || BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.UPDATE) != 0) {
                this.settingBadge.setVisibility(View.VISIBLE);
            } else {
                this.settingBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateChangeBgBadge() {
        if (this.changeBgBadge != null) {
            // Hidden only when all four appearance badge counts are zero; any one pending badge
            // shows it.
            if (BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.BUBBLE) == 0 && BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.BACKGROUND) == 0 && BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.AVATAR) == 0 && BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.FACE) == 0) {
                this.changeBgBadge.setVisibility(View.GONE);
            } else {
                this.changeBgBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * greenrobot EventBus calls onEventMainThread handlers on the main thread, so the badge views
     * can be updated directly.
     */
    public void onEventMainThread(BadgeEvent event) {
        updateSettingBadge();
        updateChangeBgBadge();
    }

    public void onEventMainThread(SendSuccessEvent event) {
        // Only a completed wardrobe save triggers a full profile refetch; other successful sends
        // are ignored.
        if (event.getPath().equals("xdpProject/saveUserWardrobe")) {
            requestUserData();
        }
    }

    public void onEvent(BuyNewClothesEvent event) {
        // A purchase changes the gold balance, so the gold text is refreshed from the stored user.
        showGirlByHealth();
    }

    @OnClick({2131495755})
    void clickVipBtn() {
        VipActivity.start(getContext());
    }

    @OnClick({2131493974})
    void clickNewYearGift() {
        // The dialog opens only when the visit has event text.
        if (this.user.visitInfo != null && !TextUtils.isEmpty(this.user.visitInfo.event)) {
            NewYearGiftDialog fragment = new NewYearGiftDialog();
            fragment.visitInfo = this.user.visitInfo;
            fragment.listener = new NewYearGiftDialog.ImageListener() {
                @Override
                public final void onImageReceived(String imageURL) {
                    // The local user is marked as received, so later redraws keep the open
                    // envelope without a refetch, and shaking stops.
                    MineItemSelfView.this.user.visitInfo.received = "1";
                    MineItemSelfView.this.user.visitInfo.smallImage = imageURL;
                    MineItemSelfView.this.ivNewYearGift.setBackgroundResource(R.drawable.xz_image_dakaixinfeng);
                    MineItemSelfView.this.ivNewYearGiftTip.setVisibility(View.GONE);
                    MineItemSelfView.this.updateSleepView(true);
                }
            };
            // Uses hostActivity's support fragment manager, so the view must have been created
            // with a FragmentActivity context.
            fragment.show(this.hostActivity.getSupportFragmentManager(), "newYearGiftDialog");
        }
    }

    public void setMineItemSelfViewListener(MineItemSelfListener listener2) {
        this.listener = listener2;
    }

    public void onEvent(SummaryDismissEvent event) {
        this.summaryVisible = false;
    }

    /**
     * These setters are read by the next loadData: profession, gender and task flags force a
     * refetch, and the clothes flag forces a girl re-render.
     */
    public void setProfessionChange(boolean hadChange) {
        this.professionChanged = hadChange;
    }

    public void setGenderChange(boolean hadChange) {
        this.genderChanged = hadChange;
    }

    public void setFinishTask(boolean finished) {
        this.finishTaskChanged = finished;
    }

    public void setClothesChange(boolean hadChange) {
        this.clothesChanged = hadChange;
    }
}
