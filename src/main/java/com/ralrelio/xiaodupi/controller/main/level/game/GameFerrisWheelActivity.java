/*
 * Shows a paged list of games with a weekly ranking panel for the selected game, and a barrage
 * overlay with a keyboard for sending barrages about that game. GameListPresenter loads the list
 * and the first rank data together, and picks currentGame from the server's rank_index. Tapping
 * another row requests its week rank through RankCallback, which refills the panel and reloads
 * barrages. The start button opens a web game or the loading screen and registers a receiver that
 * collects the returned score. submitPlayGame posts that score, and AwardCallback shows the
 * rewards. A failed post keeps the score in preferences under the game name plus userId, so a
 * later start tap retries it.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import unnamed.R;
import com.ralrelio.xiaodupi.controller.main.level.game.view.FlingBehavior;
import com.ralrelio.xiaodupi.controller.main.level.game.view.GameHeaderView;
import com.ralrelio.xiaodupi.controller.main.level.game.view.GameItemView;
import com.ralrelio.xiaodupi.controller.main.level.game.view.GameRelativeLayout;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoFragment;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.profession.view.ProfessionAwardDialog;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;
import com.ralrelio.xiaodupi.model.event.UpdateProfessionBadgeEvent;
import com.ralrelio.xiaodupi.model.level.GameRank;
import com.ralrelio.xiaodupi.model.level.LevelGamePlayed;
import com.ralrelio.xiaodupi.model.profession.Profession;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.NewKeyboardView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.BadgeManager;
import unnamed.ImageSizeUtil;
import unnamed.AutoDismissTipsDialog;
import unnamed.BaseHttpClient;
import unnamed.ChatKeyboardController;
import unnamed.EmotionPickListener;
import de.greenrobot.event.EventBus;
import unnamed.GameRankAdapter;
import unnamed.GuideManager;
import unnamed.HealthPointManager;
import unnamed.RequestManager;
import unnamed.KeyboardHelper;
import unnamed.KeyboardItem;
import unnamed.KeyboardItemFactory;
import unnamed.KeyboardItemProvider;
import unnamed.KeyboardUtil;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.PreferenceUtils;
import unnamed.RecyclerNetworkActivity;
import unnamed.RecyclerPageLoader;
import unnamed.ScreenUtils;
import unnamed.SettingsRedirectListener;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Receives text from the chat keyboard through ChatInputListener, and emotion picks through
 * EmotionPickListener. Only text and emotion insertion do anything; the other input callbacks are
 * empty.
 */
