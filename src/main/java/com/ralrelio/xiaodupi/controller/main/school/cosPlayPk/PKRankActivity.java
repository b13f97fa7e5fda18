/*
 * Shows a contest's ranking screen. It requests the rank list for the channel id passed in the
 * intent, then builds the player list, the current user's own entry and the award-rule list from
 * that response. The character view is dressed in whichever player's outfit is selected. Selection
 * state lives in selectedPlayer, myPlayer and each player's isCheck flag, and the click handlers
 * switch the tip, share, canvass and profile controls to match it. A scrolling barrage overlay
 * loads in pages of 20, can be switched off per user, and takes new lines from the attached chat
 * keyboard; tipping and sharing post to the server and update local gold or tip counts.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;

import unnamed.ApiClient;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.main.chat.friend.ShareToFriendListActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateItemView;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.cosPlay.PKAward;
import com.ralrelio.xiaodupi.model.cosPlay.PKAwardItem;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.NewKeyboardView;
import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackActivity;

import unnamed.RequestManager;
import unnamed.DensityUtils;
import unnamed.KeyboardUtil;
import unnamed.ClickThrottle;
import unnamed.BitmapBlurrer;
import unnamed.Analytics;
import unnamed.UserManager;
import unnamed.ImageRequestBuilder;
import unnamed.ImageLoader;
import unnamed.AppLogger;
import unnamed.DeviceUtils;
import unnamed.ErrorToaster;
import unnamed.PreferenceUtils;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.ShareStyle;
import unnamed.R;
import unnamed.ChatKeyboardController;
import unnamed.ShareImageBuilder;
import unnamed.UserNavigator;
import unnamed.ImageSizeUtil;
import unnamed.AutoDismissTipsDialog;
import unnamed.KeyboardHelper;
import unnamed.KeyboardItem;
import unnamed.EmotionPickListener;
import unnamed.KeyboardItems;
import unnamed.KeyboardItemProvider;

/**
 * Receives list item clicks, text sent from the chat keyboard, emoticon picks, and requests from
 * the barrage view for more lines.
 */
