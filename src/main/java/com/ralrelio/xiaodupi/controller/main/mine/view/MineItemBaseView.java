/*
 * Shows another user's home page: their figure, background, health, level, avatar and friend
 * controls, with friend, star, blacklist and health actions on that user. A host must first call
 * bindActivity, then initFromIntent, which reads the target id, and then loadData. loadData
 * fetches the page through requestUserData, and UserInfoCallback hands the parsed User to bindUser
 * and renderDecorations. Later actions post HTTP requests through the bound fragment, change the
 * shared user object, redraw the affected parts and broadcast EventBus events. Health requests
 * share pendingUrl and requestParams through sendHealthWish. Sleep changes go from
 * updateSleepState through refreshVisitState to updateSleepView and animateGirlSwap.
 * releaseResources stops the looping animators, the wave view and the note timer.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import unnamed.BaseHttpClient;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.model.user.BackgroundAnimation;
import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.model.user.HomeDecorationItem;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.mine.SetRemarkNameActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.CustomDecorationActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;
import com.ralrelio.xiaodupi.model.event.DeleteFriendEvent;
import com.ralrelio.xiaodupi.model.event.FriendAddInnerEvent;
import com.ralrelio.xiaodupi.model.event.FriendBlackListEvent;
import com.ralrelio.xiaodupi.model.event.FriendRefreshEvent;
import com.ralrelio.xiaodupi.model.event.FriendShiftOutEvent;
import com.ralrelio.xiaodupi.model.event.InviteFriendEvent;
import com.ralrelio.xiaodupi.model.event.UpdateAddBtnEvent;
import com.ralrelio.xiaodupi.model.event.UserTeenagerStatusChangeEvent;
import com.ralrelio.xiaodupi.model.mine.SleepState;
import com.ralrelio.xiaodupi.model.mission.CommonAward;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;
import com.ralrelio.xiaodupi.view.dialog.MiddleBaseNewTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.PhotoBrowserDialog;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import de.greenrobot.event.EventBus;
import unnamed.AwardDialogs;
import unnamed.BaseFragment;
import unnamed.TipsDialogConfirmButtonListener;
import unnamed.BubbleUtils;
import unnamed.ChatNavigator;
import unnamed.ConstellationUtils;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DrawableLoadCallback;
import unnamed.RequestManager;
import unnamed.ErrorToaster;
import unnamed.HealthPointManager;
import unnamed.ImClient;
import unnamed.FriendRepository;
import unnamed.ImageLoader;
import unnamed.JsonConverter;
import unnamed.LottieGiftCache;
import unnamed.ParticleSystemHolder;
import unnamed.PixelScaler;
import unnamed.R;
import unnamed.ReportHelper;
import unnamed.UserManager;
import unnamed.SoundPlayer;
import unnamed.AppStartup;

/**
 * Acts as its own click listener for the friend option popup, as a scroll listener that pauses and
 * resumes the Lottie views, and as the drawer listener that receives the add and reduce health
 * taps.
 */