public class GameFerrisWheelActivity
        extends RecyclerNetworkActivity
        <LevelGamePlayed>
        implements ChatKeyboardController.ChatInputListener, EmotionPickListener {
    //Window
    private int screenWidth = 0;
    /**
     * A third of the screen width, set in onCreate; a 1080 px wide screen gives 360.
     */
    private int barrageMaxWidth = 0;

    //Barrage
    private boolean barrageOn = true;

    //Keyboard Assets
    private NewKeyboardView keyboardView;
    /**
     * Taken from keyboardController after attach; owns the keyboard view, the function state and
     * the show/hide and pick listeners.
     */
    private KeyboardLayout keyboardLayout;
    /**
     * Attached to this activity in onCreate before any keyboard field is read.
     */
    private KeyboardHelper keyboardController;
    /**
     * Built on keyboardLayout in onCreate, inserts picked emoticons into the input and is released
     * in onDestroy.
     */
    private ChatKeyboardController barrageManager;
    /**
     * Send button of the keyboard view, read once in onCreate.
     */
    private TextView sendButton;
    /**
     * Barrage input, limited to 15 characters by a LengthFilter; cleared after a barrage is
     * accepted.
     */
    private EditText chatEditText;

    //Barrage Assets
    private int barrageGold;    //Gold cost per barrage
    /**
     * Text being sent, trimmed in sendText and read again in the reply callback, where an unclosed
     * '[' is cut off before it is shown.
     */
    private String barrageText;
    /**
     * Overlay dialog shown in onCreate. Its barrageView, playedGame and barrageVisible fields are
     * written from this activity.
     */
    BarrageDialog barrageDialog;

    //Data Management
    private String userId;
    /**
     * Index in gameList of the selected game; -1 until a reply carries rank_index, forced to 0
     * while a PhotoFragment guide step exists, and set to the tapped row's rank on click.
     */
    int rankIndex = -1;

    private int pageIndex = 0;
    private ArrayList<LevelGamePlayed> gameList;
    /**
     * Set by the markUserGame reply; the next loadIfEmpty requests the week rank once for
     * currentGame and clears it.
     */
    private boolean needsRankRefresh = false;
    /**
     * Created on the first reply that has rank_data; later replies and RankCallback only swap its
     * items.
     */
    private GameRankAdapter rankAdapter;
    /**
     * Latest rank data, null until loaded; clickSendBarrage checks for null before reading
     * isBarrage.
     */
    private GameRank gameRank;
    /**
     * Game that a score is being submitted for or whose award tips change; set by onStart and
     * submitPlayGame and read by both submit callbacks.
     */
    private LevelGamePlayed selectedGame;
    /**
     * Highlighted game; the start button, rank requests, barrage sending and the barrage dialog
     * all work on it. It is set in onLoaded and on row click and is not null-checked.
     */
    LevelGamePlayed currentGame;
    /**
     * Name and score pair waiting to be submitted. It is filled by the "GameScore" broadcast or by
     * a stored score, and cleared by AwardCallback.
     */
    private String currentGameName;
    private int ferrisScore;
    /**
     * Created and registered on the first start tap that passes the HP check, and unregistered and
     * nulled in onDestroy, so at most one is registered at a time.
     */
    private BroadcastReceiver gameScoreReceiver = null;

    /**
     * Reused body for gameRankWeekList; only "name" is written, so each request replaces the
     * previous game's name.
     */
    Map<String, String> requestParams = new HashMap<>();
    /**
     * Bound by ButterKnife to views in the layout named by getLayoutId.
     */
    @BindView(R.id.history_grade)
    XDPTextView historyGrade;
    @BindView(R.id.week_rank)
    XDPTextView weekRank;
    @BindView(R.id.week_grade)
    XDPTextView weekGrade;
    @BindView(R.id.rank_layout)
    LinearLayout rankLayout;
    @BindView(R.id.tv_level_game_name)
    XDPTextView tvLevelGameName;
    @BindView(R.id.tv_level_game_tag)
    XDPTextView tvLevelGameTag;
    @BindView(R.id.game_tag_img)
    ImageView gameTagImg;
    @BindView(R.id.tv_no_level_game_tag)
    XDPTextView tvNoLevelGameTag;

    /**
     * Weekly ranking list; its adapter and layout manager are set on the first rank_data reply.
     */
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.start_game_btn)
    ScaleButton startGameBtn;

    /**
     * Barrage bar, hidden with the start button while the keyboard is up.
     */
    @BindView(R.id.ll_barrage)
    LinearLayout llBarrage;
    @BindView(R.id.off_barrage)
    ScaleButton offBarrage;
    @BindView(R.id.meteor_parent)
    RelativeLayout meteorParent;
    /**
     * Reports vertical swipes so the app bar can collapse or expand with them.
     */
    @BindView(R.id.rl_root)
    GameRelativeLayout rlRoot;
    /**
     * Go-to-top bar, visible only while the app bar is fully collapsed.
     */
    @BindView(R.id.tb_go_top_root)
    Toolbar tbGoTopRoot;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    /**
     * Refreshed whenever an UpdateProfessionBadgeEvent arrives.
     */
    @BindView(R.id.header_view)
    GameHeaderView gameHeaderView;

    /**
     * Sets up the keyboard, the barrage input and dialog, the barrage switch and the scrolling
     * behaviours. The layout's views are used here, so they are bound before this body runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attach must come first: keyboardLayout is read from the helper afterwards, and the
        // keyboard view from that layout.
        keyboardController = new KeyboardHelper();
        keyboardController.attach(this);
        keyboardLayout = keyboardController.keyboardLayout;
        keyboardView = keyboardLayout.getKeyboard();
        // Speech and chat functions are turned off, the function panel gets one factory item, and
        // the panel and extra emotions start hidden; none of it takes effect until apply().
        KeyboardLayout.FuncState state = keyboardLayout.createFuncState();
        state.showSpeech = false;
        state.chatFunc = false;
        state.funcConfig = new KeyboardItemProvider() {
            @Override
            public List<KeyboardItem> getItems() {
                List<KeyboardItem> items = new ArrayList<>();
                items.add(KeyboardItemFactory.create());
                return items;
            }
        };
        state.visible = false;
        state.moreEmotionVisible = false;
        state.apply();
        // Emotion picks go to onEmotionPicked.
        keyboardLayout.setOnPickListener(this);

        // Cached so preference keys such as the pending-score key (game name plus userId) can be
        // built later.
        userId = UserManager.INSTANCE.getUser(this).userId;

        // Registered so onEventMainThread receives UpdateProfessionBadgeEvent; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);

        sendButton = keyboardView.getBtnSend();
        chatEditText = keyboardView.getEtChat();
        barrageManager = new ChatKeyboardController(this, keyboardLayout);

        // barrageGold is changed only by a barrage reply. While it is zero the hint gives the
        // 15-character limit; otherwise it gives the cost.
        if (barrageGold == 0) {
            chatEditText.setHint("发送弹幕，15字以内");
        } else {
            chatEditText.setHint("发弹幕真的要花" + barrageGold + "肚皮糖!!!");
        }

        // Enforces the 15-character limit the hint states; the filter counts Java chars.
        chatEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        screenWidth = ScreenUtils.getScreenWidth(this);
        barrageMaxWidth = screenWidth / 3;

        barrageDialog = new BarrageDialog();
        // Places the barrage area a little below mid-screen; a 1920 px tall screen gives 1920 /
        // 1.95 = 984.6, truncated to 984.
        barrageDialog.topMargin = (int) (ScreenUtils.getScreenHeight(this) / 1.95f);
        barrageDialog.show(getSupportFragmentManager(), "BarrageDialog");

        String userId = UserManager.INSTANCE.getUser(this).userId;
        // A stored choice for this user wins; a first visit shows barrages. The button drawable
        // follows it: normal when on, selected when off.
        barrageOn = PreferenceUtils.get(getApplicationContext(), "GameRankIsShowBarrage" + userId, true);
        barrageDialog.barrageVisible = barrageOn;
        offBarrage.setBackgroundResource(barrageOn ?
                R.drawable.ph_btn_danmu_normal : R.drawable.ph_btn_danmu_selected
        );

        // While the keyboard is shown, the barrage bar and start button are hidden so they do not
        // sit over the input; they return when it hides.
        keyboardLayout.setOnKeyboardShowListener(new KeyboardLayout.OnKeyboardShowListener() {
            @Override
            public void onShow(int height) {
                onShow(true);
            }

            @Override
            public void onHide() {
                onShow(false);
            }

            // Shared helper for both callbacks; true hides the views, false shows them.
            public void onShow(boolean b) {
                llBarrage.setVisibility(b ? View.GONE: View.VISIBLE);
                startGameBtn.setVisibility(b ? View.GONE: View.VISIBLE);
            }
        });
        checkGuide();

        // The cast requires appBar to sit directly in a CoordinatorLayout; other parents throw
        // ClassCastException.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        FlingBehavior behavior = new FlingBehavior();
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset runs from 0 (expanded) down to minus the height (collapsed). With
                // height 600 and offset -600 the sum is 0, which is below 1, so the go-top bar
                // appears; at -599 it stays hidden.
                if(appBarLayout.getHeight() + i < 1){
                    tbGoTopRoot.setVisibility(View.VISIBLE);
                } else {
                    tbGoTopRoot.setVisibility(View.GONE);
                }
            }
        });
        // FlingBehavior replaces the app bar's default behavior through these layout params.
        lp.setBehavior(behavior);
        // Swipe up collapses and swipe down expands the app bar, both animated.
        rlRoot.setOnTouchMoveListener(new GameRelativeLayout.OnTouchMoveListener() {
            @Override
            public void onSwipeUp() {
                appBar.setExpanded(false, true);
            }

            @Override
            public void onSwipeDown() {
                appBar.setExpanded(true, true);
            }
        });
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_school_game_ferris_wheel;
    }

    /**
     * Moves the barrage view sideways to follow a dragged view, copying its left edge into the
     * barrage view's left margin. The barrage view must already exist and use RelativeLayout
     * params.
     */
    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barrageDialog.barrageView.getLayoutParams();
        params.leftMargin = left;
        barrageDialog.barrageView.setLayoutParams(params);
    }

    /**
     * Handles a gameRankWeekList reply. It rebuilds gameRank, swaps the ranking list, refills the
     * score, rank and title panel, copies the title level to currentGame, then redraws the game
     * list and reloads barrages. It holds the activity weakly so a pending request does not keep
     * it reachable.
     */
    static final class RankCallback implements RequestManager.DataCallback {
        private final WeakReference<GameFerrisWheelActivity> activityRef;

        public RankCallback(GameFerrisWheelActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onData(Object response) {
            JSONObject json = (JSONObject) response;
            activityRef.get().gameRank = new GameRank(activityRef.get(), json);
            activityRef.get().rankAdapter.items = activityRef.get().gameRank.gameRankItemList;
            activityRef.get().rankAdapter.notifyDataSetChanged();
            // Returns the new ranking to its top, so the previous game's scroll position is not
            // kept.
            activityRef.get().rvRank.smoothScrollToPosition(0);


            activityRef.get().weekGrade.setText(activityRef.get().gameRank.score + "");
            activityRef.get().historyGrade.setText(activityRef.get().gameRank.maxscore + "");
            // Blank rank shows the not-ranked text. A value ending in "%", such as "35%", gets the
            // percentile prefix. Anything else, such as "12", becomes "No.12". Values are trimmed
            // only for these checks.
            if (activityRef.get().gameRank.rank.trim().length() > 0) {
                if (activityRef.get().gameRank.rank.trim().endsWith("%")) {
                    activityRef.get().weekRank.setText("超越了" + activityRef.get().gameRank.rank);
                } else {
                    activityRef.get().weekRank.setText("No." + activityRef.get().gameRank.rank);
                }
            } else {
                activityRef.get().weekRank.setText("未上榜");
            }

            activityRef.get().tvLevelGameName.setText("称号");

            // Levels ONE to NINE each set drawable game_tag_levelN, a title label and the tag
            // views' visibility. NONE and any other value hide the image and the tag and show the
            // no-tag text and a different heading. onLoaded holds an identical switch, so the two
            // must change together.
            switch (activityRef.get().gameRank.levelTag) {
                case ONE:
                    activityRef.get().gameTagImg.setBackgroundResource(R.drawable.game_tag_level1);
                    activityRef.get().gameTagImg.setVisibility(View.VISIBLE);
                    activityRef.get().tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                    activityRef.get().tvLevelGameTag.setText("小学");
                    activityRef.get().tvLevelGameTag.setVisibility(View.VISIBLE);
                    break;
                case TWO:
                    activityRef.get().gameTagImg.setBackgroundResource(R.drawable.game_tag_level2);
                    activityRef.get().gameTagImg.setVisibility(View.VISIBLE);
                    activityRef.get().tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                    activityRef.get().tvLevelGameTag.setText("初中");
                    activityRef.get().tvLevelGameTag.setVisibility(View.VISIBLE);
                    break;
                case THREE:
                    activityRef.get().gameTagImg.setBackgroundResource(R.drawable.game_tag_level3);
                    activityRef.get().gameTagImg.setVisibility(View.VISIBLE);
                    activityRef.get().tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                    activityRef.get().tvLevelGameTag.setText("高中");
                    activityRef.get().tvLevelGameTag.setVisibility(View.VISIBLE);
                    break;
                case FOUR:
                    activityRef.get().gameTagImg.setBackgroundResource(R.drawable.game_tag_level4);
                    activityRef.get().gameTagImg.setVisibility(View.VISIBLE);
                    activityRef.get().tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                    activityRef.get().tvLevelGameTag.setText("大学");
                    activityRef.get().tvLevelGameTag.setVisibility(View.VISIBLE);
                    break;
                case FIVE:
                    activityRef.get().gameTagImg.setBackgroundResource(R.drawable.game_tag_level5);
                    activityRef.get().gameTagImg.setVisibility(View.VISIBLE);
                    activityRef.get().tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                    activityRef.get().tvLevelGameTag.setText("硕士");
                    activityRef.get().tvLevelGameTag.setVisibility(View.VISIBLE);
                    break;
                case SIX:
                    activityRef.get().gameTagImg.setBackgroundResource(R.drawable.game_tag_level6);
                    activityRef.get().gameTagImg.setVisibility(View.VISIBLE);
                    activityRef.get().tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                    activityRef.get().tvLevelGameTag.setText("博士");
                    activityRef.get().tvLevelGameTag.setVisibility(View.VISIBLE);
                    break;
                case SEVEN:
                    activityRef.get().gameTagImg.setBackgroundResource(R.drawable.game_tag_level7);
                    activityRef.get().gameTagImg.setVisibility(View.VISIBLE);
                    activityRef.get().tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                    activityRef.get().tvLevelGameTag.setText("大师");
                    activityRef.get().tvLevelGameTag.setVisibility(View.VISIBLE);
                    break;
                case EIGHT:
                    activityRef.get().gameTagImg.setBackgroundResource(R.drawable.game_tag_level8);
                    activityRef.get().gameTagImg.setVisibility(View.VISIBLE);
                    activityRef.get().tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                    activityRef.get().tvLevelGameTag.setText("天才");
                    activityRef.get().tvLevelGameTag.setVisibility(View.VISIBLE);
                    break;
                case NINE:
                    activityRef.get().gameTagImg.setBackgroundResource(R.drawable.game_tag_level9);
                    activityRef.get().gameTagImg.setVisibility(View.VISIBLE);
                    activityRef.get().tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                    activityRef.get().tvLevelGameTag.setText("传说");
                    activityRef.get().tvLevelGameTag.setVisibility(View.VISIBLE);
                    break;
                case NONE:
                    activityRef.get().gameTagImg.setVisibility(View.INVISIBLE);
                    activityRef.get().tvLevelGameName.setText("荣誉称号");
                    activityRef.get().tvNoLevelGameTag.setVisibility(View.VISIBLE);
                    activityRef.get().tvLevelGameTag.setVisibility(View.GONE);
                    break;
                default:
                    activityRef.get().gameTagImg.setVisibility(View.INVISIBLE);
                    activityRef.get().tvNoLevelGameTag.setVisibility(View.VISIBLE);
                    activityRef.get().tvLevelGameName.setText("荣誉称号");
                    activityRef.get().tvLevelGameTag.setVisibility(View.GONE);
                    break;

            }


            // Copied so the current row can show the new title when the list redraws below.
            activityRef.get().currentGame.levelTag = activityRef.get().gameRank.levelTag;

            activityRef.get().recyclerAdapter.notifyDataChanged();
            // Reloads barrages for barrageDialog.playedGame, which the row click has already set
            // to the new game.
            activityRef.get().barrageDialog.reloadBarrage();

        }
    }

    /**
     * Another screen can leave a game name under "NeedRefreshGameList" and a state under
     * "AllowAwardState". A matching game becomes selectedGame with that state as showAwardTips,
     * and the key is removed. If the list is not loaded yet, the key is kept for a later onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        String refreshKey = PreferenceUtils.get(getApplicationContext(), "NeedRefreshGameList", "");
        int prizeState = PreferenceUtils.get(getApplicationContext(), "AllowAwardState", 0);
        if (refreshKey.length() > 0) {
            if (gameList != null) {
                for (int i = 0; i < gameList.size(); i++) {
                    if (gameList.get(i).name.equals(refreshKey)) {
                        selectedGame = gameList.get(i);
                        selectedGame.showAwardTips = prizeState;
                        recyclerAdapter.notifyDataChanged();
                        PreferenceUtils.remove(getApplicationContext(), "NeedRefreshGameList");
                        refreshKey = "";
                    }
                }
            }
        }
    }


    /**
     * After the HP check, a locked game shows its unlock level. An unlocked game either resubmits
     * a stored score or launches (web page, or loading screen after any microphone permission).
     * For locked and unlocked games alike it then marks the game on the server, tracks a click
     * event and registers the score receiver once.
     */
    @OnClick(R.id.start_game_btn)
    void startGame() {

        if (HealthPointManager.getInstance().checkHpEnough(this, HealthPointManager.health.game)) {
            if (!currentGame.isLock) {
                // Stored pending score, keyed by game name plus userId, e.g. "A" and "42" give
                // "A42". A positive value is submitted instead of starting a new game.
                int score = PreferenceUtils.get(getApplicationContext(), currentGame.name + userId, 0);
                if (score > 0) {
                    ferrisScore = score;
                    currentGameName = currentGame.name;
                    submitPlayGame();
                } else {
                    // Uses the web version when there is no zip URL or
                    // ImageSizeUtil.isMipsDevice() is true; with no share URL either, nothing is
                    // launched.
                    if (currentGame.downloadUrl.equals("") || ImageSizeUtil.isMipsDevice()) {
                        if (!currentGame.shareUrl.equals("")) {
                            // Clears the game's new flag locally before opening it.
                            currentGame.isNew = 0;
                            Intent intent = new Intent(this, LevelWebActivity.class);
                            intent.putExtra("WebUrl", currentGame.shareUrl);
                            intent.putExtra("H5GameName", currentGame.name);
                            intent.putExtra("IsFromGame", true);
                            intent.putExtra("WebSource", "Game");
                            startActivity(intent);
                        }
                    } else {
                        // Voice games start only after RECORD_AUDIO is granted; a denial shows a
                        // prompt that sends the user to settings.
                        if (currentGame.isVoice) {
                            PermissionRequest.Builder builder = PermissionRequest.builder(this).permissions(Manifest.permission.RECORD_AUDIO);
                            builder.onGranted = new PermissionCallback() {
                                @Override
                                public void onResult(List<String> permissions) {
                                    startGameLoading();
                                }
                            };
                            builder.onDenied = new SettingsRedirectListener(GameFerrisWheelActivity.this, "麦克风权限已被拒绝，请到权限中开启。");
                            builder.request();
                        } else {
                            startGameLoading();
                        }
                    }
                }
            } else {
                ChestSaveDialog chestSaveDialog = new ChestSaveDialog(this, R.style.DialogThemeTransparent);
                chestSaveDialog.setCanceledOnTouchOutside(true);
                chestSaveDialog.show();
                chestSaveDialog.setMessage(currentGame.level + "级就能解锁游戏人生啦(ﾉﾟ▽ﾟ)ﾉ");
            }

            // Posted after both the locked and unlocked branches. A reply sets needsRankRefresh,
            // so the next loadIfEmpty fetches a fresh week rank.
            HashMap<String, Object> markParams = new HashMap<>();
            markParams.put("name", currentGame.name);
            postHTTPData("xdpPlan/markUserGame", markParams, null, false, false, new RequestManager.DataCallback() {
                @Override
                public void onData(Object jsonObject) {
                    needsRankRefresh = true;
                }
            });
            Map<String, String> analyticParams = new HashMap<>();
            if (currentGame.shareUrl != null && currentGame.shareUrl.length() != 0) {
                analyticParams.put("url", currentGame.shareUrl);
            }
            if (currentGame.downloadUrl != null && currentGame.downloadUrl.length() != 0) {
                analyticParams.put("androidZipUrl", currentGame.downloadUrl);
            }
            // Tracks the click only if at least one of the two URLs is non-empty.
            if (analyticParams.size() != 0) {
                IModuleShareAnalyticService analyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
                analyticService.trackEventWithParams("game_click_result", analyticParams);
            }

            // The receiver only stores the score and game name. They are submitted later by
            // submitPlayGame from loadIfEmpty, a row click or the next start tap.
            if (gameScoreReceiver == null) {
                gameScoreReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        ferrisScore = intent.getIntExtra("FerrisGameScore", 0);
                        currentGameName = intent.getStringExtra("FerrisGameName");
                    }
                };
                // Context.RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the
                // two-argument register call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(gameScoreReceiver, new IntentFilter("GameScore"), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(gameScoreReceiver, new IntentFilter("GameScore"));
                }
            }
        }
    }

    /**
     * Clears the new flag and hands the zip URL, share URL and game name to GameLoadingActivity.
     */
    private void startGameLoading() {
        currentGame.isNew = 0;

        Intent intent = new Intent(this, GameLoadingActivity.class);
        intent.putExtra("ZipUrl", currentGame.downloadUrl);
        intent.putExtra("ShareUrl", currentGame.shareUrl);
        intent.putExtra("H5GameName", currentGame.name);
        startActivity(intent);
    }

    /**
     * Finds the first game whose name equals currentGameName and makes it selectedGame. It posts
     * ferrisScore only when the score is above zero, then stops. No match (including a null or
     * empty name) posts nothing. On failure ferrisScore stays set, so later calls try again.
     */
    private void submitPlayGame() {
        for (int i = 0; i < gameList.size(); i++) {
            if (gameList.get(i).name.equals(currentGameName)) {
                selectedGame = gameList.get(i);
                if (ferrisScore > 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("score", ferrisScore);
                    params.put("name", currentGameName);
                    postHTTPData("xdpPlan/playGame", params, null, true, true,
                            new AwardCallback(this),
                            new RequestManager.ErrorCallback() {
                                @Override
                                public void onError(BaseHttpClient.RequestError error) {
                                    // Keep the score so it can be submitted again later
                                    PreferenceUtils.put(getApplicationContext(), selectedGame.name + userId, ferrisScore);
                                    // showAwardTips 1 with the stored score lets the row mark the
                                    // game as having an unsent result.
                                    selectedGame.showAwardTips = 1;
                                    recyclerAdapter.notifyDataChanged();
                                }
                            }
                    );
                }
                break;
            }
        }
    }

    /**
     * Handles a successful playGame reply. It adds the returned HP, shows the awards, drops the
     * stored score and the tips flag, resets "AlreadyShow", clears the pending pair and posts a
     * LevelEvent.
     */
    static final class AwardCallback
            implements RequestManager.DataCallback {
        private final WeakReference<GameFerrisWheelActivity> activityRef;

        public AwardCallback(GameFerrisWheelActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onData(Object o) {
            JSONObject result = (JSONObject) o;
            Profession profession = new Profession(activityRef.get(), result);
            HealthPointManager.getInstance().addHp(profession.hp);
            ProfessionAwardDialog dialog = new ProfessionAwardDialog(activityRef.get());
            dialog.show();
            dialog.showAwards(profession);

            // The stored score is removed so the next start tap launches the game instead of
            // resubmitting.
            PreferenceUtils.remove(activityRef.get().getApplicationContext(), activityRef.get().selectedGame.name + activityRef.get().userId);
            activityRef.get().selectedGame.showAwardTips = 0;
            activityRef.get().recyclerAdapter.notifyDataChanged();

            PreferenceUtils.put(activityRef.get().getApplicationContext(), "AlreadyShow", false);
            // Clearing the pair stops loadIfEmpty and row clicks from posting the same score
            // again.
            activityRef.get().ferrisScore = 0;
            activityRef.get().currentGameName = "";
            EventBus.getDefault().post(new LevelEvent("RewardPalyGame"));
        }
    }

    /**
     * Flips barrageOn. Each direction shows its own message, sets the matching button drawable and
     * stores the choice per user, then tracks a click event and passes the flag to the barrage
     * dialog.
     */
    @OnClick(R.id.off_barrage)
    void clickOffBarrage() {
        String userId = UserManager.INSTANCE.getUser(this).userId;
        if (barrageOn) {
            ChestSaveDialog dialog = new ChestSaveDialog(this, R.style.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(getString(R.string.dialog_barrage_stoped));
            barrageOn = false;
            offBarrage.setBackgroundResource(R.drawable.ph_btn_danmu_selected);
            PreferenceUtils.put(getApplicationContext(), "GameRankIsShowBarrage" + userId, false);
        } else {
            ChestSaveDialog dialog = new ChestSaveDialog(this, R.style.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(getString(R.string.barrage_started));
            barrageOn = true;
            offBarrage.setBackgroundResource(R.drawable.ph_btn_danmu_normal);
            PreferenceUtils.put(getApplicationContext(), "GameRankIsShowBarrage" + userId, true);
        }
        IModuleShareAnalyticService analyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
        analyticService.trackEvent("switch_barrage_click");
        barrageDialog.barrageVisible = barrageOn;
        barrageDialog.getPageName();
    }

    /**
     * Sending needs loaded rank data that allows barrages, and at least barrageGold gold; with
     * barrageGold at 0 any gold amount passes. Too little gold shows a tips dialog; barrages not
     * allowed shows a toast.
     */
    @OnClick(R.id.send_barrage)
    void clickSendBarrage() {
        if (gameRank != null && gameRank.isBarrage) {
            if (UserManager.INSTANCE.getUser(this).gold >= barrageGold) {
                KeyboardUtil.showKeyboard(keyboardView.etChat);
            } else {
                AutoDismissTipsDialog tipsDialog = new AutoDismissTipsDialog(this);
                tipsDialog.show();
                tipsDialog.setEmojiMessage(R.drawable.dialog_emoji_cry, getString(R.string.gold_not_enough));
            }
        } else {
            ToastUtils.INSTANCE.show(getResources().getString(R.string.toast_send_barrage));

        }
    }

    @OnClick(R.id.tb_go_top_root)
    void clickGoToTop(){
        // Expands the app bar with animation, which hides the go-top bar through the offset
        // listener.
        appBar.setExpanded(true,true);
    }
    /**
     * Unregisters from EventBus and releases the barrage controller. If the list was ever loaded,
     * it zeroes and clears the HTML_GAME badge, then unregisters the score receiver if one was
     * registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        barrageManager.release();

        if (gameList != null) {

            BadgeManager.BadgeType tmpType = BadgeManager.BadgeType.HTML_GAME;
            Set<BadgeManager.BadgeType> badgeTypes = new HashSet<>();
            badgeTypes.add(tmpType);
            BadgeManager.getInstance().setCount(tmpType, 0);
            BadgeManager.getInstance().clearTypes(badgeTypes);
        }
        if (gameScoreReceiver != null) {
            unregisterReceiver(gameScoreReceiver);
            gameScoreReceiver = null;
        }

    }

    /**
     * Also stores the presenter in recyclerAdapter, which the list adapter and callbacks use for
     * items and redraws.
     */
    @Override
    protected final RecyclerPageLoader createAdapter() {
        recyclerAdapter = new GameListPresenter(this, this);
        return recyclerAdapter;
    }

    /**
     * Loads "xdpPlan/gameListWithRank" 20 items at a time into LevelGamePlayed rows, picks the
     * current game, fills the rank panel from the same reply and submits pending scores when
     * loadIfEmpty runs.
     */
    final class GameListPresenter extends RecyclerPageLoader<LevelGamePlayed> {
        public GameListPresenter(Activity activity, RequestManager.HttpApi requestHost) {
            super(activity, requestHost);
            loadMode = 0;
            pageSize = 20;
        }

        @Override
        public final void initViews(ViewGroup viewGroup) {
            super.initViews(viewGroup);
        }

        @Override
        protected final RecyclerView.Adapter createAdapter() {
            return new GameListAdapter();
        }

        /**
         * Each JSON item becomes a LevelGamePlayed appended to items, with its id passed along.
         */
        @Override
        protected final void parseItem(JSONObject jsonObject, String id) {
            items.add(new LevelGamePlayed(GameFerrisWheelActivity.this, jsonObject, id));
        }

        @Override
        protected final String getUrl() {
            return "xdpPlan/gameListWithRank";
        }

        @Override
        protected final RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(getApplicationContext());
        }

        /**
         * The base class handles the page first; gameList then points at the same items list the
         * adapter counts. rank_index selects the current game, e.g. 2 marks the third game
         * selected and gives it to the barrage dialog. rank_data builds gameRank for the panel and
         * ranking list.
         */
        @Override
        protected final void onLoaded(Object o) {
            super.onLoaded(o);
            gameList = items;
            JSONObject jsonObject = (JSONObject) o;
            if (jsonObject.has("rank_index")) {
                rankIndex = jsonObject.optInt("rank_index");
                // While a PhotoFragment guide step is present, the first game is always chosen
                // regardless of the server's index.
                if (GuideManager.getGuideStep(GameFerrisWheelActivity.this, PhotoFragment.class) != null) {

                    rankIndex = 0;
                }

                if (gameList.size() > 0) {
                    LevelGamePlayed game = gameList.get(rankIndex);
                    game.selected = 1;
                    currentGame = game;
                    barrageDialog.playedGame = currentGame;
                    barrageDialog.reloadBarrage();
                }
            }
            if (jsonObject.has("rank_data")) {
                JSONObject rank = jsonObject.optJSONObject("rank_data");
                gameRank = new GameRank(GameFerrisWheelActivity.this, rank);

                // The panel is filled only when games were loaded; the ranking list below is
                // updated even when the list is empty.
                if (items.size() > 0) {
                    weekGrade.setText(gameRank.score + "");
                    historyGrade.setText(gameRank.maxscore + "");
                    if (gameRank.rank.trim().length() > 0) {
                        if (gameRank.rank.trim().endsWith("%")) {
                            weekRank.setText("超越了" + gameRank.rank);
                        } else {
                            weekRank.setText("No." + gameRank.rank);
                        }
                    } else {
                        weekRank.setText("未上榜");
                    }

                    tvLevelGameName.setText("称号");

                    switch (gameRank.levelTag) {
                        case ONE:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level1);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("小学");
                            tvLevelGameTag.setVisibility(View.VISIBLE);
                            break;
                        case TWO:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level2);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("初中");
                            tvLevelGameTag.setVisibility(View.VISIBLE);
                            break;
                        case THREE:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level3);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("高中");
                            tvLevelGameTag.setVisibility(View.VISIBLE);
                            break;
                        case FOUR:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level4);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("大学");
                            tvLevelGameTag.setVisibility(View.VISIBLE);
                            break;
                        case FIVE:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level5);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("硕士");
                            tvLevelGameTag.setVisibility(View.VISIBLE);
                            break;
                        case SIX:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level6);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("博士");
                            tvLevelGameTag.setVisibility(View.VISIBLE);
                            break;
                        case SEVEN:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level7);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("大师");
                            tvLevelGameTag.setVisibility(View.VISIBLE);
                            break;
                        case EIGHT:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level8);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("天才");
                            tvLevelGameTag.setVisibility(View.VISIBLE);
                            break;
                        case NINE:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level9);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("传说");
                            tvLevelGameTag.setVisibility(View.VISIBLE);
                            break;
                        case NONE:
                            gameTagImg.setVisibility(View.INVISIBLE);
                            tvLevelGameName.setText("荣誉称号");
                            tvNoLevelGameTag.setVisibility(View.VISIBLE);
                            tvLevelGameTag.setVisibility(View.GONE);
                            break;
                        default:
                            gameTagImg.setVisibility(View.INVISIBLE);
                            tvNoLevelGameTag.setVisibility(View.VISIBLE);
                            tvLevelGameName.setText("荣誉称号");
                            tvLevelGameTag.setVisibility(View.GONE);
                            break;

                    }
                }

                // The first rank reply creates the adapter and layout manager; later ones reuse
                // the adapter and only notify it.
                if (rankAdapter == null) {
                    rankAdapter = new GameRankAdapter(GameFerrisWheelActivity.this);
                    rankAdapter.items = gameRank.gameRankItemList;
                    rvRank.setLayoutManager(new LinearLayoutManager(GameFerrisWheelActivity.this));
                    rvRank.setAdapter(rankAdapter);
                } else {
                    rankAdapter.items = gameRank.gameRankItemList;
                    rankAdapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * After the base load, requests the week rank once if markUserGame asked for it, then
         * submits any pending score once the list exists.
         */
        @Override
        public final void loadIfEmpty() {
            super.loadIfEmpty();
            if (needsRankRefresh) {
                requestParams.put("name", currentGame.name);
                postHTTPData("xdpPlan/gameRankWeekList", requestParams,
                        null, true, true,
                        new RankCallback(GameFerrisWheelActivity.this));
                needsRankRefresh = false;
            }
            if (gameList != null && gameList.size() > 0) {
                submitPlayGame();
            }
        }

        /**
         * Hides the rank panel on error, and onLoadFinished shows it again with the list.
         */
        @Override
        protected final void onLoadError() {
            super.onLoadError();
            rankLayout.setVisibility(View.GONE);
        }

        @Override
        protected final void onLoadFinished() {
            super.onLoadFinished();
            networkErrorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            rankLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus calls onEventMainThread on the main thread, so the header can be refreshed
     * directly.
     */
    public void onEventMainThread(UpdateProfessionBadgeEvent event) {
        gameHeaderView.refreshDream();
    }

    /**
     * The keyboard layout watches size changes only while the activity is resumed; onPause turns
     * it off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        keyboardLayout.setSizeWatchEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        keyboardLayout.setSizeWatchEnabled(false);
    }

    /**
     * Inserts the picked emotion into the barrage input through barrageManager.
     */
    @Override
    public final void onEmotionPicked(PickEmotionNotifyEvent pickEmotionNotifyEvent) {
        barrageManager.insertEmoticon(pickEmotionNotifyEvent.getObject(), pickEmotionNotifyEvent.getActionType());
    }

    @Override
    public final void sendText(String text) {
        barrageText = text;
        barrageText = barrageText.trim();
        // Strip full-width spaces from both ends
        while (barrageText.startsWith("　")) {
            barrageText = barrageText.substring(1, barrageText.length()).trim();
        }
        while (barrageText.endsWith("　")) {
            barrageText = barrageText.substring(0, barrageText.length() - 1).trim();
        }
        if (barrageText.equals("")) {
            ToastUtils.INSTANCE.show("不允许发送空白内容噢！ (≖ ‿ ≖)✧");
        } else {
            Map<String, String> barrageParams = new HashMap<>();
            barrageParams.put("type", "game_rank");
            barrageParams.put("info_type", currentGame.id + "");
            barrageParams.put("content", barrageText);
            postHTTPData("xdpInfo/addUserBarrage", barrageParams, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object o) {

                    // Records the last '[' and the last ']'. For "hi[sm", left is 2 and right is
                    // 0, so the text is cut to "hi". For "[a]b", left is 0 and right is 2, so it
                    // is kept whole.
                    char[] msgChar = barrageText.toCharArray();
                    int leftIndex = 0;
                    int rightIndex = 0;
                    for (int i = 0; i < msgChar.length; i++) {
                        if (msgChar[i] == '[') {
                            leftIndex = i;
                        }
                        if (msgChar[i] == ']') {
                            rightIndex = i;
                        }
                    }
                    // Cut off a trailing '[' that has no closing ']'
                    if (leftIndex > rightIndex) {
                        barrageText = barrageText.substring(0, leftIndex);
                    }
                    // Shown locally as the user's own barrage; it then clears the input and hides
                    // the keyboard.
                    barrageDialog.barrageView.addSelfBarrage(barrageText);

                    chatEditText.setText("");
                    keyboardLayout.hideKeyboard();
                    // barrage_gold from the reply becomes the new cost check. The reply's gold is
                    // added to the stored total, e.g. -5 with 100 stored gives 95.
                    if (o instanceof JSONObject) {
                        JSONObject jobj = (JSONObject) o;
                        barrageGold = jobj.optInt("barrage_gold");
                        int userGold = jobj.optInt("gold") + UserManager.INSTANCE.getUser(GameFerrisWheelActivity.this).gold;
                        UserManager.INSTANCE.setGold(userGold, GameFerrisWheelActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Only text and emotion input are used for barrages, so these input callbacks do nothing.
     */
    @Override
    public final void sendEmoticon(String s, String s1, String s2, String s3, String s4, String s5) {}

    @Override
    public final void sendCustomEmoticon(CustomEmoticonEntity entity) {}

    @Override
    public final void sendVoice(String path, int duration) {}

    @Override
    public final void openAtMenu() {}

    @Override
    public final void sendSecretText(String text) {}

    @Override
    public final void sendRedPacket(String packetId, String content) {}

    /**
     * Binds each game row to a GameItemView and handles row taps. Rows are counted from
     * recyclerAdapter.items and bound from gameList, which is the same list once onLoaded has run.
     */
    final class GameListAdapter
            extends RecyclerView.Adapter {

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
            // Safe to cast only because onCreateViewHolder always returns a GameItemViewHolder
            // wrapping a GameItemView.
            GameItemView gameItemView = (GameItemView) ((GameItemViewHolder) v).itemView;
            gameItemView.setOnGameClickListener(new GameItemView.OnGameClickListener() {
                @Override
                public void onGameClick(LevelGamePlayed model, int rank) {
                    // Clicking the game that is already selected does nothing; another game (marked
                    // selected by GameItemView) gets its week rank, which reloads its barrages, and
                    // its pending score sent.
                    if (model != currentGame) {
                        // The old game loses its highlight before currentGame moves, so only one
                        // row shows as selected.
                        currentGame.selected = 0;
                        rankIndex = rank;
                        currentGame = model;
                        barrageDialog.playedGame = model;
                        recyclerAdapter.notifyDataChanged();
                        // Running barrages are reset so the old game's barrages stop before
                        // RankCallback reloads them for the new game.
                        if (barrageDialog.barrageView != null && barrageDialog.barrageView.isRunning()) {
                            barrageDialog.barrageView.reset();
                        }
                        requestParams.put("name", currentGame.name);
                        postHTTPData("xdpPlan/gameRankWeekList", requestParams, null, true, true,
                                new RankCallback(GameFerrisWheelActivity.this));
                        submitPlayGame();
                    }
                }
            });
            // The row index doubles as the rank passed back to the click listener and stored in
            // rankIndex.
            gameItemView.bindData(gameList.get(i), i);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            GameItemView view = new GameItemView(GameFerrisWheelActivity.this);
            return new GameItemViewHolder(view);
        }

        final class GameItemViewHolder extends RecyclerView.ViewHolder {
            GameItemViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public final int getItemCount() {
            // Counts the presenter's items, so the row count follows whatever the presenter has
            // loaded.
            return recyclerAdapter.items.size();
        }

        private GameListAdapter() {
        }
    }
}