public class PKRankActivity extends BackActivity implements AdapterView.OnItemClickListener,
        ChatKeyboardController.ChatInputListener, EmotionPickListener,
        LevelBarrageView.LoadMoreListener {

    @BindView(2131494091)
    RelativeLayout rlRoot;
    @BindView(2131495567)
    XDPTextView tvTitle;
    @BindView(2131494285)
    GirlView girlView;
    @BindView(2131494170)
    ListView listViewUser;
    @BindView(2131494169)
    ListView listViewRule;
    @BindView(2131494838)
    RelativeLayout rlRule;
    @BindView(2131494839)
    RelativeLayout rlRuleBg;
    @BindView(2131494843)
    RelativeLayout rlShare;
    @BindView(2131495211)
    ScaleButton tipBtn;
    @BindView(2131493959)
    ImageView ivLock;
    @BindView(2131494193)
    LinearLayout llGetGold;
    @BindView(2131494199)
    LinearLayout llMyGetGold;
    @BindView(2131495444)
    TextView tvMyGetGold;
    @BindView(2131495380)
    TextView tvGetGold;
    @BindView(2131493014)
    LevelBarrageView barrageView;
    @BindView(2131494860)
    RelativeLayout rlTitle;
    @BindView(2131493196)
    RelativeLayout canvassLayout;
    @BindView(2131493195)
    ScaleButton canvassBtn;
    @BindView(2131494175)
    RelativeLayout llBarrage;
    @BindView(2131495293)
    TextView tvBelowTitle;
    @BindView(2131494087)
    ScaleButton jumpBtn;
    @BindView(2131494393)
    ScaleButton offBarrage;
    @BindView(2131494967)
    ScaleButton screenshotBtn;
    @BindView(2131494101)
    ScaleButton lastRankBtn;

    /**
     * Ranked players parsed from the response's rank array, in server order; the adapter derives
     * each shown rank from the row position.
     */
    private List<Player> players;
    private List<PKAward> awards;
    private PlayerRankAdapter playerAdapter;
    /**
     * Player whose outfit and tip state the screen currently reflects; it becomes myPlayer once
     * the rank data is bound and is null before that.
     */
    private Player selectedPlayer;
    /**
     * The current user's own entry, shown in a header view above the list rather than inside
     * players.
     */
    private Player myPlayer;
    /**
     * Share image composed from the character capture; kept so the share callbacks can save it,
     * and recycled in onDestroy.
     */
    private Bitmap screenshot;
    private CosplayRateItemView mineItemView;
    private InputMethodManager inputMethodManager;

    private int screenWidth = 0;
    private int columnWidth = 0;

    /**
     * True while another user's entry is selected, which is when the tip and profile buttons are
     * shown.
     */
    private boolean isViewingOthers = false;
    /**
     * Whether the barrage overlay is visible; persisted per user so the choice survives restarts.
     */
    private boolean barrageShown = true;
    /**
     * Set from the response's is_barrage flag; trying to send a barrage while this is false only
     * shows a toast.
     */
    private boolean isBarrageEnabled = false;
    /**
     * Whether the canvass share button is offered; follows a non-empty shareUrl, and is cleared
     * when the user picks their own row in the ranked list.
     */
    protected boolean canvassAvailable = false;
    private boolean getGoldVisible = false;
    private boolean myGetGoldVisible = false;

    private String myRank;
    private String summary;
    private String rankId;
    private String userId;
    private String lastContestId;
    private String contestId;
    private String screenshotPath;
    private String barrageText;
    /**
     * Stays empty until the rank response supplies share_url; canvassing depends on it being
     * non-empty.
     */
    private String shareUrl = "";
    private String channelId;

    /**
     * Barrage cost taken from the reply to a sent barrage; 0 until one has been sent.
     */
    private int barrageGold;
    private int tipContestLevel;
    /**
     * Tip amounts read from tip_gold_list, appended on each bind.
     */
    private List<Integer> tipGoldList = new ArrayList<Integer>();
    private ChatKeyboardController emoticonController;
    private KeyboardHelper keyboardHelper;
    private KeyboardLayout keyboardLayout;
    private NewKeyboardView keyboardView;
    private EditText chatEditText;
    private TextView sendButton;

    // Clears the viewing-others flag on behalf of classes outside this file.
    static boolean clearViewingOthers(PKRankActivity activity) {
        activity.isViewingOthers = false;
        // The return value is always false, whatever the previous state was.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set first because ButterKnife.bind below looks up the annotated
        // views in this layout.
        setContentView(R.layout.activity_pk_rank);
        this.keyboardHelper = new KeyboardHelper();
        this.keyboardHelper.attach(this);
        this.keyboardLayout = this.keyboardHelper.keyboardLayout;
        this.keyboardView = this.keyboardLayout.getKeyboard();
        // Configures the keyboard with speech and chat functions off, a single default item in its
        // function panel, and both the panel and the extra emoticon area hidden; apply() commits
        // these settings.
        KeyboardLayout.FuncState state = this.keyboardLayout.createFuncState();
        state.showSpeech = false;
        state.chatFunc = false;
        state.funcConfig = new KeyboardItemProvider() {
            @Override
            public final List<KeyboardItem> getItems() {
                List<KeyboardItem> item = new ArrayList<>();
                item.add(KeyboardItems.defaultItem());
                return item;
            }
        };
        state.visible = false;
        state.moreEmotionVisible = false;
        state.apply();
        // Emoticon picks come back through onEmotionPicked.
        this.keyboardLayout.setOnPickListener(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        UserManager userManager = UserManager.INSTANCE;
        // userId forms part of the per-user barrage preference key used below.
        this.userId = userManager.getUser(this).userId;
        setupLayout();

        if (DeviceUtils.isBbkDevice() && DeviceUtils.supportsBbkBackground(this)) {
            rlRoot.setBackgroundResource(R.drawable.ttx_bg_beijing_bbk);
        }

        Intent intent = getIntent();
        // The rank id from the launching intent serves as channel_id here, as info_type for
        // barrage requests, and as contest_id when tipping or loading a player's detail.
        this.rankId = intent.getStringExtra("PkRankId");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("channel_id", this.rankId);
        // Loads the ranking; the result is handed to PKRankDataCallback together with this
        // activity.
        postHTTPData("xdpContest/getContestRank", params,
                JSONObject.class, true, true, new PKRankDataCallback(this));
        sendButton = keyboardView.getBtnSend();
        chatEditText = keyboardView.getEtChat();
        this.emoticonController = new ChatKeyboardController(this, keyboardLayout);

        lastRankBtn.setVisibility(View.VISIBLE);
        // barrageGold is set only after a barrage has been sent, so on a fresh screen it is 0 and
        // the first hint applies; the second hint embeds the known cost.
        if (this.barrageGold == 0) {
            chatEditText.setHint("\u53d1\u9001\u5f39\u5e55\uff0c15\u5b57\u4ee5\u5185");
        } else {
            chatEditText.setHint("\u53d1\u5f39\u5e55\u771f\u7684\u8981\u82b1" + this.barrageGold + "\u809a\u76ae\u7cd6!!!");
        }
        // Limits barrage input to 15 characters as the user types.
        InputFilter[] filters = {new InputFilter.LengthFilter(15)};
        chatEditText.setFilters(filters);

        this.screenWidth = DeviceUtils.getDisplayWidth((Context) this);
        // Example: a display 1080 pixels wide gives a column width of 360.
        this.columnWidth = this.screenWidth / 3;
        this.inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The overlay runs four rows, each 80 dp tall.
        barrageView.setBarrageRowNum(4);
        barrageView.setRowHeight(DensityUtils.dp2px(this, 80.0F));
        barrageView.loadMoreListener = this;
        // Restores the on/off choice stored under a fixed prefix plus userId; the default is on.
        this.barrageShown = PreferenceUtils.get(this.getApplicationContext(), "PkRankShowBarrage" + userId, true);
        if (this.barrageShown) {
            offBarrage.setBackgroundResource(R.drawable.ph_btn_danmu_normal);
            barrageView.setVisibility(View.VISIBLE);
            barrageView.running = true;
        } else {
            offBarrage.setBackgroundResource(R.drawable.ph_btn_danmu_selected);
            barrageView.setVisibility(View.INVISIBLE);
            barrageView.running = false;
        }
        // Requests the first 20 barrage lines for this rank; later pages arrive through
        // onLoadMore.
        Map<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("type", "contest_rank");
        requestData.put("info_type", rankId);
        requestData.put("limit", 20);
        postHTTPData("xdpInfo/getNewUserBarrage", requestData,
                JSONObject.class, false, false, new PKRankBarrageCallback(this));
    }

    @OnClick(2131494997)
    void clickSendBarrage() {
        // Three outcomes: if the server disabled barrages a toast appears; if the balance covers
        // barrageGold the soft keyboard opens on the chat field; otherwise an auto-dismissing
        // dialog reports low gold. The send itself happens in sendText. With barrageGold at 0, any
        // balance, including 0, passes the check.
        if (this.isBarrageEnabled) {
            UserManager userManager = UserManager.INSTANCE;
            User user = userManager.getUser(this);
            if (user.gold >= this.barrageGold) {
                KeyboardUtil.showKeyboard(keyboardView.etChat);
            } else {
                AutoDismissTipsDialog dialog = new AutoDismissTipsDialog(this);
                dialog.show();
                dialog.setEmojiMessage(R.drawable.dialog_emoji_cry, getString(R.string.gold_not_enough));
            }
        } else {
            ToastUtils.INSTANCE.show(getString(R.string.toast_send_barrage));
        }
    }

    @OnClick(2131494393)
    void clickOffBarrage() {
        // Each branch toggles the overlay. It shows a confirming dialog, swaps the button
        // background, hides or shows the view, stops or resumes its running flag, and stores the
        // new state under the same per-user key read in onCreate.
        if (this.barrageShown) {
            ChestSaveDialog dialog = new ChestSaveDialog(this, R.style.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(getString(R.string.dialog_barrage_stoped));
            barrageShown = false;
            offBarrage.setBackgroundResource(R.drawable.ph_btn_danmu_selected);
            barrageView.setVisibility(View.INVISIBLE);
            barrageView.running = false;
            PreferenceUtils.put(this.getApplicationContext(), "PkRankShowBarrage" + userId, false);
        } else {
            ChestSaveDialog dialog = new ChestSaveDialog(this, R.style.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(getString(R.string.barrage_started));
            barrageShown = true;
            offBarrage.setBackgroundResource(R.drawable.ph_btn_danmu_normal);
            barrageView.setVisibility(View.VISIBLE);
            barrageView.running = true;
            PreferenceUtils.put(this.getApplicationContext(), "PkRankShowBarrage" + userId, true);
        }

        // Both directions report the same switch event through the share analytics service, which
        // is looked up by its route.
        IModuleShareAnalyticService shareAnalyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
        shareAnalyticService.trackEvent("switch_barrage_click");
    }

    @Override
    public final void onLoadMore(String searchId) {
        Map<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("type", "contest_rank");
        requestData.put("info_type", this.rankId);
        requestData.put("search_id", searchId);
        requestData.put("limit", 20);
        postHTTPData("xdpInfo/getNewUserBarrage", requestData,
                JSONObject.class, false, false, new RequestManager.DataCallback() {
                    @Override
                    public final void onData(Object object) {
                        barrageView.addMoreData(object);
                    }
                });
    }

    protected void setupLayout() {
        // Centres the character vertically and shifts it horizontally to clear the item column.
        // Example: a screen height of 1920 and a body height of 1200 give a top margin of 360. A
        // screen width of 1080, an item width of 300 and a body width of 600 give a left margin of
        // 90.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.girlView.getLayoutParams();
        int bodyHeight = this.girlView.bodyHeight;
        int bodyWidth = this.girlView.bodyWidth;
        int margin = DeviceUtils.getScreenHeight((Context) this);
        int girlTopMargin = (margin - bodyHeight) / 2;
        int girlItemWidth = ((int) (this.getResources().getDimension(R.dimen.pk_rank_item_width)));
        int girlLeftMargin = (DeviceUtils.getScreenWidth((Context) this) - girlItemWidth - bodyWidth) / 2;
        layoutParams.setMargins(girlLeftMargin, girlTopMargin, 0, 0);
        // Uses the profile gender until the rank data supplies xdp_gender.
        this.girlView.setGender(UserManager.INSTANCE.getUser(this).gender);

        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) this.rlRuleBg.getLayoutParams();
        // The rule panel is the screen width minus a fixed margin, and its height is 1.3 times
        // that width; a width of 1000 gives a height of 1300.
        layoutparams.width = (int) (ScreenUtils.getScreenWidth((Context) this) - this.getResources().getDimension(R.dimen.pk_rank_rule_bg_margin));
        layoutparams.height = (int) (layoutparams.width * 1.3f);

        this.tipBtn.setGrayOnDisabled(false);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Adds a blank spacer as the list's first header. bindRankData later adds the user's own
        // entry as a second header, and onItemClick subtracts both through getHeaderViewsCount.
        View view = inflater.inflate(R.layout.view_empty, this.listViewUser, false);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.pk_rank_list_view_margin_top));
        view.setLayoutParams(params);
        this.listViewUser.addHeaderView(view);
    }

    protected void bindRankData(Object data) {
        // Expects the rank response as a JSONObject with rank, contest_info and tip_gold_list
        // present. The mine object is optional and decides whether the user's own entry carries
        // data. Both locals refer to the same object.
        JSONObject responseObject = (JSONObject) data;
        JSONObject json = (JSONObject) data;

        int isBarrage = json.optInt("is_barrage");
        // Only the value 1 enables barrage sending.
        this.isBarrageEnabled = isBarrage == 1;
        this.shareUrl = json.optString("share_url");

        JSONArray jsonArray = responseObject.optJSONArray("rank");
        this.players = new ArrayList<Player>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Player player = new Player(this, jsonArray.optJSONObject(i));
            this.players.add(player);
        }

        // A non-empty share_url turns canvassing on.
        if (!TextUtils.isEmpty(this.shareUrl)) {
            this.canvassAvailable = true;
            canvassLayout.setVisibility(View.VISIBLE);
        } else {
            this.canvassAvailable = false;
            canvassLayout.setVisibility(View.INVISIBLE);
        }
        // The user's own entry becomes the second list header, so it sits above the ranked players
        // and scrolls with them.
        mineItemView = new CosplayRateItemView(this);
        this.listViewUser.addHeaderView(this.mineItemView);

        // myPlayer starts with only the user id and is selected by default, so the screen first
        // shows the user's own outfit and state.
        this.myPlayer = new Player();
        this.myPlayer.uid = UserManager.INSTANCE.getUser(this).userId;
        this.selectedPlayer = this.myPlayer;
        this.myPlayer.isCheck = true;
        this.mineItemView.bindPlayer(this.myPlayer, true);

        this.mineItemView.setCheckedBg(this.myPlayer.isCheck);
        this.mineItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the own entry does nothing when it is already selected. Otherwise it
                // repeats the own-entry setup: gold row by tipGold, share button, hidden jump, tip
                // and lock controls, every ranked player unchecked, and the own outfit restored.
                if (!myPlayer.isCheck) {
                    myPlayer.isCheck = true;
                    mineItemView.setCheckedBg(myPlayer.isCheck);
                    selectedPlayer = myPlayer;

                    // Tips the user has received show as a count with an arrow in the own-gold
                    // row, and the screenshot button appears alongside.
                    if (myPlayer.tipGold > 0) {
                        myGetGoldVisible = true;
                        getGoldVisible = false;
                        llGetGold.setVisibility(View.GONE);
                        llMyGetGold.setVisibility(View.VISIBLE);
                        tvMyGetGold.setText(myPlayer.tipGold + " >");

                        screenshotBtn.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(shareUrl)) {
                            canvassAvailable = true;
                            canvassLayout.setVisibility(View.VISIBLE);
                        } else {
                            canvassAvailable = false;
                            canvassLayout.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        myGetGoldVisible = false;
                        getGoldVisible = false;
                        llGetGold.setVisibility(View.GONE);
                        llMyGetGold.setVisibility(View.INVISIBLE);
                    }
                    showShareButton();
                    jumpBtn.setVisibility(View.INVISIBLE);

                    isViewingOthers = false;
                    tipBtn.setVisibility(View.INVISIBLE);
                    ivLock.setVisibility(View.INVISIBLE);
                    tvBelowTitle.setVisibility(View.VISIBLE);
                    for (Player p : players) {
                        p.isCheck = false;
                    }
                    playerAdapter.notifyDataSetChanged();

                    // xdpGender is filled only when mine was present; without it the profile
                    // gender is used.
                    if (myPlayer != null && !TextUtils.isEmpty(myPlayer.xdpGender)) {
                        girlView.setGender(Integer.valueOf(myPlayer.xdpGender));
                    } else {
                        UserManager userManager = UserManager.INSTANCE;
                        User user = userManager.getUser(PKRankActivity.this);
                        girlView.setGender(user.gender);
                    }
                    // The key combines the uid with a fixed suffix, the same form used when the
                    // data was first bound.
                    girlView.setClothesList(myPlayer.clothesArray,
                            myPlayer.uid + "wear_type_pk");
                }
            }
        });

        JSONObject mineObject = responseObject.optJSONObject("mine");
        // Without mine the user has no entry in this contest, so the canvass button is removed.
        // With it, the own gender, outfit, rank and tip figures are filled in.
        if (mineObject != null) {
            this.myPlayer.xdpGender = mineObject.optString("xdp_gender");
            // xdp_gender must be a numeric string, because Integer.valueOf parses it.
            girlView.setGender(Integer.valueOf(this.myPlayer.xdpGender));
            try {
                String clothesList = mineObject.optString("content");
                // content holds the outfit as a JSON array in string form; a malformed value
                // leaves clothesArray unset and only logs the error.
                this.myPlayer.clothesArray = new JSONArray(clothesList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UserManager userManager = UserManager.INSTANCE;
            User user = userManager.getUser(this);
            this.girlView.setClothesList(this.myPlayer.clothesArray, user.userId + "wear_type_pk");

            this.myRank = mineObject.optString("rank");
            this.myPlayer.orderNum = mineObject.optString("order_num");
            // Overwrites the raw order_num with a value formatted to 2 places; order_num must
            // parse as a float.
            this.myPlayer.orderNum = ImageSizeUtil.formatNumber(Float.valueOf(mineObject.optString("order_num")), 2);
            this.myPlayer.tipGold = mineObject.optInt("tip_gold");
            this.myPlayer.tipNum = mineObject.optInt("tip_num");
            this.myPlayer.id = mineObject.optString("id");

            // Rebinds the header so it shows the values just parsed.
            this.mineItemView.bindPlayer(this.myPlayer, true);

            // An empty rank falls back to getEmptyRankText, which a subclass can override.
            if (this.myRank != null && !this.myRank.equals("")) {
                this.myPlayer.rank = this.myRank;
                this.mineItemView.mineRankTV.setText(this.myPlayer.rank);
            } else {
                this.mineItemView.mineRankTV.setText(getEmptyRankText());
            }

            if (this.myPlayer.tipGold > 0) {
                this.myGetGoldVisible = true;
                this.getGoldVisible = false;
                llGetGold.setVisibility(View.GONE);
                llMyGetGold.setVisibility(View.VISIBLE);
                tvMyGetGold.setText(this.myPlayer.tipGold + " >");
            } else {
                myGetGoldVisible = false;
                getGoldVisible = false;
                llGetGold.setVisibility(View.GONE);
                llMyGetGold.setVisibility(View.INVISIBLE);
            }

            // Canvassing is only switched on here; an empty shareUrl leaves the state set earlier
            // in this method.
            if (!TextUtils.isEmpty(shareUrl)) {
                canvassAvailable = true;
                canvassLayout.setVisibility(View.VISIBLE);
                canvassBtn.setVisibility(View.VISIBLE);
            }

            // contestId and channelId feed the canvass chat link, so both stay null when mine is
            // absent.
            this.contestId = mineObject.optString("contest_id");
            this.channelId = mineObject.optString("id");

        } else {
            canvassBtn.setVisibility(View.GONE);
        }

        // A 10 dp footer spacer keeps the last row off the bottom edge.
        View view = getLayoutInflater().inflate(R.layout.view_empty, this.listViewUser, false);
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this, 10.0F));
        view.setLayoutParams(param);
        this.listViewUser.addFooterView(view);

        // The adapter is attached only after both headers and the footer have been added.
        this.playerAdapter = new PlayerRankAdapter();
        this.listViewUser.setAdapter(this.playerAdapter);
        this.listViewUser.setOnItemClickListener(this);

        // contest_info supplies the title text, the previous contest id used by clickLastRank, the
        // award rules and the rule text.
        JSONObject contestObject = responseObject.optJSONObject("contest_info");
        this.summary = contestObject.optString("summary");
        this.lastContestId = contestObject.optString("last_contest_id");

        this.tvTitle.setText(this.summary);
        JSONArray awardArray = null;
        try {
            // award is a JSON array in string form. If it fails to parse, awards stays empty and
            // the rule list shows only its text header.
            awardArray = new JSONArray(contestObject.optString("award"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLogger.debug("awardArray", String.valueOf(awardArray));
        this.awards = new ArrayList<PKAward>();
        if (awardArray != null) {
            for (int i = 0; i < awardArray.length(); i++) {
                PKAward a = new PKAward(awardArray.optJSONObject(i));
                this.awards.add(a);
            }
        }

        // The rule text goes in a header view above the award rows, in light blue at 12 dp.
        XDPTextView headerView = new XDPTextView(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        headerView.setShouldResize(true);
        headerView.setTextColor(Color.parseColor("#58b7fb"));
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        headerView.setText(contestObject.optString("rule"));
        this.listViewRule.addHeaderView(headerView);
        this.listViewRule.setAdapter(new AwardRuleAdapter());

        // Tip amounts are appended, so a second bind would add them again after the first set.
        JSONArray tipGoldArray = responseObject.optJSONArray("tip_gold_list");
        for (int i = 0; i < tipGoldArray.length(); i++) {
            this.tipGoldList.add(tipGoldArray.optInt(i));
        }
        // Minimum user level for tipping; onItemClick and clickTipBtn compare it with
        // levelExps.get(0).level.
        this.tipContestLevel = responseObject.optInt("tip_contest_level");
    }

    /**
     * Default text for an entry that has no rank; protected so a subclass can change it.
     */
    protected String getEmptyRankText() {
        return "\u8bc4\u5206\u4eba\u6570\u4e0d\u8db3";
    }

    /**
     * Protected hook used when the own entry is reselected, so a subclass can change which sharing
     * control appears.
     */
    protected void showShareButton() {
        rlShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header views, so subtracting getHeaderViewsCount maps a row to
        // players. The check skips the first header and the footer. Example: with two headers,
        // position 2 is players[0].
        if (position > 0 && position - this.listViewUser.getHeaderViewsCount() < this.players.size()) {
            Player p = this.players.get(position - this.listViewUser.getHeaderViewsCount());
            // Reselecting the player already checked does nothing, so no repeat detail request is
            // made.
            if (!p.isCheck) {

                // Only one entry is checked at a time: every ranked player and the own header are
                // cleared before p is marked.
                for (Player player : this.players) {
                    player.isCheck = false;
                }
                this.myPlayer.isCheck = false;
                this.mineItemView.setCheckedBg(this.myPlayer.isCheck);
                p.isCheck = true;
                this.selectedPlayer = p;

                // For the chosen player, the plain gold row shows their tip total and the own-gold
                // row with its arrow is hidden.
                if (this.selectedPlayer.tipGold > 0) {
                    this.getGoldVisible = true;
                    this.myGetGoldVisible = false;
                    llMyGetGold.setVisibility(View.GONE);
                    llGetGold.setVisibility(View.VISIBLE);
                    tvGetGold.setText("" + this.selectedPlayer.tipGold);
                } else {
                    this.myGetGoldVisible = false;
                    llMyGetGold.setVisibility(View.INVISIBLE);
                    this.getGoldVisible = false;
                    llGetGold.setVisibility(View.INVISIBLE);
                }

                // Choosing the user's own row in the ranked list shows share but hides canvass and
                // screenshot, unlike reselecting the header entry.
                if (p.uid.equals(UserManager.INSTANCE.getUser(this).userId)) {
                    rlShare.setVisibility(View.VISIBLE);
                    jumpBtn.setVisibility(View.INVISIBLE);

                    this.isViewingOthers = false;
                    tipBtn.setVisibility(View.INVISIBLE);
                    tvBelowTitle.setVisibility(View.VISIBLE);
                    this.canvassAvailable = false;
                    this.canvassLayout.setVisibility(View.GONE);
                    this.screenshotBtn.setVisibility(View.GONE);
                } else {
                    rlShare.setVisibility(View.INVISIBLE);

                    jumpBtn.setVisibility(View.VISIBLE);
                    this.isViewingOthers = true;
                    tipBtn.setVisibility(View.VISIBLE);
                    tvBelowTitle.setVisibility(View.INVISIBLE);
                }

                // The tip button image follows a priority: a finished tip wins, then tip-enough
                // when the user's level is high enough, else the default. Example: a
                // tipContestLevel of 10 with a user level of 8 shows the lock and keeps the
                // default image.
                tipBtn.setDrawable(R.drawable.pl_icon_dashang);
                if (this.tipContestLevel > UserManager.INSTANCE.getUser(this).levelMapChange.levelExps.get(0).level) {
                    ivLock.setVisibility(View.VISIBLE);
                } else {
                    ivLock.setVisibility(View.INVISIBLE);
                    if (selectedPlayer.isTipEnough) {
                        tipBtn.setDrawable(R.drawable.pk_tip_enough_btn);
                    }
                }
                if (this.selectedPlayer.isFinishTip) {
                    tipBtn.setDrawable(R.drawable.qd_btn_yishang);
                    tipBtn.setEnabled(false);
                } else {
                    tipBtn.setEnabled(true);
                }
                this.playerAdapter.notifyDataSetChanged();
                // Loads the chosen player's outfit: p.id is sent as channel_id and the rank id as
                // contest_id, and the reply sets the gender and clothes.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("channel_id", p.id);
                params.put("contest_id", this.rankId);
                postHTTPData("xdpContest/getContestDetailInfo", params,
                        JSONObject.class, true, true, new RequestManager.DataCallback() {
                            @Override
                            public final void onData(Object object) {
                                JSONObject jsonObject = (JSONObject) object;
                                girlView.setGender(Integer.valueOf(jsonObject.optString("xdp_gender")));
                                String clothesList = jsonObject.optString("content");
                                try {
                                    JSONArray clothesJsonObject = new JSONArray(clothesList);
                                    girlView.setClothesList(clothesJsonObject, p.uid + "wear_type_pk");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        }
    }

    @OnClick(2131495211)
    void clickTipBtn() {
        // Checks run in order. A level that is too low shows the required level. A player already
        // marked tip-enough gets an info dialog. Otherwise a fixed 5 gold is tipped if the balance
        // allows.
        if (UserManager.INSTANCE.getUser(this).levelMapChange.levelExps.get(0).level < this.tipContestLevel) {
            final BaseTipsDialog dialog = new BaseTipsDialog(this, R.style.DialogTheme);
            dialog.show();
            dialog.setEmojiMessage(R.drawable.dialog_emoji_cry, this.tipContestLevel + "\u7ea7\u5c31\u80fd\u4efb\u6027\u6253\u8d4f\u5566\\(^o^)/");
            dialog.setButtons(1, null, "\u77e5\u9053\u4e86");
        } else {
            if (this.selectedPlayer.isTipEnough) {
                final BaseTipsDialog tipsDialog = new BaseTipsDialog(this, R.style.DialogTheme);
                tipsDialog.show();
                tipsDialog.setEmojiMessage(R.drawable.dialog_emoji_cry, getString(R.string.dialog_enough));
                tipsDialog.setButtons(1, null, "\u77e5\u9053\u4e86");
            } else {
                UserManager userManager = UserManager.INSTANCE;
                User user = userManager.getUser(this);
                final int tipNumber = 5;
                // The balance is captured before the request, and the success handler writes this
                // snapshot minus 5 rather than rereading it. Example: 12 gold becomes 7.
                final int gold = user.gold;
                if (gold < tipNumber) {
                    final AutoDismissTipsDialog toast = new AutoDismissTipsDialog(this);
                    toast.show();
                    toast.setEmojiMessage(R.drawable.dialog_emoji_cry, "\u809a\u76ae\u7cd6\u4e0d\u8db3");
                } else {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("gold", tipNumber);
                    params.put("channel_id", this.selectedPlayer.id);
                    params.put("contest_id", this.rankId);
                    // On success the tip button is disabled, the selected player's tip total rises
                    // by 5, and the gold row is shown with the new total.
                    postHTTPData("xdpContest/tipContestDetail", params,
                            JSONObject.class, true, false, new RequestManager.DataCallback() {
                                @Override
                                public final void onData(Object object) {
                                    ErrorToaster.INSTANCE.show("\u6210\u529f\u6253\u8d4f5\u809a\u76ae\u7cd6");
                                    selectedPlayer.isFinishTip = true;
                                    tipBtn.setDrawable(R.drawable.qd_btn_yishang);
                                    tipBtn.setEnabled(false);
                                    getGoldVisible = true;
                                    llGetGold.setVisibility(View.VISIBLE);
                                    selectedPlayer.tipGold += tipNumber;
                                    tvGetGold.setText("" + selectedPlayer.tipGold);

                                    UserManager userManager = UserManager.INSTANCE;
                                    userManager.setGold(gold - tipNumber, PKRankActivity.this);
                                    Analytics.getInstance().playSound(PKRankActivity.this, R.raw.task_get_award);
                                }
                            });
                }
            }
        }
    }

    @OnClick({2131494193, 2131494199})
    void clickGetGold() {
        if (this.selectedPlayer.tipGold > 0) {
            final Intent intent = new Intent(this, PKTipUserActivity.class);
            intent.putExtra("TipUserPhotoId", this.selectedPlayer.id);
            intent.putExtra("PkContestId", this.rankId);
            startActivity(intent);
        }
    }

    @OnClick(2131494838)
    void clickRlRule() {
        // Tapping the overlay background hides the rule panel; the title bar shows it again, and
        // the close button also hides it.
        this.rlRule.setVisibility(View.INVISIBLE);
    }

    @OnClick(2131494860)
    public void clickTopTitle() {
        rlRule.setVisibility(View.VISIBLE);
    }

    @OnClick(2131493289)
    void clickCloesRuleBtn() {
        rlRule.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the keyboard controller and frees the share bitmap, which exists only after a
        // screenshot tap and otherwise stays null.
        emoticonController.release();
        if (this.screenshot != null) {
            this.screenshot.recycle();
        }
    }

    @OnClick(2131494967)
    void clickScreenshotBtn() {
        // Captures the character view and composes the share image with the contest summary. It
        // then recycles the capture, since only the composed bitmap is kept.
        Bitmap b = ImageSizeUtil.captureView(this.girlView);
        this.screenshot = ShareImageBuilder.build(this, b, this.summary);
        b.recycle();
        // The offered targets are five social services, in-app chat, and saving to the device.
        List<ShareType> list = new ArrayList<>();
        list.add(ShareType.QQ);
        list.add(ShareType.QQ_ZONE);
        list.add(ShareType.WECHAT);
        list.add(ShareType.WECHAT_GROUP);
        list.add(ShareType.WEIBO);
        list.add(ShareType.CHAT);
        list.add(ShareType.SAVE);
        ShareManager.getInstance().setShareListener(new ShareListener() {
            @Override
            public final void onShareTypeClicked(ShareType shareType) {
                // Only save and chat are handled here; the other targets are left to ShareManager.
                if (shareType == ShareType.SAVE) {

                    // Save writes a timestamped JPEG on a background thread and sets
                    // screenshotPath once the write returns.
                    final String screenshotName = "screenShot" + System.currentTimeMillis() + ".jpg";
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            screenshotPath = BitmapBlurrer.saveBitmap(screenshot, PKRankActivity.this, screenshotName, getString(R.string.save_image_toast)
                                    , BitmapBlurrer.SCREENSHOT_DIR, false, Bitmap.CompressFormat.JPEG);
                        }
                    }).start();
                    onShareEnd(ShareType.SAVE);
                } else if (shareType == ShareType.CHAT) {
                    // Reuses a saved file when the path is set and the file exists. Otherwise it
                    // saves a new timestamped JPEG on the current thread before opening the friend
                    // list with its path.
                    if (TextUtils.isEmpty(screenshotPath) || !(new File(screenshotPath)).exists()) {
                        final String name = "ShareImage" + System.currentTimeMillis() + ".jpg";
                        screenshotPath = BitmapBlurrer.saveBitmap(screenshot, PKRankActivity.this, name, null, null, false, Bitmap.CompressFormat.JPEG);
                    }
                    Intent intent = new Intent(PKRankActivity.this, ShareToFriendListActivity.class);
                    intent.putExtra("ExtraScreenShoot", screenshotPath);
                    startActivity(intent);
                    onShareEnd(ShareType.CHAT);
                }
            }

            @Override
            public final void onShareEnd(ShareType shareType) {
                // Every finished share posts a daily-share achievement update, with no parameters
                // and no callback.
                ApiClient request = new ApiClient();
                request.post("xdpAchievement/achievementDailyShareUpdate", null, null);
            }
        });
        ShareManager.getInstance().showImageShare(this, "", "", "", R.drawable.icon_rect, ""
                , null, screenshot, list, true, "share_type_pk_rank", true, ShareStyle.IMAGE);
    }

    @OnClick(2131493195)
    void clickCanvassBtn() {
        // Shares a link to shareUrl. The chat target instead builds an in-app link from channelId,
        // contestId and summary, and opens the friend list with a fixed title and thumbnail.
        List<ShareType> list = new ArrayList<>();
        list.add(ShareType.QQ);
        list.add(ShareType.QQ_ZONE);
        list.add(ShareType.WECHAT);
        list.add(ShareType.WECHAT_GROUP);
        list.add(ShareType.CHAT);

        ShareManager.getInstance().setShareListener(new ShareListener() {
            @Override
            public final void onShareTypeClicked(ShareType shareType) {
                if (shareType == ShareType.CHAT) {
                    // channelId and contestId come from the mine object, so they are null if the
                    // user had no entry.
                    String content = "XiaoDuPi://JudgeContest?channel_id=" + channelId + "&contest_id=" + contestId + "&title=" + summary;
                    Intent intent = new Intent(PKRankActivity.this, ShareToFriendListActivity.class);
                    intent.putExtra("ExtraShareTitleType", "\u5e2e\u6233\u4e00\u4e0b99\u597d\u4e0d\u5566\uff5e");
                    intent.putExtra("ExtraTShareURLType", content);
                    intent.putExtra("ExtraTShareImgType", "https://cdn.example/contest/pk_share_small_image.jpg");
                    startActivity(intent);
                    onShareEnd(ShareType.CHAT);
                }
            }

            @Override
            public final void onShareEnd(ShareType shareType) {
                ApiClient request = new ApiClient();
                request.post("xdpAchievement/achievementDailyShareUpdate", null, null);
            }
        });
        ShareManager.getInstance().showShare(this, "\u5e2e\u6233\u4e00\u4e0b99\u597d\u4e0d\u5566~", "", "", R.drawable.image_fenxiangxiaotu, this.shareUrl,
                null, null, list, false, "share_type_pk_rank");
    }

    @OnClick(2131494087)
    void clickJumpBtn() {
        // Rapid repeat clicks are ignored; the button is visible only while another player is
        // selected.
        if (!ClickThrottle.isRapidClick()) {
            UserNavigator.openUserProfile(this, this.selectedPlayer.uid, false);
        }
    }

    @OnClick(2131494285)
    void clickGirl() {
        // selectedPlayer is null until the rank data is bound, so taps before then are ignored.
        if (this.selectedPlayer == null) {
            return;
        }
        UserNavigator.openUserProfile(this, this.selectedPlayer.uid, false);
    }

    @OnClick(2131494101)
    void clickLastRank() {
        // Passes the previous contest id under the same extra key that onCreate reads. The field
        // is null only before binding; afterwards optString leaves it at least an empty string.
        if (this.lastContestId != null) {
            Intent intent = new Intent(this, PKLastRankActivity.class);
            intent.putExtra("PkRankId", lastContestId);
            startActivity(intent);
        }
    }

    @Override
    public final void onEmotionPicked(PickEmotionNotifyEvent event) {
        // Inserts the picked emoticon into the chat field through the controller.
        this.emoticonController.insertEmoticon(event.getObject(), event.getActionType());
    }

    @Override
    public final void sendText(String text) {
        // String.trim removes only characters up to the ASCII space, so the loops also strip the
        // ideographic space U+3000 at both ends, trimming again after each cut. Example: U+3000
        // followed by " hi" and U+3000 ends up as "hi".
        this.barrageText = text;
        this.barrageText = this.barrageText.trim();
        while (this.barrageText.startsWith("\u3000")) {
            this.barrageText = this.barrageText.substring(1, this.barrageText.length()).trim();
        }

        while (this.barrageText.endsWith("\u3000")) {
            this.barrageText = this.barrageText.substring(0, this.barrageText.length() - 1).trim();
        }

        // Blank input shows an error toast and nothing is sent.
        if (this.barrageText.equals("")) {
            ErrorToaster.INSTANCE.show("\u4e0d\u5141\u8bb8\u53d1\u9001\u7a7a\u767d\u5185\u5bb9\u5662\uff01 (\u2256 \u203f \u2256)\u2727");
        } else {
            Map<String, Object> requestData = new HashMap<String, Object>();
            requestData.put("type", "contest_rank");
            requestData.put("info_type", this.rankId);
            requestData.put("content", this.barrageText);
            // On success the line is shown locally at once, the input is cleared, the keyboard is
            // hidden, and gold is updated from the reply.
            postHTTPData("xdpInfo/addUserBarrage", requestData,
                    JSONObject.class, true, true, new RequestManager.DataCallback() {
                        @Override
                        public final void onData(Object object) {
                            // Cut off a trailing unclosed '[' fragment before showing the barrage.
                            char[] chars = barrageText.toCharArray();
                            // vip ends as the index of the last '[' and rbar as the index of the
                            // last ']'. Example: "hello[sm" gives 5 and 0, so "hello" is shown.
                            // "a[b]" gives 1 and 3 and is kept whole. A lone '[' at index 0 leaves
                            // both at 0, so that text is kept too.
                            int vip = 0;
                            int rbar = 0;
                            for (int z = 0; z < chars.length; z++) {
                                char ch = chars[z];

                                if (ch == '[') {
                                    vip = z;
                                }

                                if (ch == ']') {
                                    rbar = z;
                                }
                            }
                            if (vip > rbar) {
                                barrageText = barrageText.substring(0, vip);
                            }
                            barrageView.addSelfBarrage(barrageText);

                            chatEditText.setText("");
                            keyboardLayout.hideKeyboard();

                            if (object instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) object;
                                // The reply carries the cost of the next barrage, which
                                // clickSendBarrage checks, and a gold value that is added to the
                                // current balance.
                                barrageGold = jsonObject.optInt("barrage_gold");
                                int usedGold = jsonObject.optInt("gold");
                                int currentGold = usedGold + UserManager.INSTANCE.getUser(PKRankActivity.this).gold;
                                UserManager.INSTANCE.setGold(currentGold, PKRankActivity.this);
                            }
                        }
                    });

        }
    }

    @Override
    public final void sendEmoticon(String url, String sig, String gap, String caption, String emoticonId, String type) {
        //不需要
    }

    @Override
    public final void sendCustomEmoticon(CustomEmoticonEntity customEmoticonEntity) {
        //不需要
    }

    @Override
    public final void sendVoice(String voice, int secondNum) {
        //不需要
    }

    @Override
    public final void openAtMenu() {
        //不需要
    }

    @Override
    public final void sendSecretText(String text) {
        //不需要
    }

    @Override
    public final void sendRedPacket(String greet, String envelopeId) {
        //不需要
    }

    /**
     * Caches the views of one award-rule row: the rank label, up to three award slots of icon and
     * count, the separator, and the current-rank marker.
     */
    static final class RuleViewHolder {
        RelativeLayout rlBg;
        TextView tvRank;
        ImageView ivAward1, ivAward2, ivAward3;
        TextView tvAward1, tvAward2, tvAward3;
        LinearLayout llContent1, llContent2, llContent3;
        View separateLine;
        ImageView ivCurrentRank;
    }

    /**
     * Renders players with CosplayRateItemView, reusing recycled views. getItem and getItemId
     * carry no data, so clicks are resolved by position in onItemClick.
     */
    final class PlayerRankAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return PKRankActivity.this.players.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Player p = PKRankActivity.this.players.get(position);
            if (convertView == null) {
                convertView = new CosplayRateItemView(PKRankActivity.this);
            }
            CosplayRateItemView view = (CosplayRateItemView) convertView;
            // The shown rank is the 1-based position and overwrites p.rank, so list order defines
            // rank.
            p.rank = "" + (position + 1);
            view.bindPlayer(p, false);
            // Only the first three rows get the champion sign.
            if (position < 3) {
                view.setChampionSignLayout(position);
            }
            view.setCheckedBg(p.isCheck);
            return convertView;
        }
    }

    /**
     * One row per award tier, with the view holder stored as the row's tag.
     */
    final class AwardRuleAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return PKRankActivity.this.awards.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            RuleViewHolder holder;
            PKAward pkAward = PKRankActivity.this.awards.get(position);
            if (convertView == null) {
                holder = new RuleViewHolder();
                convertView = PKRankActivity.this.getLayoutInflater().inflate(R.layout.list_item_pk_rank_rule, parent, false);
                holder.rlBg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
                holder.separateLine = convertView.findViewById(R.id.separate_line);
                holder.tvRank = (TextView) convertView.findViewById(R.id.tv_rank);
                holder.ivAward1 = (ImageView) convertView.findViewById(R.id.iv_1);
                holder.ivAward2 = (ImageView) convertView.findViewById(R.id.iv_2);
                holder.ivAward3 = (ImageView) convertView.findViewById(R.id.iv_3);
                holder.tvAward1 = (TextView) convertView.findViewById(R.id.tv_1);
                holder.tvAward2 = (TextView) convertView.findViewById(R.id.tv_2);
                holder.tvAward3 = (TextView) convertView.findViewById(R.id.tv_3);
                holder.llContent1 = (LinearLayout) convertView.findViewById(R.id.ll_content_1);
                holder.llContent2 = (LinearLayout) convertView.findViewById(R.id.ll_content_2);
                holder.llContent3 = (LinearLayout) convertView.findViewById(R.id.ll_content_3);
                holder.ivCurrentRank = (ImageView) convertView.findViewById(R.id.iv_current_rank);
                convertView.setTag(holder);
            } else {
                holder = (RuleViewHolder) convertView.getTag();
            }

            // Displays narrower than 720 pixels use 10 dp award text.
            if (DeviceUtils.getScreenWidth((Context) PKRankActivity.this) < 720) {
                holder.tvAward1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
                holder.tvAward2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
                holder.tvAward3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
            }

            // Percent tiers get a tinted row and a white separator; fixed-rank tiers are
            // transparent with a light blue separator.
            if (pkAward.type.equals(PKAward.PERCENT)) {
                holder.rlBg.setBackgroundColor(Color.parseColor("#eff8ff"));
                holder.separateLine.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                holder.rlBg.setBackgroundColor(Color.parseColor("#00000000"));
                holder.separateLine.setBackgroundColor(Color.parseColor("#e7f1fc"));
            }
            // The label is a prefix, then index1, then a suffix when both bounds match, or
            // index1~index2 for a range, with % after each number for percent tiers. Example: a
            // fixed tier from 4 to 10 shows 4~10 between its prefix and suffix.
            if (pkAward.index1.equals(pkAward.index2)) {
                if (pkAward.type.equals(PKAward.PERCENT)) {
                    holder.tvRank.setText("\u524d" + pkAward.index1 + "%\u540d");
                } else {
                    holder.tvRank.setText("\u7b2c" + pkAward.index1 + "\u540d");
                }
            } else if (pkAward.type.equals(PKAward.PERCENT)) {
                holder.tvRank.setText("\u524d" + pkAward.index1 + "%~" + pkAward.index2 + "%\u540d");
            } else {
                holder.tvRank.setText("\u7b2c" + pkAward.index1 + "~" + pkAward.index2 + "\u540d");
            }

            // All slots are hidden first because rows are recycled; the loop then shows one slot
            // per award item.
            holder.llContent1.setVisibility(View.INVISIBLE);
            holder.llContent2.setVisibility(View.INVISIBLE);
            holder.llContent3.setVisibility(View.INVISIBLE);

            // At most three items are displayed, and the default branch drops any beyond that.
            // Each item shows a loaded picture for consumables, a gold icon for gold, or an
            // experience icon for anything else, with its count after an x.
            for (int i = 0; i < pkAward.pkAwardItemList.size(); i++) {
                PKAwardItem pkAwardItem = pkAward.pkAwardItemList.get(i);
                switch (i) {
                    case 0:
                        holder.llContent1.setVisibility(View.VISIBLE);
                        if (pkAwardItem.type.equals("item_consumable")) {
                            ImageRequestBuilder builder = ImageLoader.with(holder.ivAward1.getContext())
                                    .load(pkAwardItem.pictureUrl);
                            builder.placeholderRes = R.drawable.default_image;
                            builder.into(holder.ivAward1);
                        } else if (pkAwardItem.type.equals("gold")) {
                            holder.ivAward1.setImageResource(R.drawable.task_doing_gold);
                        } else {
                            holder.ivAward1.setImageResource(R.drawable.task_doing_exp);
                        }
                        holder.tvAward1.setText("x" + pkAwardItem.num);
                        break;

                    case 1:
                        holder.llContent2.setVisibility(View.VISIBLE);
                        if (pkAwardItem.type.equals("item_consumable")) {
                            ImageRequestBuilder builder = ImageLoader.with(holder.ivAward2.getContext())
                                    .load(pkAwardItem.pictureUrl);
                            builder.placeholderRes = R.drawable.default_image;
                            builder.into(holder.ivAward2);
                        } else if (pkAwardItem.type.equals("gold")) {
                            holder.ivAward2.setImageResource(R.drawable.task_doing_gold);
                        } else {
                            holder.ivAward2.setImageResource(R.drawable.task_doing_exp);
                        }
                        holder.tvAward2.setText("x" + pkAwardItem.num);
                        break;

                    case 2:
                        holder.llContent3.setVisibility(View.VISIBLE);
                        if (pkAwardItem.type.equals("item_consumable")) {
                            ImageRequestBuilder builder = ImageLoader.with(holder.ivAward3.getContext())
                                    .load(pkAwardItem.pictureUrl);
                            builder.placeholderRes = R.drawable.default_image;
                            builder.into(holder.ivAward3);
                        } else if (pkAwardItem.type.equals("gold")) {
                            holder.ivAward3.setImageResource(R.drawable.task_doing_gold);
                        } else {
                            holder.ivAward3.setImageResource(R.drawable.task_doing_exp);
                        }
                        holder.tvAward3.setText("x" + pkAwardItem.num);
                        break;

                    default:
                        break;
                }
            }
            // Marks the tier that contains the user's rank.
            if (pkAward.isCurrentRank(PKRankActivity.this.myRank)) {
                holder.ivCurrentRank.setVisibility(View.VISIBLE);
            } else {
                holder.ivCurrentRank.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }
}