public class MineItemBaseView extends RelativeLayout
        implements View.OnClickListener, AbsListView.OnScrollListener, OtherUserDrawerView.DrawerListener {
    @BindView(R.id.rl_music_note_anim) RelativeLayout rlMusicalNote;
    @BindView(R.id.rl_new_year_gift) RelativeLayout rlNewYearGift;
    @BindView(R.id.iv_new_year_gift) ImageView ivNewYearGift;
    @BindView(R.id.iv_new_year_gift_tip) ImageView ivNewYearGiftTip;
    @BindView(R.id.iv_sweep_floor) ImageView ivSweepFloor;
    @BindView(R.id.gif_iv_is_visit) GifImageView gifIvIsVisit;
    @BindView(2131494419) public OtherUserDrawerView otherDrawerView;
    @BindView(R.id.add_friend_btn) ScaleButton addFriendBtn;
    @BindView(R.id.dp_sugar_tv) TextView dpSugarTV;
    @BindView(R.id.iv_bg) public ImageView ivBg;
    @BindView(R.id.iv_disable_bg) ImageView ivDisableBg;
    @BindView(R.id.iv_gitl_sleep) ImageView ivGirlSleep;
    @BindView(R.id.iv_girl_fat) ImageView ivGirlFat;
    @BindView(R.id.iv_girl_fat_text) ImageView ivGirlFatText;
    @BindView(R.id.btn_back) public ScaleButton mineBackBtn;
    @BindView(2131494287) ScaleButton mineChangeBgBtn;
    @BindView(R.id.mine_middle_rl) RelativeLayout mineMiddleRL;
    @BindView(R.id.mine_rootRl) RelativeLayout mineRootRL;
    @BindView(R.id.mine_summary_btn) ScaleButton mineSummaryBtn;
    @BindView(R.id.star_btn) ScaleButton starBtn;
    @BindView(R.id.compare_iv) ImageView compareImg;
    @BindView(R.id.screen_shot_btn) ScaleButton screenShotBtn;
    @BindView(R.id.balls_mine_rl) PercentRelativeLayout ballsMineRl;
    @BindView(R.id.prop_btn) ScaleButton propBtn;
    @BindView(R.id.minegiftview) public MineGiftView minegiftview;
    @BindView(R.id.healthView) public HealthView healthView;
    @BindView(2131495042) public ShowHpView showHpView;
    @BindView(R.id.vip_btn) ScaleButton vipBtn;
    @BindView(R.id.girl_view) public GirlView girlView;
    @BindView(R.id.figure_rl) RelativeLayout figureRL;
    @BindView(R.id.new_log) ImageView newLogo;
    @BindView(R.id.expWindow_iv) ImageView expWindowIv;
    @BindView(R.id.back_lottie_view) RelativeLayout backLaContainer;
    @BindView(R.id.change_bg_btn) ImageView changeBgBadge;
    @BindView(R.id.setting_badge) ImageView settingBadge;
    @BindView(R.id.summary_badge_img) ImageView summaryBadgeImg;
    @BindView(R.id.add_friend_option_btn) ScaleButton optionFriendBtn;
    @BindView(R.id.nickName_text) VipNameView nickNameText;
    @BindView(R.id.intimate_text) TextView intimateText;
    @BindView(R.id.dupi_sugar_iv) ImageView dupiSugarIv;
    @BindView(R.id.intimate_iv) ImageView intimateIv;
    @BindView(R.id.head_iv) RoundedAvatarView roundedAvatarView;
    @BindView(R.id.ivConstellation) ImageView ivConstellation;
    @BindView(R.id.tv_profession_num) TextView professionNumTV;
    @BindView(R.id.profession_iv) ImageView professionIV;
    @BindView(R.id.logo_exp) TextView logoExp;
    @BindView(R.id.logo_gold) TextView logoGold;
    @BindView(R.id.progress_view) ImageView progressView;
    @BindView(R.id.progress_txt) TextView progressLeftText;
    @BindView(R.id.rl_girl_fat) public RelativeLayout rlGirlFat;
    @BindView(R.id.tv_exp) TextView tvExp;
    @BindView(R.id.tv_clothes_compare) TextView tvClothesCompare;
    @BindView(R.id.otherUserAssociationView) OtherUserAssociationView otherUserAssociationView;
    @BindView(R.id.game_level_tv) XDPTextView gameLevelTv;
    @BindView(R.id.ivBtnSleep) ImageView ivBtnSleep;
    @BindView(R.id.tv_new_year_tip) TextView tvNewYearTip;
    /**
     * Set by bindUser, and read by nearly every render and click method, so most of them must only
     * run after the user page has loaded.
     */
    protected User user;// 当前页面用户信息
    /**
     * May be null; updateFriendButton, refreshFriendState and UserInfoCallback check it first, but
     * renderDecorations and refreshGifts call it directly, so it must be set before a page is
     * rendered.
     */
    private MineItemViewListener mineItemListener;
    protected DPFriend dpFriend;//新的好友数据
    /**
     * Weak, so this view does not keep the fragment alive; every request goes through
     * pageRef.get(), which must still return the fragment when it runs.
     */
    protected WeakReference<BaseFragment> pageRef;
    protected String targetUserId;//目标用户的id
    private PopupWindow optionPopup; // 好友选项菜单
    /**
     * Reset from user.hpAddFinish and hpReduceFinish in renderDecorations, then updated from the
     * finish flags in each health response; both are pushed to the drawer's buttons.
     */
    private boolean canAddHealth = false;
    private boolean canReduceHealth = false;
    /**
     * Chooses the branch in sendHealthWish and in its response handler, so it must be set before
     * sendHealthWish is called.
     */
    private boolean isAddingHealth = false;//最后一次传递的是否是加体力
    public boolean isFromChat = false;//是否从聊天里面跳转进来的

    /**
     * Shared body for the health wish posts. initFromIntent puts uid, and onReduceHealthClick adds
     * channel_id, which then stays in the map for later posts.
     */
    private Map<String, String> requestParams = new HashMap<>();

    /**
     * The endpoint sendHealthWish posts to; onAddHealthClick and onReduceHealthClick set it just
     * before the call.
     */
    private String pendingUrl;

    /**
     * Set only by clickGirlSleep and cleared in updateSleepView, so a state change the user asked
     * for is animated while plain refreshes switch at once.
     */
    private boolean sleepRequested = false;

    /**
     * Compared with stateInfo.getUserState(): refreshVisitState shows the awake figure only on an
     * exact match with defaultState, and updateSleepState picks its sound by matching sleepState.
     */
    protected String defaultState = "default";
    protected String sleepState = "sleep";
    /**
     * Replaced in the state image URL by the gender part chosen in updateSleepView.
     */
    private String genderPlaceholder = "[gender]";
    /**
     * True after a swap to the sleep image, so that showGirlByHealth slides the normal figure back
     * in once.
     */
    private boolean isSleepSwapped = false;

    List<BackgroundAnimation> backgroundAnimations = new ArrayList<>();
    List<LottieAnimationView> lottieViews = new ArrayList<>();
    List<LottieAnimationView> backLottieViews = new ArrayList<>();

    // 点击扫地/拜访图时随机显示的提示语
    String[] visitTips = {"\u6d6a\u91cc\u4e2a\u6d6a\n~(\uffe3\u25bd\uffe3)~",
            "\u4e3b\u4eba\u53bb\u62ef\u6551\u4e16\u754c\u60f9\uff01\n(\u2256\u1d17\u2256)\u2727",
            "\u4e3b\u4eba\u662f\u5b8c\u7f8e\u7684\uff01\n(\u00b4\uff65\u1d17\uff65`)",
            "\u554a\uff01\u4f60\u626f\u574f\u4e86\u6211\u7684\u8033\u673a\n\u256d(\u00b0A\u00b0`)\u256e",
            "\u4e3b\u94f6\u8f7b\u8f7b\u5730\u8d70\u4e86\n(*\uffe3\ufe36\uffe3)",
            "\u731c\u731c\u4e3b\u4eba\u5e72\u561b\u53bb\u4e86\n (*\uffe33\uffe3)\u256d",
            "\u4e3b\u4eba\u4e0d\u89c1\u5566\uff5e\n\u2211(\uff9f\u0414\uff9f) \u5413",
            "\u8bf7\u5728\u6ef4\u58f0\u540e\u7559\u8a00\u2026\u2026",
            "\u4e3b\u4eba\u4e0d\u5728\uff0c\u4f60\u81ea\u5df1\u73a9\u5427\n(\uff61\uff65\u03c9\uff65\uff61)",
            "\u522b\u627e\u4e86\uff0c\u4f60\u627e\u4e0d\u5230\u4e3b\u4eba\u7684\u563b\u563b\uff5e",
            "\u4e3b\u4eba\u9a6c\u4e0a\u80a5\u6765\n\u2570(\uffe3\u25bd\uffe3)\u256d",
            "\u4e3b\u4eba\u7c97\u53bb\u60f9\u3002\u3002\u3002\n(/~0~)/",
            "\u627e\u6211\u4e3b\u4eba\u5e72\u561b\u5440\n(=\uff9f\u03c9\uff9f)\uff89"};

    /**
     * The endless shake of the low-health figure; it is cancelled before it is replaced and in
     * releaseResources, so its listener does not stack or outlive the view.
     */
    private ValueAnimator fatShakeAnimator;
    private ValueAnimator secondaryAnimator;

    /**
     * Non-null only while the sweep image is shown; setBesomXDP creates it once and cancels it
     * when the image is hidden.
     */
    private Timer noteTimer;

    private boolean isTablet;

    private int screenWidth;
    /**
     * Fixed in the constructor from the screen width; also used by getCalculateHeight.
     */
    private int avatarSize;
    protected int maxHeight;
    /**
     * Height of the figure area. The constructor derives it, and the girl view's height, the fat
     * and sleep offsets and the male bottom margin are all fractions of it.
     */
    private int figureHeight;
    /**
     * Made once and reused for every tip fade-in.
     */
    private AlphaAnimation tipAnimation;

    /**
     * Inflates the layout, binds the views and sizes the figure area from the screen width. On a
     * 1080 px phone: avatarSize = (int)(1080 * 0.207) = 223, figureHeight = (int)(1080 * 1.236) =
     * 1334, and the girl height = (int)(1334 * 0.8) = 1067. On a 1536 px tablet: avatarSize = 233
     * and figureHeight = 1390.
     */
    public MineItemBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mine_item_view, this, true);
        ButterKnife.bind(this);
        isTablet = DeviceUtils.isTablet(getContext());
        screenWidth = DeviceUtils.getScreenWidth(getContext());
        if (isTablet) {
            avatarSize = (int) (screenWidth * 0.1517f);
        } else {
            avatarSize = (int) (screenWidth * 0.207f);
        }
        if (isTablet) {
            figureHeight = (int) (screenWidth * 0.905f);
        } else {
            figureHeight = (int) (screenWidth * 1.236f);
        }
        maxHeight = figureHeight;
        int womanMaxHeight = (int) (figureHeight * 0.8f);
        girlView.setHeight(womanMaxHeight);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, figureHeight);
        int middleX;
        if (DeviceUtils.isWideLayout()) {
            middleX = (int) (screenWidth * 0.404f);
        } else {
            middleX = (int) (screenWidth * 0.32f);
        }
        // Centres the figure on middleX. For a 1080 px screen without the wide layout, middleX =
        // (int)(1080 * 0.32) = 345, so the left margin is 345 minus half the girl view's width.
        layoutParams.setMargins(middleX - girlView.getGirlViewWidth()/2, 0, 0, 0);
        figureRL.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParamsF = (RelativeLayout.LayoutParams) rlGirlFat.getLayoutParams();
        // Places the low-health figure 30% down the figure area, for example (int)(1334 * 0.3) =
        // 400 px.
        layoutParamsF.topMargin = (int)(figureHeight * 0.3);
        rlGirlFat.setLayoutParams(layoutParamsF);

        RelativeLayout.LayoutParams layoutParamsS = (RelativeLayout.LayoutParams) ivGirlSleep.getLayoutParams();
        // Places the sleep image 40% down, for example (int)(1334 * 0.4) = 533 px.
        layoutParamsS.topMargin = (int)(figureHeight * 0.4);
        ivGirlSleep.setLayoutParams(layoutParamsS);

        // Shifts the figure down by 4.4% of the girl height, for example (int)(1067 * 0.044) = 46
        // px.
        figureRL.setTranslationY((int)(womanMaxHeight * 0.044f));

        // The avatar background is 81% of the avatar size, for example (int)(223 * 0.81) = 180 px.
        roundedAvatarView.setHeadBgWidth((int)(avatarSize*0.81));

        // Without this registration the drawer's add and reduce taps would never reach
        // onAddHealthClick and onReduceHealthClick.
        otherDrawerView.setUserOtherDrawerViewListener(this);
    }

    public MineItemBaseView(Context context) {
        this(context, null, 0);
    }

    /**
     * Handles the buttons of the popup built in deleteFriend(), telling them apart by view id.
     * Below Lollipop the dialogs use the Holo light theme, and from Lollipop on the Material light
     * alert theme.
     */
    @Override public void onClick(View view) {
        int dialogTheme = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                ? AlertDialog.THEME_HOLO_LIGHT : android.R.style.Theme_Material_Light_Dialog_Alert;
        if (view.getId() == R.id.delete_friend_btn) {// 删除好友
            final AlertDialog.Builder builder =
                    new AlertDialog.Builder(getContext(), dialogTheme);
            builder.setTitle("删除好友");
            // The gentler message is used while intimacy is below 100; from 100 up the bye_bye
            // string is shown.
            if (user.relation < 100) {
                builder.setMessage("确定要将TA删除好友吗？");
            } else {
                builder.setMessage(R.string.bye_bye);
            }
            builder.setNegativeButton("不翻", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("翻船", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {// 删除好友
                    final Map<String, String> params = new HashMap<String, String>() {{
                        put("uid", user.userId);
                    }};

                    // Nothing changes locally until the server confirms through onData; if the
                    // request fails the dialog is simply gone and the user stays a friend.
                    pageRef.get().
                            postHTTPData("xdpFriend/deleteFriend", params, null, true,
                                    true, new RequestManager.DataCallback() {
                                @Override public void onData(Object data) {
                                    if (optionPopup != null) {
                                        optionPopup.dismiss();
                                    }
                                    // The user fields are cleared before refreshNickName and
                                    // refreshFriendState because both read them.
                                    // updateFriendButton(1) then forces the add-friend look, even
                                    // if refreshFriendState had chosen the invited state from
                                    // user.isInvite.
                                    user.isFriend = false;
                                    user.relation = 0;
                                    user.remark = "";
                                    refreshNickName();
                                    refreshFriendState();
                                    FriendRepository.getInstance(ImClient.InstanceHolder.instance.userId).saveFriend(dpFriend);
                                    EventBus.getDefault().post(new FriendRefreshEvent());
                                    updateFriendButton(1);
                                    // Clears the unread count kept for this user's chat.
                                    ImClient.InstanceHolder.instance.clearUnreadCount(0, user.userId);
                                    EventBus.getDefault().post(new DeleteFriendEvent(user.userId));
                                }
                            });
                }
            });
            builder.show();
        } else if (view.getId() == R.id.add_black_list_btn) {//加入黑名单
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), dialogTheme);
            builder.setTitle("加入黑名单");
            if (user.isFriend) {
                builder.setMessage("加入黑名单会解除好友关系，TA将无法给你评论，并无法加你为好友，移出黑名单可恢复。");
            } else {
                builder.setMessage("加入黑名单后，TA将无法给你评论，并无法加你为好友，移出黑名单可恢复。");
            }
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {// 加入黑名单
                    final Map<String, String> params = new HashMap<String, String>() {{
                        put("to_uid", user.userId);
                    }};
                    pageRef.get().
                            postHTTPData("xdpFriend/addBlacklist", params, null, true,
                                    true, new RequestManager.DataCallback() {
                                @Override public void onData(Object data) {
                                    if (optionPopup != null) {
                                        optionPopup.dismiss();
                                    }
                                    // 请求发送成功
                                    user.isBlackList = true;
                                    // Hides the star badge while isFriend may still be true. The
                                    // friend fields are cleared next and refreshFriendState runs
                                    // the same star check again.
                                    refreshStarButton();
                                    EventBus.getDefault().post(new FriendBlackListEvent(user.userId));
                                    user.isFriend = false;
                                    user.relation = 0;
                                    user.remark = "";
                                    refreshNickName();
                                    refreshFriendState();
                                    EventBus.getDefault().post(new FriendRefreshEvent());
                                    updateFriendButton(1);
                                    // Saves the changed blacklist and friend flags to the IM
                                    // client's stored user info.
                                    ImClient.InstanceHolder.instance.saveUserInfo(user);
                                    Toast.makeText(getContext(), "已加入黑名单", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
            builder.show();
        } else if (view.getId() == R.id.shift_out_list_btn) {//移出黑名单
            final AlertDialog.Builder builder =
                    new AlertDialog.Builder(getContext(), dialogTheme);
            builder.setTitle("移出黑名单");
            builder.setMessage("确定要将TA移除黑名单吗？");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {// 移除黑名单
                    final Map<String, String> params = new HashMap<String, String>() {{
                        put("to_uid", user.userId);
                    }};
                    pageRef.get().
                            postHTTPData("xdpFriend/deleteBlacklist", params, null, true,
                                    true, new RequestManager.DataCallback() {
                                @Override public void onData(Object data) {
                                    if (optionPopup != null) {
                                        optionPopup.dismiss();
                                    }
                                    // Only the blacklist flag is cleared; friendship is not
                                    // restored, so the button stays in the add or invited state.
                                    user.isBlackList = false;
                                    refreshFriendState();
                                    EventBus.getDefault().post(new FriendShiftOutEvent(user.userId));
                                }
                            });
                }
            });
            builder.show();
        } else if (view.getId() == R.id.set_remark_name) {//设置备注名
            Intent i = new Intent(getContext(), SetRemarkNameActivity.class);
            i.putExtra("UserId", targetUserId);
            // Pre-fills the editor with the saved remark, or with the username when there is no
            // friend record or its remark is empty.
            i.putExtra("currentRemarkName",
                    (dpFriend == null || TextUtils.isEmpty(dpFriend.getRemark())) ? user.username:dpFriend.getRemark());
            getContext().startActivity(i);
        } else if (view.getId() == R.id.btn_recommend_friend) {//推荐好友
            if (optionPopup != null) {
                optionPopup.dismiss();
            }
            Intent i = new Intent(getContext(), PhotoPublishActivity.class);
            i.putExtra("ExtraRecommendFriendPhoto", user);
            getContext().startActivity(i);
        } else if (view.getId() == R.id.btn_star_friend) {//标星好友
            // Only friends can be starred. Adding a star posts at once and
            // MineItemAddFriendStarCallback handles the reply, while removing one first asks in a
            // tips dialog whose confirm listener carries out the removal.
            if (user.isFriend) {
                if (!user.isFriendStar) {
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", user.userId);
                    params.put("type", "add");
                    pageRef.get().postHTTPData("xdpFriend/editFriendStar", params, null, true, true,
                            new MineItemAddFriendStarCallback(this));
                } else {
                    Context context = getContext();
                    MineItemRemoveFriendStarConfirmListener confirmCallback = new MineItemRemoveFriendStarConfirmListener(this);
                    MiddleBaseNewTipsDialog dialog = new MiddleBaseNewTipsDialog(context, R.style.DialogTheme);
                    dialog.listener = new TipsDialogConfirmButtonListener(confirmCallback);
                    dialog.show();
                    // configure is called after show, and the order is kept.
                    dialog.configure(R.drawable.common_putongxiaodupi, "确定要取消星标吗？",
                            "不取消", context.getResources().getColor(R.color.dialog_cancel_color),
                            context.getResources().getDrawable(R.drawable.btn_dahao_xiaoji), "取消",
                            context.getResources().getColor(R.color.dialog_sure_color),
                            context.getResources().getDrawable(R.drawable.btn_dahao_jiji),
                            context.getResources().getDrawable(R.drawable.common_nvtankuang));
                }
            }
            // The popup is dismissed whichever star branch ran, even when the user is not a friend
            // and nothing was sent.
            if (optionPopup != null) {
                optionPopup.dismiss();
            }
        } else if (view.getId() == R.id.copy_id_btn) {//复制id
            // Copies the raw user id, without the "ID:" prefix shown in the popup.
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            ClipData cd = ClipData.newPlainText("text", user.userId);
            if (cm != null) {
                cm.setPrimaryClip(cd);
            }
            ErrorToaster.INSTANCE.show("复制成功");
        } else if (view.getId() == R.id.report_btn) {//举报
            if (optionPopup != null) {
                optionPopup.dismiss();
            }
            // The report callback does nothing, so reporting leaves this view unchanged.
            ReportHelper.report(getContext(), user, new ReportHelper.ReportCallback() {
                @Override public void onReport() {
                }
            });
        }
    }

    /**
     * Requires bindActivity first, because it reads the intent through pageRef. It stores the
     * target id and the chat flag, seeds requestParams with uid, and hides the controls that
     * belong to one's own page while showing the add-friend button, drawer and association view.
     */
    public void initFromIntent() {
        Intent intent = pageRef.get().getActivity().getIntent();
        if (intent != null) {
            targetUserId = intent.getStringExtra("UserId");
            isFromChat = intent.getBooleanExtra("IsFromChat", false);
            requestParams.put("uid", targetUserId);
        }
        mineSummaryBtn.setVisibility(GONE);
        screenShotBtn.setVisibility(GONE);
        propBtn.setVisibility(GONE);
        findViewById(R.id.rl_information_bar).setVisibility(GONE);
        logoGold.setVisibility(INVISIBLE);
        logoExp.setVisibility(INVISIBLE);
        addFriendBtn.setVisibility(VISIBLE);
        mineChangeBgBtn.setVisibility(INVISIBLE);
        dupiSugarIv.setVisibility(GONE);
        dpSugarTV.setVisibility(GONE);
        rlNewYearGift.setVisibility(GONE);
        otherDrawerView.setVisibility(VISIBLE);
        otherUserAssociationView.setVisibility(VISIBLE);
        LayoutParams layoutParams = (LayoutParams) minegiftview.getLayoutParams();
        // Adds a rule to the existing params object so that the gift view sits above the
        // add-friend button.
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.add_friend_btn);
    }

    /**
     * A tap on the health gauge is forwarded to the drawer's own click handling.
     */
    @OnClick(R.id.healthView) protected void clickHealthView() {
        otherDrawerView.onClickHandle();
    }

    @OnClick(R.id.iv_disable_bg) void clickDisableBg() {
    }

    @OnClick(R.id.iv_girl_fat) void clickGirlFat() {
        onFatClick();
    }

    /**
     * Hook for subclasses; here a tap on the low-health figure does nothing.
     */
    protected void onFatClick() {
    }

    /**
     * Three outcomes: no add left today gives one message, a health point of 100 or more gives a
     * "full" dialog, and anything lower sends the add request. For example, healthPoint 100 never
     * reaches the server. The LevelEvent is posted in every branch.
     */
    @Override public void onAddHealthClick() {
        if (canAddHealth) {
            if (user.healthPoint < 100) {
                isAddingHealth = true;
                pendingUrl = "xdpInfo/setWishAddHp";
                sendHealthWish();
            } else {
                ChestSaveDialog tipsDialog =
                        new ChestSaveDialog(getContext(), R.style.DialogThemeTransparent);
                tipsDialog.setCanceledOnTouchOutside(true);
                tipsDialog.show();
                tipsDialog.setMessage("TA的体力已经满咯～");
            }
        } else {
            ChestSaveDialog tipsDialog =
                    new ChestSaveDialog(getContext(), R.style.DialogThemeTransparent);
            tipsDialog.setCanceledOnTouchOutside(true);
            tipsDialog.show();
            tipsDialog.setMessage("明天再来帮TA吧～");
        } //统计
        EventBus.getDefault().post(new LevelEvent("AddHp"));
    }

    /**
     * Same pattern as adding. The request is sent only when health is above 0, and channel_id is
     * taken from user.reduceId and put in the shared params before sendHealthWish.
     */
    @Override public void onReduceHealthClick() {
        if (canReduceHealth) {
            if (user.healthPoint > 0) {
                isAddingHealth = false;
                pendingUrl = "xdpInfo/setWishReduceHp";
                requestParams.put("channel_id", user.reduceId);
                sendHealthWish();
            } else {
                ChestSaveDialog tipsDialog =
                        new ChestSaveDialog(getContext(), R.style.DialogThemeTransparent);
                tipsDialog.setCanceledOnTouchOutside(true);
                tipsDialog.show();
                tipsDialog.setMessage("TA已经没有体力啦！");
            }
        } else {
            ChestSaveDialog tipsDialog =
                    new ChestSaveDialog(getContext(), R.style.DialogThemeTransparent);
            tipsDialog.setCanceledOnTouchOutside(true);
            tipsDialog.show();
            tipsDialog.setMessage("TA已经够乱了！");
        } //统计
        EventBus.getDefault().post(new LevelEvent("ReduceHp"));
    }

    /**
     * Sets the flag before the request so that, when the response comes back, updateSleepView
     * animates the swap instead of switching at once.
     */
    @OnClick(R.id.ivBtnSleep) public void clickGirlSleep() {
        sleepRequested = true;
        updateSleepState();
    }

    /**
     * Opens a one-image browser on the avatar returned by getTeenagerAvatarImage, with a default
     * placeholder.
     */
    @OnClick(R.id.head_iv) void clickHead() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(user.getTeenagerAvatarImage());
        PhotoBrowserDialog dialog = new PhotoBrowserDialog(getContext(), urls, 0);
        dialog.placeholder = getResources().getDrawable(R.drawable.default_image);
        dialog.show();
    }

    /**
     * Posts the state offered by stateInfo.getChangeState(), then replaces stateInfo with the
     * server's. A non-zero health change goes to HealthPointManager, any text is toasted, and an
     * award dialog appears unless the award's display type is none. It then calls
     * refreshFriendState and renderDecorations; the latter reaches refreshVisitState and
     * updateSleepView, which uses sleepRequested.
     */
    public void updateSleepState() {
        final String userState = user.stateInfo.getChangeState();
        Map<String, String> params = new HashMap<>();
        params.put("uid", user.userId);
        params.put("state", userState);
        pageRef.get().postHTTPData("xdp/updateUserState", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override public void onData(Object data) {
                SleepState model = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), SleepState.class);
                user.setStateInfo(model.getStateInfo());
                if (model.getStateInfo().getHealthChange() != 0) {
                    HealthPointManager.getInstance();
                    HealthPointManager.addHp(model.getStateInfo().getHealthChange());
                }
                if (!TextUtils.isEmpty(model.getStateInfo().getText())) {
                    ErrorToaster.INSTANCE.show(model.getStateInfo().getText());
                }

                // A missing "award" object still builds a CommonAward, and only its display type
                // decides whether a dialog is shown.
                JSONObject jsonData = IModel.optJSONObject((JSONObject) data, "award");
                CommonAward award = new CommonAward(getContext(), jsonData);
                if (!award.displayType.equals(CommonAward.DISPLAY_TYPE_NONE)) {
                    AwardDialogs.showAwardDialog(getContext(), jsonData, -100, false);
                }

                // Plays R.raw.morning when the returned state equals sleepState, otherwise
                // R.raw.goodnight.
                showTip(model.getStateInfo().getUserState().equals(sleepState) ? R.raw.morning : R.raw.goodnight);
                refreshFriendState();
                renderDecorations();
            }
        }, new RequestManager.ErrorCallback() {
            @Override public void onError(BaseHttpClient.RequestError error) {
                ErrorToaster.INSTANCE.show(error.getMessage());
            }
        }, true);
    }

    /**
     * Static, so it plays through the application context rather than this view's context.
     */
    protected static void showTip(int resId) {
        SoundPlayer.getInstance().playSound(AppStartup.appContext, resId);
    }

    /**
     * Despite the name, builds and shows the whole friend option popup. Blacklisted users see only
     * un-blacklist, ID and copy and report. Friends see delete, remark, recommend, blacklist and
     * star. Anyone else sees blacklist, ID, copy and report.
     */
    @OnClick(R.id.add_friend_option_btn) void deleteFriend() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.view_option_friend, null);
        ScaleButton deleteBtn = (ScaleButton) popupView.findViewById(R.id.delete_friend_btn);
        TextView userIdTv = (TextView) popupView.findViewById(R.id.tv_user_id);
        ScaleButton remarkBtn = (ScaleButton) popupView.findViewById(R.id.set_remark_name);
        ScaleButton recommendBtn = (ScaleButton) popupView.findViewById(R.id.btn_recommend_friend);
        ScaleButton starFriendBtn = (ScaleButton) popupView.findViewById(R.id.btn_star_friend);
        ScaleButton addBlackListBtn = (ScaleButton) popupView.findViewById(R.id.add_black_list_btn);
        ScaleButton shiftOutBtn = (ScaleButton) popupView.findViewById(R.id.shift_out_list_btn);
        ScaleButton copyIdBtn = (ScaleButton) popupView.findViewById(R.id.copy_id_btn);
        ScaleButton reportBtn = (ScaleButton) popupView.findViewById(R.id.report_btn);
        recommendBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        remarkBtn.setOnClickListener(this);
        addBlackListBtn.setOnClickListener(this);
        starFriendBtn.setOnClickListener(this);
        shiftOutBtn.setOnClickListener(this);
        copyIdBtn.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        userIdTv.setText("ID:" + user.userId);
        userIdTv.setTextColor(Color.parseColor("#94b9e8"));
        if (user.isBlackList) {
            deleteBtn.setVisibility(GONE);
            remarkBtn.setVisibility(GONE);
            recommendBtn.setVisibility(GONE);
            addBlackListBtn.setVisibility(GONE);
            shiftOutBtn.setVisibility(VISIBLE);
            starFriendBtn.setVisibility(GONE);
        } else if (user.isFriend) {
            deleteBtn.setVisibility(VISIBLE);
            remarkBtn.setVisibility(VISIBLE);
            recommendBtn.setVisibility(VISIBLE);
            addBlackListBtn.setVisibility(VISIBLE);
            shiftOutBtn.setVisibility(GONE);
            starFriendBtn.setVisibility(VISIBLE);
            // The star button shows the unstar art for starred friends and the star art otherwise,
            // and onClick takes the matching branch.
            if (user.isFriendStar) {
                starFriendBtn.setBackgroundResource(R.drawable.xz_btn_quxiaoxingbiao);
            } else {
                starFriendBtn.setBackgroundResource(R.drawable.xz_btn_xingbiao);
            }
        } else {
            deleteBtn.setVisibility(GONE);
            remarkBtn.setVisibility(GONE);
            recommendBtn.setVisibility(GONE);
            addBlackListBtn.setVisibility(VISIBLE);
            shiftOutBtn.setVisibility(GONE);
            starFriendBtn.setVisibility(GONE);
        }
        // A new PopupWindow is made on each tap and stored in optionPopup so the request callbacks
        // can dismiss it.
        optionPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        optionPopup.setOutsideTouchable(true);
        optionPopup.setFocusable(true);
        // A background drawable is set, because without one a PopupWindow on older Android
        // versions does not close on outside touches.
        optionPopup.setBackgroundDrawable(new ColorDrawable(0));
        // Drops below the option button, shifted 70 dp to the left.
        optionPopup.showAsDropDown(optionFriendBtn, -DensityUtils.dp2px(getContext(), 70.0f), 0);
    }

    @OnClick(R.id.btn_back) void clickBack() {
        pageRef.get().getActivity().finish();
    }

    @OnClick(R.id.add_friend_btn) void clickAddFriend() {
        handleAddFriend();
    }

    @OnClick(2131494287) void clickChangeBg() {
        Intent intent = new Intent(getContext(), CustomDecorationActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Does nothing while a tip is visible, so taps cannot stack fades. The index is Math.random()
     * times 13, truncated, which always falls in 0..12; for example 0.5 gives 6. The text fades in
     * over 200 ms and is hidden 1800 ms later.
     */
    @OnClick({R.id.iv_sweep_floor, R.id.gif_iv_is_visit}) void clickBesomXDP() {
        if (tvNewYearTip.getVisibility() != VISIBLE) {
            tvNewYearTip.setVisibility(VISIBLE);
            tvNewYearTip.setText(visitTips[(int) (Math.random() * visitTips.length)]);
            if (tipAnimation == null) {
                tipAnimation = new AlphaAnimation(0.0f, 1.0f);
            }
            tipAnimation.setDuration(200);
            tvNewYearTip.startAnimation(tipAnimation);
            tvNewYearTip.postDelayed(new Runnable() {
                @Override public void run() {
                    tvNewYearTip.setVisibility(GONE);
                }
            }, 1800);
        }
    }

    /**
     * Does nothing before the user has loaded. For a friend it opens the chat, or it finishes the
     * page when the page was opened from a chat, so it returns there. Otherwise it sends a friend
     * application and, on success, switches the button to the invited state. The analytics event
     * is tracked when the request is sent, whatever its outcome.
     */
    public final void handleAddFriend() {
        if (user != null) {
            if (user.isFriend) {
                if (isFromChat) {
                    pageRef.get().getActivity().finish();
                } else {
                    ChatNavigator.openChat(getContext(), 0, user.userId);
                }
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("uid", targetUserId);
                pageRef.get().postHTTPData("xdpFriend/applyFriend", params, null, true, true,
                        new RequestManager.DataCallback() {
                    @Override public void onData(Object data) {
                        EventBus.getDefault().post(new InviteFriendEvent(targetUserId));
                        updateFriendButton(2);
                        EventBus.getDefault().post(new FriendAddInnerEvent(targetUserId));
                        if (user.isNew) {
                            EventBus.getDefault().post(new LevelEvent("friend_novice_user"));
                        }
                    }
                });
                ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation())
                        .trackEvent("friend_user_add_friend_click");
            }
        }
    }

    /**
     * State codes: 0 shows the chat art, 1 shows the enabled add art, and 2 shows the disabled
     * "invited" art. Other values change nothing on the button, but the listener is still told.
     * Nothing runs on the MineItemSelfView subclass.
     */
    public final void updateFriendButton(int state) {
        if (!(this instanceof MineItemSelfView)) {
            switch (state) {
                case 0:
                    addFriendBtn.setVisibility(VISIBLE);
                    addFriendBtn.setBackgroundResource(R.drawable.xz_btn_liaoliaotian);
                    break;
                case 1:
                    addFriendBtn.setVisibility(VISIBLE);
                    addFriendBtn.setEnabled(true);
                    addFriendBtn.setBackgroundResource(R.drawable.xz_btn_jiahaoyou);
                    break;
                case 2:
                    addFriendBtn.setVisibility(VISIBLE);
                    addFriendBtn.setEnabled(false);
                    addFriendBtn.setBackgroundResource(R.drawable.xz_btn_yiyaoqing);
                    break;
                default:
                    break;
            }
            if (mineItemListener != null) {
                mineItemListener.onFriendStateChanged(state);
            }
        }
    }

    /**
     * The viewer's gold is read before the post, so the new balance is gold + change; for example
     * 50 and -10 give 40. The reducing path is refused when that gold is negative. The adding path
     * is refused once user.reduceTimes reaches 0, and the same counter is decremented after each
     * successful add.
     */
    private void sendHealthWish() {
        final int gold = UserManager.INSTANCE.getUser(getContext()).gold;
        if (!isAddingHealth && gold < 0) {
            ChestSaveDialog tipsDialog = new ChestSaveDialog(getContext(), R.style.DialogThemeTransparent);
            tipsDialog.setCanceledOnTouchOutside(true);
            tipsDialog.show();
            tipsDialog.setMessage("～肚皮糖不足～");
        } else if (isAddingHealth && user.reduceTimes <= 0) {
            ChestSaveDialog tipsDialog = new ChestSaveDialog(getContext(), R.style.DialogThemeTransparent);
            tipsDialog.setCanceledOnTouchOutside(true);
            tipsDialog.show();
            tipsDialog.setMessage("今日次数用完啦");
        } else {
            pageRef.get().postHTTPData(pendingUrl, requestParams, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override public void onData(Object data) {
                    JSONObject res = (JSONObject) data;
                    if (res != null) {
                        int goldChange = res.optInt("gold");
                        UserManager.INSTANCE.setGold(gold + goldChange, getContext());
                        // 在体力区域内随机位置显示加/减体力图标
                        ShowHpView hpView = showHpView;
                        // 1 for adding and -1 for reducing. The switch falls to the add icon for
                        // any value other than -1.
                        int direction = isAddingHealth ? 1 : -1;
                        // Picks a random point inside the showHpView bounds, from 0 up to just
                        // below its width and height, where the icon appears before it rises and
                        // fades.
                        int rangeX = hpView.right - hpView.left;
                        int rangeY = hpView.bottom - hpView.top;
                        int iconX = (int) (Math.random() * rangeX);
                        int iconY = (int) (rangeY * Math.random());
                        ImageView hpIcon = new ImageView(hpView.getContext());
                        switch (direction) {
                            case -1:
                                hpIcon.setBackgroundResource(R.drawable.tr_icon_hpjian);
                                break;
                            default:
                                hpIcon.setBackgroundResource(R.drawable.tr_icon_hpjia);
                                break;
                        }
                        hpView.hpLayout.addView(hpIcon);
                        hpIcon.setX(iconX);
                        hpIcon.setY(iconY);
                        hpView.animateUpAndFade(iconY, hpIcon);
                        // The returned "hp" is a delta added to the cached health. For example 40
                        // + (-5) = 35, and 90 + 8 = 98.
                        int newHealthPoint = res.optInt("hp") + user.healthPoint;
                        if (isAddingHealth) {
                            // The finish flag is 0 while more adds are allowed today.
                            canAddHealth = res.optInt("is_hp_wish_add_finish") == 0;
                            SoundPlayer.getInstance().playSound(getContext(), R.raw.user_add_hp);
                            // Health is applied only while below 100 on adding. For example, from
                            // 99 a +8 delta stores 107.
                            if (user.healthPoint < 100) {
                                healthView.setHealthGrades(newHealthPoint);
                                user.healthPoint = newHealthPoint;
                            }
                            ChestSaveDialog tipsDialog = new ChestSaveDialog(getContext(),
                                    R.style.DialogThemeTransparent);
                            tipsDialog.setCanceledOnTouchOutside(true);
                            tipsDialog.show();
                            tipsDialog.setMessage("获得" + Math.abs(goldChange) + "糖！今日剩余"
                                    + (user.reduceTimes - 1 >= 0 ? user.reduceTimes - 1 : 0) + "次～");
                            user.reduceTimes--;
                        } else {
                            canReduceHealth = res.optInt("is_hp_wish_reduce_finish") == 0;
                            SoundPlayer.getInstance().playSound(getContext(), R.raw.user_reduce_hp);
                            // On reducing, the change is applied only while health is above 30. At
                            // 30 or below, the gauge and user.healthPoint stay as they were.
                            if (user.healthPoint > 30) {
                                healthView.setHealthGrades(newHealthPoint);
                                user.healthPoint = newHealthPoint;
                            }
                            ChestSaveDialog tipsDialog = new ChestSaveDialog(getContext(),
                                    R.style.DialogThemeTransparent);
                            tipsDialog.setCanceledOnTouchOutside(true);
                            tipsDialog.show();
                            tipsDialog.setMessage("花" + Math.abs(goldChange) + "糖捣了个乱~");
                        }
                        // Updates the drawer's buttons and then calls refreshVisitState, so the
                        // figure follows the new health, for example switching to the low-health
                        // figure below 30.
                        otherDrawerView.updateHealthButtons(canAddHealth, canReduceHealth);
                        refreshVisitState();
                    }
                }
            });
        }
    }

    /**
     * The first fragment is kept while it is alive, and a later call replaces it only after it has
     * been collected. The girl view stays hidden until renderGirl, and the health view reports
     * progress to the fragment's activity.
     */
    public final void bindActivity(BaseFragment activity) {
        if (pageRef == null || pageRef.get() == null) {
            pageRef = new WeakReference<>(activity);
        }
        girlView.setVisibility(View.INVISIBLE);
        addFriendBtn.setGrayOnDisabled(false);
        healthView.progressListener = pageRef.get().getActivity();

        new LinearLayoutManager(getContext()).setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    /**
     * Fetches the page when no user is bound yet; otherwise it only re-renders the bound user.
     */
    public void loadData() {
        if (user == null) {
            requestUserData();
        } else {
            renderDecorations();
        }
    }

    /**
     * Needs targetUserId, which initFromIntent sets. UserInfoCallback holds this view weakly, so a
     * pending response does not keep the view alive.
     */
    protected void requestUserData() {
        final Map<String, String> params = new HashMap<>();
        params.put("uid", targetUserId);

        pageRef.get().postHTTPData("xdp/userPersonalSuperPage", params, JSONObject.class, true, true,
                new UserInfoCallback(MineItemBaseView.this), null,
                true, "RECEIVE");
    }

    /**
     * Draws everything that comes from the user object. It resets the shared particle system when
     * there are decorations, applies the first background item, and then renders health, visit
     * state, constellation, level, nickname, avatar, health buttons, new badge, occupations and
     * the male figure margin.
     */
    protected void renderDecorations() {
        if (user.decorationItems.size() > 0) {
            ParticleSystemHolder particleSystemHolder = ParticleSystemHolder.getInstance();
            if (particleSystemHolder.particleSystem != null) {
                particleSystemHolder.particleSystem.reset();
            }
        }
        boolean hasBg = false;
        for (HomeDecorationItem item : user.decorationItems) {
            if (TextUtils.equals("background", item.getType())) {
                // Id "0" means the built-in background drawable, and no URL is loaded.
                if (TextUtils.equals(item.getId(), "0")) {
                    ivBg.setImageResource(R.drawable.xz_middle_image_beijing);
                }  else {
                    String url = item.getExtra().getUrl();
                    String newUrl;
                    // Tablets use the padded URL from BubbleUtils. Phones below density 3 get
                    // "@!66p" appended unless the URL already has "@!". For example, at density
                    // 2.0 "a.png" becomes "a.png@!66p", while at 3.0 it is left as is.
                    if (isTablet) {
                        newUrl = BubbleUtils.toPaddedUrl(url);
                    } else {
                        float density = DeviceUtils.getDensity(getContext());
                        if (density < 3f && !url.contains("@!")) {
                            newUrl = url + "@!66p";
                        } else {
                            newUrl = url;
                        }
                    }

                    ImageLoader.with(getContext()).load(newUrl).into(ivBg);
                }

                // Passes the item's background color to the listener, which must be set by this
                // point.
                mineItemListener.onBgColorChanged(item.getExtra().getBgColor());
                // 新的动画列表缺失、比当前列表长，或对应位置的zipUrl不同时，才需要重新加载
                boolean shouldReload = true;
                // shouldReload ends up false only when the new animation list exists and each
                // index already holds a cached animation with the same zipUrl. With cached [A,B]:
                // new [A,B] keeps both, new [A,C] reloads at index 1, new [A,B,C] reloads at index
                // 2, and new [A] keeps both. An empty new list also keeps what is cached.
                renderCore: {
                    if (item.getExtra() != null
                            && item.getExtra().getBackgroundAnimations() != null) {
                        for (int j = 0; j < item.getExtra().getBackgroundAnimations().size();
                                j++) {
                            BackgroundAnimation backgroundAnimation =
                                    item.getExtra().getBackgroundAnimations().get(j);
                            if (backgroundAnimations.size() <= 0
                                    || j >= backgroundAnimations.size()) {
                                shouldReload = true;
                                break renderCore;
                            } else {
                                if (TextUtils.equals(backgroundAnimations.get(j).getZipUrl(), backgroundAnimation.getZipUrl())) {
                                    continue;
                                } else {
                                    shouldReload = true;
                                    break renderCore;
                                }
                            }
                        }
                    } else {
                        shouldReload = true;
                        break renderCore;
                    }

                    shouldReload = false;
                }
                if (shouldReload) {
                    // 处理动画
                    for (LottieAnimationView lottieView : lottieViews) {
                        removeView(lottieView);
                    }
                    lottieViews.clear();
                    for (LottieAnimationView lottieView : backLottieViews) {
                        backLaContainer.removeView(lottieView);
                    }
                    backLottieViews.clear();
                    backgroundAnimations.clear();

                    if (item.getExtra() != null && item.getExtra().getBackgroundAnimations() != null) {
                        ViewGroup.LayoutParams mBackAniLayoutParams = mineMiddleRL.getLayoutParams();
                        final float scaleFactor;
                        // Outside the full-scale layout the back animation area is widened 1.37
                        // times and centred. With a width of 1000 px that gives 1370 px wide with
                        // an offset of (int)(0.37 * 1000 / 2) = 185 px, while the height stays at
                        // the middle container's height.
                        if (!DeviceUtils.isFullScale()) {
                            scaleFactor = 1.37f;
                        } else {
                            scaleFactor = 1.0f;
                        }
                        final int mMineBackAniRatioWidth = mBackAniLayoutParams.width;
                        final int realBackAniWidth =
                                (int) (mBackAniLayoutParams.width * scaleFactor);
                        final int offsetWidth =
                                (int) ((scaleFactor - 1) * mBackAniLayoutParams.width / 2f);
                        final int realBackAniHeight = mBackAniLayoutParams.height;

                        for (int j = 0; j < item.getExtra().getBackgroundAnimations().size(); j++) {
                            BackgroundAnimation backgroundAnimation =
                                    item.getExtra().getBackgroundAnimations().get(j);
                            // Each animation is loaded through the shared Lottie cache, and the
                            // callback receives the computed width, height, offset and base width
                            // together with the animation's own data.
                            LottieGiftCache.getInstance().loadJsonPath(backgroundAnimation.getZipUrl(),
                                    new MineItemBackLottieLoadCallback(this, realBackAniWidth, backgroundAnimation,
                                            realBackAniHeight, offsetWidth, mMineBackAniRatioWidth));
                        }
                    }
                } else {
                    // Nothing changed, so the existing Lottie views are only restarted.
                    for (LottieAnimationView view : lottieViews) {
                        view.playAnimation();
                    }
                    for (LottieAnimationView view : backLottieViews) {
                        view.playAnimation();
                    }
                }
                hasBg = true;
                // The loop stops after the first background that needed no reload. A background
                // that did reload lets the loop go on to later background items.
                if (!shouldReload) {
                    break;
                }
            }
        }

        // Without a background item the built-in image is shown and the listener gets an empty
        // color.
        if (hasBg == false) {
            ivBg.setImageResource(R.drawable.xz_middle_image_beijing);
            mineItemListener.onBgColorChanged("");
        }

        // The disabled overlay is only shown here; nothing in this method hides it again.
        if (user.isBanned()) {
            ivDisableBg.setImageResource(R.drawable.xz_middle_image_changjing_disable);
            ivDisableBg.setVisibility(VISIBLE);
        }

        // Health is rendered before refreshVisitState because showGirlByHealth decides the figure
        // from user.healthPoint.
        renderHealth();
        refreshVisitState();

        if (!TextUtils.isEmpty(user.birthday)) {
            // Expects "year-month-day" and takes the month and day parts; for example "1999-03-21"
            // gives month 3 and day 21. Fewer than three parts throws
            // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException. A
            // result of -1 hides the icon.
            String[] birthdayArr = user.birthday.trim().split("-");
            int id = DateFormatter.getConstellation(Integer.parseInt(birthdayArr[1]), Integer.parseInt(birthdayArr[2]));
            if (id != -1) {
                ivConstellation.setImageDrawable(ConstellationUtils.getConstellationDrawable(getContext(), id));
                ivConstellation.setVisibility(VISIBLE);
            } else {
                ivConstellation.setVisibility(GONE);
            }
        } else {
            ivConstellation.setVisibility(GONE);
        }

        renderLevel();

        // The battle level is shown when present; an empty value leaves the view as it was.
        if (!TextUtils.isEmpty(user.battleLevel)) {
            gameLevelTv.setText(user.battleLevel);
            gameLevelTv.setVisibility(VISIBLE);
        }

        refreshNickName();

        // 渲染头像
        roundedAvatarView.setAvatar(user.avatarBorder, user.getTeenagerAvatarImage(), user.mediaName, user.mediaImage);

        // 渲染加/减体按钮
        canAddHealth = !user.hpAddFinish;
        // Fresh values from the page are taken as the health button state, replacing whatever
        // earlier responses set.
        canReduceHealth = !user.hpReduceFinish;
        otherDrawerView.updateHealthButtons(canAddHealth, canReduceHealth);

        if (user.isNew) {
            newLogo.setVisibility(VISIBLE);
        }

        renderOccupations();
        // For gender 1 the girl view gets a bottom margin of 3% of the figure height, for example
        // (int)(1334 * 0.03) = 40 px.
        if (user != null && user.gender == 1) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) girlView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, (int) (figureHeight * 0.03));
            girlView.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null list leaves both views untouched, and an empty list hides them. Otherwise the first
     * occupation's image is shown with the count; for example 3 occupations give "职业3个".
     */
    @SuppressLint("DefaultLocale") protected void renderOccupations() {
        if (user.occupationList != null) {
            if (user.occupationList.size() > 0) {
                professionNumTV.setVisibility(VISIBLE);
                ImageLoader.with(getContext())
                        .load(user.occupationList.get(0).getImgUrl())
                        .into(professionIV);
                professionIV.setVisibility(VISIBLE);
                professionNumTV.setText(String.format("职业%d个", user.occupationList.size()));
            } else {
                professionNumTV.setVisibility(GONE);
                professionIV.setVisibility(GONE);
            }
        }
    }

    /**
     * A non-empty remark on the friend record wins over the username.
     */
    public void refreshNickName() {
        nickNameText.updateName(user.vipLevel, (dpFriend != null && !TextUtils.isEmpty(dpFriend.getRemark()))
                ? dpFriend.getRemark() : user.username, user.gender, user.relationName);
        nickNameText.setNamePadding(DensityUtils.dp2px(getContext(), 2), DensityUtils.dp2px(getContext(), 2));
    }

    /**
     * Only stores the record; refreshNickName must run afterwards for the name to change.
     */
    public void setDpFriend(DPFriend dpFriend) {
        this.dpFriend = dpFriend;
    }

    /**
     * The star badge shows only for a user who is both a friend and starred.
     */
    protected final void refreshStarButton() {
        if (user.isFriend && user.isFriendStar) {
            starBtn.setVisibility(VISIBLE);
        } else {
            starBtn.setVisibility(GONE);
        }
    }

    /**
     * Stores the user, then looks up the friend record by targetUserId rather than by user.userId,
     * renders the clothes and refreshes every friend-related view.
     */
    protected void bindUser(User user) {
        this.user = user;
        dpFriend = ImClient.InstanceHolder.instance.getFriend(targetUserId);
        renderGirl(this.user.wardrobe, this.user.userId, this.user.gender);
        refreshFriendState();
    }

    /**
     * Intimacy shows from 50 up, so 50 is shown and 49 is not; INVISIBLE keeps the space in the
     * layout. The button state is 0 for a friend, otherwise 2 when invited, otherwise 1. Clothes
     * count and gifts are refreshed here too.
     */
    protected void refreshFriendState() {
        refreshStarButton();

        if (user.relation >= 50) {
            intimateText.setText(String.format("亲密度%d", user.relation));
            intimateIv.setVisibility(VISIBLE);
            intimateText.setVisibility(VISIBLE);
        } else {
            intimateIv.setVisibility(INVISIBLE);
            intimateText.setVisibility(INVISIBLE);
        }

        optionFriendBtn.setVisibility(VISIBLE); // 只查看别人的个人信息
        updateFriendButton(user.isFriend ? 0 : user.isInvite ? 2 : 1);
        renderClothes(user);
        if (mineItemListener != null) {
            mineItemListener.onGiftsChanged(user.giftList);
        }
        refreshGifts();
    }

    private void refreshVisitState() {
        // A visit flag of 1 hides the figure, fat image and sleep image, and tries to show the
        // visit GIF. The loader's onStart callback then hides the GIF and shows the sweep image
        // with its notes instead.
        if (user.visitInfo != null && user.visitInfo.isVisit == 1) {
            setBesomXDP(false);

            // 显示前往gif图片
            gifIvIsVisit.setVisibility(VISIBLE);
            int size = getResources().getDimensionPixelSize(R.dimen.accurate_135dp);
            ImageLoader.with(getContext())
                    .load(user.visitInfo.image)
                    .listener(new DrawableLoadCallback() {
                        @Override public void onStart() {
                            gifIvIsVisit.setVisibility(GONE);
                            setBesomXDP(true);
                        }

                        @Override public void onLoaded(Object drawable, String requestUrl) {
                        }
                    })
                    .resize(size, size)
                    .into(gifIvIsVisit);
            girlView.setVisibility(INVISIBLE);
            rlGirlFat.setVisibility(INVISIBLE);
            ivGirlSleep.setVisibility(INVISIBLE);
        } else {
            setBesomXDP(false);
            gifIvIsVisit.setVisibility(GONE);
            if (user.stateInfo != null) {
                // The sleep toggle is shown only when there is both a state to change to and a
                // button image.
                if (!TextUtils.isEmpty(user.stateInfo.getChangeState()) && !TextUtils.isEmpty(user.stateInfo.getButtonImage())) {
                    ivBtnSleep.setVisibility(VISIBLE);
                } else {
                    ivBtnSleep.setVisibility(INVISIBLE);
                }

                // Only an exact "default" state counts as awake; any other value shows the sleep
                // image.
                if (user.stateInfo.getUserState().equals(defaultState)) {
                    updateSleepView(false);
                } else {
                    updateSleepView(true);
                }
            } else {
                // Without state info the figure follows health only.
                showGirlByHealth();
            }
        }
    }

    /**
     * Sets the gender before the clothes. Wardrobe JSON that does not parse is logged and passed
     * on as null. The clothes are keyed by userId + "wear_type_mine", and the view is shown even
     * with an empty wardrobe.
     */
    protected final void renderGirl(String wardrobe, String userId, int gender) {

        girlView.setGender(gender);
        if (!TextUtils.isEmpty(wardrobe)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(wardrobe);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            girlView.setClothesList(jsonArray, userId + "wear_type_mine");
        }
        girlView.setVisibility(VISIBLE);
    }

    protected void renderHealth() {
        // Float division turns 0..100 into a fill ratio, for example 75 becomes 0.75; integer
        // division would give 0.
        healthView.setWaterLevelRatio(user.healthPoint / 100.f);
        healthView.setHealthGrades(user.healthPoint);
    }

    @SuppressLint("DefaultLocale") protected void renderLevel() {
        progressLeftText.setText(String.format("Lv.%d", user.getLevel()));
    }

    /**
     * EventBus handler that applies the event's state code through updateFriendButton.
     */
    public void onEvent(UpdateAddBtnEvent event) {
        updateFriendButton(event.state);
    }

    /**
     * Reloads the whole page whenever the teenager status changes, since the avatar depends on it.
     */
    public void onEvent(UserTeenagerStatusChangeEvent event) {
        requestUserData();
    }

    public void setMineItemViewListener(MineItemViewListener mineItemViewListener) {
        this.mineItemListener = mineItemViewListener;
    }

    /**
     * The timer fires at once and then every 800 ms on its own background thread, so each tick
     * posts addMusicalNote to the UI thread through rlMusicalNote. The null check keeps a repeated
     * show from starting a second timer.
     */
    private void setBesomXDP(boolean isShow) {
        if (isShow) {
            ivSweepFloor.setVisibility(VISIBLE);
            if (noteTimer == null) {
                noteTimer = new Timer();
                noteTimer.schedule(new TimerTask() {
                    @Override public void run() {
                        rlMusicalNote.post(new Runnable() {
                            @Override public void run() {
                                addMusicalNote();
                            }
                        });
                    }
                }, 0, 800);
            }
        } else {
            ivSweepFloor.setVisibility(INVISIBLE);
            if (noteTimer != null) {
                noteTimer.cancel();
                noteTimer = null;
            }
        }
    }

    // 添加一个沿贝塞尔曲线飘动的音符
    private void addMusicalNote() {
        // Shifts the whole path by a random 0..7 units before scaling. With offset 0 the note
        // starts at (0,60), is pulled towards (30,20) and (120,45), and ends at (150,0), moving
        // right and up over 3000 ms. The listeners are handed the animator and the image view.
        int randomOffset = (int) (Math.random() * 8d);
        PointF startP = new PointF(PixelScaler.scale(randomOffset), PixelScaler.scale(randomOffset + 60));
        PointF p0 = new PointF(PixelScaler.scale(randomOffset + 30), PixelScaler.scale(randomOffset + 20));
        PointF p1 = new PointF(PixelScaler.scale(randomOffset + 120), PixelScaler.scale(randomOffset + 45));
        PointF endP = new PointF(PixelScaler.scale(randomOffset + 150), PixelScaler.scale(randomOffset));
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.xz_iamge_yinyue);
        imageView.setX(startP.x);
        imageView.setY(startP.y);
        rlMusicalNote.addView(imageView);
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(p0, p1), startP, endP);
        animator.setDuration(3000);
        animator.addUpdateListener(new MineItemMusicalNoteMoveListener(this, imageView));
        animator.addListener(new MineItemMusicalNoteEndListener(this, animator, imageView));
        animator.start();
    }

    protected final void renderClothes(User user) {
        // Shows the total as a count followed by "件", for example "12件".
        tvClothesCompare.setText(user.clothesTotalCount + "件");
    }

    private void updateSleepView(boolean isSleep) {
        // Always loads the toggle image.
        ImageLoader.with(getContext()).load(user.stateInfo.getButtonImage()).into(ivBtnSleep);
        // The drop image is shown once. Clearing it afterwards stops later refreshes from dropping
        // it again.
        if (!TextUtils.isEmpty(user.stateInfo.getDropImage())) {
            String url = user.stateInfo.getDropImage();
            ShowHpView hpView = showHpView;
            ImageView dropView = new ImageView(hpView.getContext());
            ImageLoader.with(hpView.getContext()).load(url).listener(new ShowHpDropImageLoadCallback(hpView, dropView)).into(dropView);
            user.stateInfo.setDropImage("");
        }

        if (isSleep) {
            String gender;
            // Gender 0 puts "nv" in place of the placeholder, and any other value puts "nan".
            if (user.gender == 0) {
                gender = "nv";
            } else {
                gender = "nan";
            }
            String udl = user.stateInfo.getUserStateImage().replace(genderPlaceholder, gender);
            int screenWidth = DeviceUtils.getScreenWidth();
            double ratio = 0.444;
            if (isTablet) {
                ratio = 0.325;
            }
            // The sleep image is sized from the screen width. On a 1080 px phone: width (int)(1080
            // * 0.444) = 479 and height (int)(479 * 1.9) = 910. On a 1536 px tablet: 499 by 948.
            int width = (int) (screenWidth * ratio);
            int height = (int) (width * 1.9);

            ImageLoader.with(getContext()).load(udl).resize(width, height).into(ivGirlSleep);
        }

        // A swap the user asked for is animated once and the flag is cleared. Any other refresh
        // switches the figure at once.
        if (sleepRequested) {
            animateGirlSwap(isSleep);
            sleepRequested = false;
        } else {
            if (isSleep) {
                showSleepGirl();
            } else {
                showGirlByHealth();
            }
        }
    }

    /**
     * Hides both awake figures and shows only the sleep image.
     */
    private void showSleepGirl() {
        girlView.setVisibility(INVISIBLE);
        rlGirlFat.setVisibility(INVISIBLE);
        ivGirlSleep.setVisibility(VISIBLE);
    }

    private void showGirlByHealth() {
        // Below 30 health the low-health figure replaces the normal one, with male or female art.
        // Its shake is rebuilt each time: 0 to 20 dp and back over 1000 ms, forever. The old
        // animator is stopped first so that listeners do not pile up. This needs the bound
        // fragment's activity, because requireNonNull throws without it.
        if (user.healthPoint < 30) {
            girlView.setVisibility(INVISIBLE);
            rlGirlFat.setVisibility(VISIBLE);
            if (user.gender == 1) {
                ivGirlFat.setBackgroundResource(R.drawable.xz_item_weipangrenwu_boy);
            } else {
                ivGirlFat.setBackgroundResource(R.drawable.xz_item_weipangrenwu);
            }
            if (fatShakeAnimator != null) {
                fatShakeAnimator.removeAllUpdateListeners();
                fatShakeAnimator.cancel();
                fatShakeAnimator = null;
            }
            fatShakeAnimator = ValueAnimator.ofFloat(0.0f, DensityUtils.dp2px(Objects.requireNonNull(pageRef.get().getActivity()), 20.0f));

            fatShakeAnimator.setDuration(1000);
            fatShakeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            fatShakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
            fatShakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            fatShakeAnimator.addUpdateListener(new MineItemFatShakeUpdateListener(this));
            fatShakeAnimator.start();
        } else {
            girlView.setVisibility(VISIBLE);
            rlGirlFat.setVisibility(INVISIBLE);
            ivGirlFat.clearAnimation();
        }
        // Slides the figure back after a swap to sleep. animateGirlSwap(false) clears
        // isSleepSwapped before its end callback calls this method again, so the slide happens
        // only once.
        if (isSleepSwapped) {
            animateGirlSwap(false);
        }
        ivGirlSleep.setVisibility(INVISIBLE);
    }

    /**
     * Slides the outgoing view left by its own width over 500 ms. When that ends it swaps
     * visibility and slides the incoming view from minus its width back to 0. The listener is
     * added after the animator has started, which still catches the end of the 500 ms run.
     */
    private void animateGirlSwap(final boolean isSleep) {
        isSleepSwapped = isSleep;
        ObjectAnimator animator;
        if (isSleep) {
            View view;
            if (girlView.getVisibility() == VISIBLE) {
                view = girlView;
            } else {
                view = rlGirlFat;
            }
            animator = createTranslateAnimator(view, 0, -view.getWidth());
        } else {
            animator = createTranslateAnimator(ivGirlSleep, 0, -ivGirlSleep.getWidth());
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animator) {
            }

            @Override public void onAnimationEnd(Animator animator) {
                animator.removeAllListeners();
                animator.cancel();

                if (isSleep) {
                    showSleepGirl();
                    createTranslateAnimator(ivGirlSleep, -ivGirlSleep.getWidth(), 0);
                } else {
                    showGirlByHealth();
                    View view;
                    if (girlView.getVisibility() == VISIBLE) {
                        view = girlView;
                    } else {
                        view = rlGirlFat;
                    }
                    createTranslateAnimator(view, -view.getWidth(), 0);
                }
            }

            @Override public void onAnimationCancel(Animator animator) {
            }

            @Override public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Starts the animation at once and returns the animator so that callers can attach listeners.
     */
    private static ObjectAnimator createTranslateAnimator(View view, int start, int end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",new float[] {start, end});
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        return animator;
    }

    /**
     * Parses the page response into a User, overwrites its id with targetUserId, and then binds
     * and renders it, in that order, because renderDecorations reads the bound user. Every step
     * goes through viewRef.get() and the fragment, so both must still exist when the response
     * arrives.
     */
    static final class UserInfoCallback implements RequestManager.DataCallback {
        private final WeakReference<MineItemBaseView> viewRef;

        UserInfoCallback(MineItemBaseView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override public void onData(Object data) {
            JSONObject res = (JSONObject) data;
            User user = new User(viewRef.get().pageRef.get().getActivity(), res);
            user.illegalStatus = res.optInt("illegal_status");
            user.userId = viewRef.get().targetUserId;
            viewRef.get().bindUser(user);
            viewRef.get().renderDecorations();

            // Only "association" and "convene" entries are turned into header models; other types
            // are skipped. A missing or empty array leaves the association view as it was.
            JSONArray res_dp_active = res.optJSONArray("association_about");
            if (res_dp_active != null && res_dp_active.length() != 0) {
                List<ChatListHeaderAssModel> assTypes = new ArrayList<>();
                JSONObject obj;
                for (int i = 0; i < res_dp_active.length(); i++) {
                    obj = (JSONObject) res_dp_active.opt(i);
                    switch (obj.optString("type")) {
                        case "association":
                            JSONObject assJson = obj.optJSONObject("association_info");
                            DPAssociation dp_association =
                                    JsonConverter.Holder.INSTANCE.fromJson(assJson.toString(), DPAssociation.class);
                            assTypes.add(new DPAssociationConvInfo(dp_association, null));
                            break;
                        case "convene":
                            JSONObject conJson = obj.optJSONObject("convene_info");
                            ConveneInfo conveneInfo =
                                    JsonConverter.Holder.INSTANCE.fromJson(conJson.toString(), ConveneInfo.class);
                            assTypes.add(conveneInfo);
                            break;
                        default:
                            break;
                    }
                }
                viewRef.get().otherUserAssociationView.setData(assTypes);
            }

            if (viewRef.get().mineItemListener != null) {
                viewRef.get().mineItemListener.onUserLoaded(user);
            }
            // The parsed user is also saved to the IM client after the listener has been notified.
            ImClient.InstanceHolder.instance.saveUserInfo(user);
        }
    }

    /**
     * Implemented by the host. It is told when the page loads, when the friend button state
     * changes, when the background color changes, when the gift list changes and when the gift
     * view is tapped.
     */
    public interface MineItemViewListener {
        void onUserLoaded(User user);
        void onFriendStateChanged(int state);

        /**
         * Receives the background item's color value, or an empty string when the page has no
         * background item.
         */
        void onBgColorChanged(String bgColorOffset);
        void onGiftsChanged(List<Gift> giftList);
        void onGiftViewClick();
    }

    /**
     * Gives the gift view the current user and forwards its send-gift tap to the host listener.
     */
    public final void refreshGifts() {
        minegiftview.setData(user);
        minegiftview.setMineGiftViewListener(new MineGiftView.SendGiftListener() {
            @Override public void onSendGift() {
                mineItemListener.onGiftViewClick();
            }
        });
    }

    /**
     * Pauses all Lottie views while the list scrolls and resumes them once it is idle.
     */
    @Override public void onScrollStateChanged(AbsListView absListView, int i) {
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            for (LottieAnimationView lottieView : lottieViews) {
                lottieView.resumeAnimation();
            }
            for (LottieAnimationView lottieView : backLottieViews) {
                lottieView.resumeAnimation();
            }
        } else {
            for (LottieAnimationView lottieView : lottieViews) {
                lottieView.pauseAnimation();
            }
            for (LottieAnimationView lottieView : backLottieViews) {
                lottieView.pauseAnimation();
            }
        }
    }

    @Override public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    /**
     * 自定义类型估值算法
     */
    final class BezierEvaluator implements TypeEvaluator {
        //中间过渡的两个点：
        private PointF p1;
        /**
         * Second control point of the cubic curve; the first control point is in p1, and the start
         * and end points come from the animator.
         */
        private PointF p2;

        BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
            this.p1 = controlPoint1;
            this.p2 = controlPoint2;
        }

        /**
         * Cubic Bezier interpolation. At percent 0.5 the weights are 0.125, 0.375, 0.375 and
         * 0.125, so with the note offset 0 the x value is 0.375*30 + 0.375*120 + 0.125*150 = 75
         * and the y value is 0.125*60 + 0.375*20 + 0.375*45 = 31.875, before scaling.
         */
        @Override public Object evaluate(float percent, Object o, Object o1) {
            PointF startPointF = (PointF) o;
            PointF endPointF = (PointF) o1;
            float leftPercent = 1.0f - percent;
            PointF bezierPointF = new PointF();
            bezierPointF.x = leftPercent * leftPercent * leftPercent * (startPointF.x) +
                    3 * leftPercent * leftPercent * percent * (p1.x) +
                    3 * leftPercent * percent * percent * (p2.x) +
                    percent * percent * percent * (endPointF.x);

            bezierPointF.y = leftPercent * leftPercent * leftPercent * (startPointF.y) +
                    3 * leftPercent * leftPercent * percent * (p1.y) +
                    3 * leftPercent * percent * percent * (p2.y) +
                    percent * percent * percent * (endPointF.y);

            return bezierPointF;
        }
    }

    /**
     * Stops and drops both animators, releases the health wave and cancels the note timer. Each
     * step checks for null, so repeated calls are harmless.
     */
    public final void releaseResources() {

        if (fatShakeAnimator != null) {
            fatShakeAnimator.removeAllUpdateListeners();
            fatShakeAnimator.cancel();
            fatShakeAnimator = null;
        }

        if (secondaryAnimator != null) {
            secondaryAnimator.removeAllUpdateListeners();
            secondaryAnimator.cancel();
            secondaryAnimator = null;
        }

        if (healthView != null) {
            healthView.waveView.release();
        }

        if (noteTimer != null) {
            noteTimer.cancel();
            noteTimer = null;
        }
    }

    public int getCalculateHeight() {
        // The figure height plus half the avatar size, for example 1334 + 223 / 2 = 1334 + 111 =
        // 1445 px on a 1080 px phone.
        return figureHeight + avatarSize / 2;
    }
}
