/*
 * Shows a test-mode list of H5 games, with a weekly rank panel and a scrolling barrage overlay for
 * the selected game. The inner GameListAdapter loads "xdpPlan/gameListWithRank", and onDataLoaded
 * stores the items in gameList. It then picks selectedGame from rank_index, fills the rank views
 * and starts loadBarrage. Tapping start launches the game with IsTest set; the "GameScore"
 * broadcast later stores gameScore and gameName, and refreshIfEmpty hands them to submitGameScore.
 * Test results arrive on the "GameTestData" broadcast and are shown in a dialog. The start, send,
 * load-more and game-click handlers all dereference selectedGame, so they rely on a load that
 * carried rank_index.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.test;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.main.level.game.GameLoadingActivity;
import com.ralrelio.xiaodupi.controller.main.level.game.view.GameItemView;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.profession.view.ProfessionAwardDialog;
import com.ralrelio.xiaodupi.model.level.GameRank;
import com.ralrelio.xiaodupi.model.level.GameRankItem;
import com.ralrelio.xiaodupi.model.level.LevelGamePlayed;
import com.ralrelio.xiaodupi.model.profession.Profession;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;
import com.ralrelio.xiaodupi.view.keyboard.EmoticonsSimpleKeyBoard;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsToolBarView;
import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;
import com.ralrelio.xiaodupi.view.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppListUtils;
import unnamed.ImageSizeUtil;
import unnamed.AutoDismissTipsDialog;
import unnamed.BadgeManager;
import unnamed.BaseHttpClient;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import de.greenrobot.event.EventBus;
import unnamed.GameRankAdapter;
import unnamed.RequestManager;
import unnamed.ListPageLoader;
import unnamed.ListViewUtils;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.TableActivity;
import unnamed.ToastUtils;
import unnamed.UserManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The layout listener detects the soft keyboard by height change, the keyboard bar listener
 * delivers typed barrage text, and the load-more listener pages older barrages into the overlay.
 */
public class GameListTestActivity extends TableActivity implements View.OnLayoutChangeListener, EmoticonsSimpleKeyBoard.OnKeyBoardBarViewListener, LevelBarrageView.LoadMoreListener {
    /**
     * gameScore and gameName hold a pending score from the game broadcast or from preferences
     * until submitGameScore posts it. barrageGold is the price of one barrage; it is 0 until a
     * send response sets it.
     */
    private int gameScore, barrageGold;
    private String userId, gameName, barrageText;
    private BroadcastReceiver testDataReceiver;
    private EditText chatEditText;
    private ImageButton sendButton;
    private InputMethodManager inputMethodManager;
    /**
     * Aliases the loader's items list once onDataLoaded runs; it is null before the first
     * successful load.
     */
    private ArrayList<LevelGamePlayed> gameList;
    /**
     * The game whose score is being submitted or whose award tips are refreshed in onStart; the
     * submit callbacks read it after the request returns.
     */
    private LevelGamePlayed playingGame;
    private boolean toastEnabled;
    /**
     * keyboardThreshold is one third of screenHeight; for example, a 1920 px screen gives 640 px,
     * the minimum root height change treated as the keyboard opening or closing.
     */
    private int screenHeight = 0;
    private int keyboardThreshold = 0;
    private boolean barrageShown = true;
    private int unreadCount = 0;
    GameRank rankData;
    /**
     * Set when markUserGame succeeds, and consumed and reset by refreshIfEmpty, which reloads the
     * weekly rank.
     */
    private boolean rankNeedsRefresh = false;
    GameRankAdapter rankAdapter;
    private BroadcastReceiver scoreReceiver = null;
    /**
     * List position of the selected game: -1 until the server sends rank_index, then updated by
     * onGameClick and used to scroll the list.
     */
    private int rankIndex = -1;
    LevelGamePlayed selectedGame;
    /**
     * Reused by every loadRankWeekList call; only the "name" key is overwritten, so the map
     * carries exactly one entry.
     */
    private Map<String, String> requestParams = new HashMap<>();
    @BindView(2131494833)
    RelativeLayout rlRoot;
    @BindView(2131494787)
    RelativeLayout rlKeyboardTop;
    @BindView(2131494096)
    EmoticonsSimpleKeyBoard kvBar;
    @BindView(2131495411)
    XDPTextView tvLevelGameTag;
    @BindView(2131495464)
    XDPTextView tvNoLevelGameTag;
    @BindView(2131494581)
    LinearLayout rankLayout;
    @BindView(2131494942)
    RecyclerView rvRank;
    @BindView(2131495232)
    SwitchButton toastSwitch;
    @BindView(2131494135)
    ImageView gameTagImg;
    @BindView(2131495814)
    XDPTextView weekGrade;
    @BindView(2131493660)
    XDPTextView historyGrade;
    @BindView(2131495815)
    XDPTextView weekRank;
    @BindView(2131493014)
    LevelBarrageView barrageView;
    @BindView(2131494517)
    EditText professionText;
    @BindView(2131494281)
    RelativeLayout meteorParent;
    @BindView(2131494175)
    LinearLayout llBarrage;
    @BindView(2131494393)
    ScaleButton offBarrage;

    /**
     * A locked game only gets an unlock dialog showing its level. For an unlocked game, a score
     * already cached under name plus userId is resubmitted instead of launching. Otherwise the zip
     * loader opens when downloadUrl is non-empty and the device is not MIPS, else the web page
     * opens when shareUrl is non-empty. Either launch passes the professionText content as
     * FinishCondition and IsTest true. Marking, tracking and receiver setup below run in every
     * case.
     */
    @OnClick(2131495114)
    void startGame() {
        if (!selectedGame.isLock) {
            // This key is the one submitGameScore's error callback writes and its success callback
            // removes, so a failed submit is retried on the next start tap.
            int tmpScore = (int) PreferenceUtils.get(getApplicationContext(), selectedGame.name + userId, 0);
            if (tmpScore > 0) {
                gameScore = tmpScore;
                gameName = selectedGame.name;
                submitGameScore();
            } else {
                if (!selectedGame.downloadUrl.equals("") && !ImageSizeUtil.isMipsDevice()) {
                    // Clearing isNew lowers the unread count that onDestroy sums to decide whether
                    // the game badge is cleared.
                    selectedGame.isNew = 0;
                    Intent intent = new Intent(this, GameLoadingActivity.class);
                    intent.putExtra("ZipUrl", selectedGame.downloadUrl);
                    intent.putExtra("ShareUrl", selectedGame.shareUrl);
                    intent.putExtra("H5GameName", selectedGame.name);
                    intent.putExtra("FinishCondition", professionText.getText().toString());
                    intent.putExtra("IsTest", true);
                    startActivity(intent);
                } else {
                    if (!selectedGame.shareUrl.equals("")) {
                        selectedGame.isNew = 0;
                        Intent intent = new Intent(this, LevelWebActivity.class);
                        intent.putExtra("WebUrl", selectedGame.shareUrl);
                        intent.putExtra("H5GameName", selectedGame.name);
                        intent.putExtra("IsFromGame", false);
                        intent.putExtra("FinishCondition", professionText.getText().toString());
                        intent.putExtra("IsTest", true);
                        startActivity(intent);
                    }
                }
            }
        } else {
            ChestSaveDialog dialog = new ChestSaveDialog(this, R.style.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(selectedGame.level + getString(R.string.level_deblocking));
        }
        // Runs for locked games too. The server mark only flags the rank for reloading; the reload
        // happens in refreshIfEmpty.
        HashMap<String, String> tempParam = new HashMap<>();
        tempParam.put("name", selectedGame.name);
        postHTTPData("xdpPlan/markUserGame", tempParam, null, false, false, new RequestManager.DataCallback() {
            @Override
            public void onData(Object result) {
                // 标记需要重新请求排行榜列表
                rankNeedsRefresh = true;
            }
        });

        //统计游戏跳转链接点击
        Map<String, String> param = new HashMap<>();
        // Only non-empty URLs are added. When the game has neither URL, the map stays empty and no
        // click event is tracked.
        if (selectedGame.shareUrl != null && selectedGame.shareUrl.length() != 0) {
            param.put("url", selectedGame.shareUrl);
        }
        if (selectedGame.downloadUrl != null && selectedGame.downloadUrl.length() != 0) {
            param.put("androidZipUrl", selectedGame.downloadUrl);
        }
        if (param.size() != 0) {
            IModuleShareAnalyticService analyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
            analyticService.trackEventWithParams("game_click_result", param);
        }

        // The receiver is created and registered on the first start tap only and kept until
        // onDestroy. It just stores the score; submission happens later through refreshIfEmpty.
        if (scoreReceiver == null) {
            scoreReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    gameScore = intent.getIntExtra("FerrisGameScore", 0);
                    gameName = intent.getStringExtra("FerrisGameName");
                }
            };
            // From API 33 the registration carries RECEIVER_NOT_EXPORTED, so only broadcasts from
            // this app reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(scoreReceiver, new IntentFilter("GameScore"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(scoreReceiver, new IntentFilter("GameScore"));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_game_test;
    }

    @Override
    protected ListPageLoader createAdapter() {
        // The activity is passed both as the host Activity and as the HttpApi the loader sends its
        // requests through.
        return new GameListAdapter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = UserManager.INSTANCE.getUser(this).userId;
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // The stored flag sets the switch's initial state, and the listener writes every change
        // straight back to the same "HasToast" key.
        toastEnabled = (boolean) PreferenceUtils.get(getApplicationContext(), "HasToast", false);
        toastSwitch.setChecked(toastEnabled);
        toastSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { // 实现监听
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.put(getApplicationContext(), "HasToast", isChecked);
            }
        });

        // The input row stays hidden until clickSendBarrage reveals it; onLayoutChange hides it
        // again when the keyboard closes.
        kvBar.inputLayout.setVisibility(View.GONE);
        kvBar.getEt_chat().setIsAtEnable(false);
        sendButton = kvBar.getBtn_send();
        chatEditText = kvBar.getEt_chat();
        kvBar.setBuilder(AppListUtils.buildAppList(this));
        kvBar.getEmoticonsToolBarView().setOnToolBarItemClickListener(new EmoticonsToolBarView.OnToolBarItemClickListener() {
            @Override
            public void onToolBarItemClick(int i) {
                kvBar.showEmoticonPage(i);
            }
        });
        kvBar.getEt_chat().setVisibility(View.GONE);
        kvBar.setOnKeyBoardBarViewListener(this);
        // The hint shows the price only when barrageGold is non-zero.
        if (barrageGold == 0)
            kvBar.getEt_chat().setHint("发送弹幕，15字以内");
        else
            kvBar.getEt_chat().setHint("发弹幕真的要花"+barrageGold+"肚皮糖!!!");
        // Typing is capped at 15 characters, the same limit the hint names.
        kvBar.getEt_chat().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15)
        });
        screenHeight = ScreenUtils.getScreenHeight((Context) this);
        keyboardThreshold = screenHeight / 3;
        rlRoot.addOnLayoutChangeListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The overlay uses four rows, each 80 dp high converted to pixels for this screen.
        barrageView.setBarrageRowNum(4);
        barrageView.setRowHeight(DensityUtil.dpToPx(this, 80));
        // barrageView calls onLoadMore with a search id when it needs older barrages.
        barrageView.loadMoreListener = this;
        //是否开启弹幕由用户上次的选择决定
        String userId = UserManager.INSTANCE.getUser(this).userId;
        // The key includes userId, so each account keeps its own on or off choice, defaulting to
        // shown; clickOffBarrage writes and loadBarrage rereads the same key.
        barrageShown = (boolean) PreferenceUtils.get(getApplicationContext(), "GameRankIsShowBarrage" + userId, true);
        if (barrageShown) {
            offBarrage.setBackgroundResource(R.drawable.barrage_btn_on);
            barrageView.setVisibility(View.VISIBLE);
            barrageView.running = true;
        } else {
            offBarrage.setBackgroundResource(R.drawable.barrage_btn_off);
            barrageView.setVisibility(View.INVISIBLE);
            barrageView.running = false;
        }

        // Returning true consumes the touch after hiding the keyboard; the keyboard's closing then
        // triggers the layout swap in onLayoutChange.
        rlKeyboardTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击键盘上方区域时收起软键盘
                inputMethodManager.hideSoftInputFromWindow(chatEditText.getWindowToken(), 0);
                return true;
            }
        });
        // Shows the test result string in a dialog. The receiver lives for the whole activity and
        // is unregistered in onDestroy.
        testDataReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String game_test_result = intent.getStringExtra("TestData");
                DialogUtils.showDialog(GameListTestActivity.this, "游戏结果", game_test_result, null);
            }
        };
        registerReceiver(testDataReceiver, new IntentFilter("GameTestData"));
    }

    /**
     * A game name stored under NeedRefreshGameList marks a finished game. Its showAwardTips takes
     * AllowAwardState, the list is redrawn and the marker is removed. If gameList is still null,
     * as before the first load, the marker stays for a later onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        String tmpStr;
        tmpStr = PreferenceUtils.get(getApplicationContext(), "NeedRefreshGameList", "");
        int allow_award_state = (int) PreferenceUtils.get(getApplicationContext(), "AllowAwardState", 0);
        if (tmpStr.length() > 0) {
            if (gameList != null) {
                for (int i = 0; i < gameList.size(); i++) {
                    if (gameList.get(i).name.equals(tmpStr)) {
                        playingGame = gameList.get(i);
                        playingGame.showAwardTips = allow_award_state;
                        tableAdapter.notifyAdapter();
                        PreferenceUtils.remove(getApplicationContext(), "NeedRefreshGameList");
                        // Clearing tmpStr after the match keeps the rest of the loop from matching
                        // again.
                        tmpStr = "";
                    }
                }
            }
        }
    }

    @OnClick(2131494997)
    void clickSendBarrage() {
        // Sending needs rank data that allows barrages and a user balance of at least barrageGold;
        // with barrageGold at 0 any balance passes.
        if (rankData != null && rankData.isBarrage) {
            if (UserManager.INSTANCE.getUser(this).gold >= barrageGold) {
                kvBar.inputLayout.setVisibility(View.VISIBLE);
                kvBar.getEt_chat().setVisibility(View.VISIBLE);
                kvBar.getEt_chat().setFocusable(true);
                kvBar.getEt_chat().setFocusableInTouchMode(true);
                kvBar.getEt_chat().requestFocus();
                // Showing the soft input shrinks the root layout, which onLayoutChange reads as
                // the keyboard opening and swaps in the keyboard bar.
                inputMethodManager.showSoftInput(kvBar.getEt_chat(), 0);
            } else {
                AutoDismissTipsDialog dialog = new AutoDismissTipsDialog(this);
                dialog.show();
                dialog.setEmojiMessage(R.drawable.dialog_emoji_cry, getString(R.string.dialog_no_pay_toshow));
            }
        } else {
            ToastUtils.INSTANCE.show(getResources().getString(R.string.toast_send_barrage));
        }
    }

    /**
     * Toggles the overlay and persists the choice under the per-user key read in onCreate and
     * loadBarrage. Setting running to false with the view hidden stops the overlay until it is
     * turned back on.
     */
    @OnClick(2131494393)
    void clickOffBarrage() {
        String userId = UserManager.INSTANCE.getUser(this).userId;
        if (barrageShown) {
            ChestSaveDialog dialog = new ChestSaveDialog(this, R.style.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(getString(R.string.dialog_barrage_stoped));
            barrageShown = false;
            offBarrage.setBackgroundResource(R.drawable.barrage_btn_off);
            barrageView.setVisibility(View.INVISIBLE);
            barrageView.running = false;
            PreferenceUtils.put(getApplicationContext(), "GameRankIsShowBarrage" + userId, false);
        } else {
            ChestSaveDialog dialog = new ChestSaveDialog(this, R.style.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(getString(R.string.barrage_started));
            barrageShown = true;
            offBarrage.setBackgroundResource(R.drawable.barrage_btn_on);
            barrageView.setVisibility(View.VISIBLE);
            barrageView.running = true;
            PreferenceUtils.put(getApplicationContext(), "GameRankIsShowBarrage" + userId, true);
        }
        // The switch event is tracked after either branch.
        IModuleShareAnalyticService analyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
        analyticService.trackEvent("switch_barrage_click");
    }

    @Override
    public void sendBarrage(final String barrage) {
        barrageText = barrage;
        barrageText = barrageText.trim();
        while (barrageText.startsWith("\u3000")) {  //开始有空格的情况
            barrageText = barrageText.substring(1, barrageText.length()).trim();
        }
        while (barrageText.endsWith("\u3000")) {  //结尾有空格的情况
            barrageText = barrageText.substring(0, barrageText.length() - 1).trim();
        }
        // Text that is blank after trimming only triggers a toast, and no request is sent.
        if (barrageText.equals("")) {
            ToastUtils.INSTANCE.show("不允许发送空白内容噢！ (≖ ‿ ≖)✧");
        } else {
            Map<String, Object> tempParams = new HashMap<>();
            tempParams.put("type", "game_rank");
            // The selected game's id scopes the barrage to that game's rank, matching loadBarrage
            // and onLoadMore.
            tempParams.put("info_type", selectedGame.id);
            tempParams.put("content", barrageText);
            postHTTPData("xdpInfo/addUserBarrage", tempParams, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object result) {
                    // The text appears locally only after the server accepts it; on failure no
                    // callback here runs, and the input keeps its text.
                    int left = 0, right = 0;
                    //去掉末尾未闭合的表情标记
                    char resChars[] = barrageText.toCharArray();
                    // left and right end as the last positions of '[' and ']'. When the last '['
                    // comes after the last ']', everything from it on is cut; for example,
                    // "hi[smi" gives left 2, right 0, and leaves "hi".
                    for (int ii = 0; ii < resChars.length; ii++) {
                        if (resChars[ii] == '[')
                            left = ii;
                        if (resChars[ii] == ']')
                            right = ii;
                    }
                    if (left > right)
                        barrageText = barrageText.substring(0, left);
                    barrageView.addSelfBarrage(barrageText);
                    kvBar.getEt_chat().setText("");
                    kvBar.reset();
                    // 解析弹幕价格
                    if (result instanceof JSONObject) {
                        JSONObject tempObj = (JSONObject) result;
                        // The response updates the price shown by later sends, and its gold value
                        // is added to the user's cached gold before it is saved back.
                        barrageGold = tempObj.optInt("barrage_gold");
                        int tempGold = tempObj.optInt("gold");
                        int gold = tempGold + UserManager.INSTANCE.getUser(GameListTestActivity.this).gold;
                        UserManager.INSTANCE.setGold(gold, GameListTestActivity.this);
                    }
                }
            });
        }
    }

    /**
     * A drop of the root's bottom by more than keyboardThreshold means the keyboard opened; a rise
     * by as much means it closed. For example, with a threshold of 640 and bottom going from 1920
     * to 1000, the difference of 920 counts as opening. Zero bottoms, such as the first layout
     * pass, are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            // 替换布局
            rlKeyboardTop.setVisibility(View.VISIBLE);
            // While the keyboard is up, the barrage controls are hidden and the keyboard bar takes
            // their place.
            llBarrage.setVisibility(View.INVISIBLE);
            kvBar.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            rlKeyboardTop.setVisibility(View.INVISIBLE);
            llBarrage.setVisibility(View.VISIBLE);
            // Closing the keyboard hides the input row again, so it reappears only through
            // clickSendBarrage.
            kvBar.inputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * barrageView supplies searchId as the paging cursor. Each page asks for 20 barrages of the
     * selected game, and the raw result is appended to the overlay.
     */
    @Override
    public void onLoadMore(String searchId) {
        Map<String, Object> tempParams = new HashMap<>();
        tempParams.put("type", "game_rank");
        tempParams.put("info_type", selectedGame.id);
        tempParams.put("search_id", searchId);
        tempParams.put("limit", 20);
        postHTTPData("xdpInfo/getNewUserBarrage", tempParams, JSONObject.class, false, false, new RequestManager.DataCallback() {
            @Override
            public void onData(Object result) {
                barrageView.addMoreData(result);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // After unregistering, the method sums isNew over unlocked games only. The HTML_GAME badge
        // count is zeroed and the badge cleared only when that sum is 0, so a lingering new game
        // keeps the badge.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (gameList != null) {
            unreadCount = 0;
            for (int i = 0; i < gameList.size(); i++) {
                LevelGamePlayed tmp = gameList.get(i);
                if (!tmp.isLock)
                    unreadCount += tmp.isNew;
            }
            if (unreadCount == 0) {
                Set<BadgeManager.BadgeType> badge = new HashSet<>();
                badge.add(BadgeManager.BadgeType.HTML_GAME);
                BadgeManager.load();
                BadgeManager.setCount(BadgeManager.BadgeType.HTML_GAME, 0);
                BadgeManager.load();
                BadgeManager.clear(badge);
            }
        }
        // Each receiver is unregistered only if it was registered, and nulled afterwards;
        // scoreReceiver exists only after a start tap.
        if (scoreReceiver != null) {
            unregisterReceiver(scoreReceiver);
            scoreReceiver = null;
        }
        if (testDataReceiver != null) {
            unregisterReceiver(testDataReceiver);
            testDataReceiver = null;
        }
    }

    /**
     * Fetches the weekly rank of selectedGame and refills rankData.gameRankItemList in place.
     * onDataLoaded gave the adapter that same list, so notifyDataSetChanged is enough. A missing
     * or empty list leaves the old rows. rankData and rankAdapter must already exist, which
     * onDataLoaded ensures.
     */
    private void loadRankWeekList() {
        requestParams.put("name", selectedGame.name);
        postHTTPData("xdpPlan/gameRankWeekList", requestParams, null, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object result) {
                JSONObject element;
                JSONObject robject = (JSONObject) result;
                JSONArray rankArray = robject.optJSONArray("list");
                if (rankArray != null) {
                    if (rankArray.length() > 0) {
                        rankData.gameRankItemList.clear();
                        for (int i = 0; i < rankArray.length(); i++) {
                            element = rankArray.optJSONObject(i);
                            rankData.gameRankItemList.add(new GameRankItem(GameListTestActivity.this, element));
                        }
                        rankAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Reapplies the per-user overlay choice, then requests the newest 20 barrages of selectedGame
     * and passes the whole result to barrageView.setData. It runs on each game selection, so the
     * overlay always follows the selected game.
     */
    private void loadBarrage() {
        String userId = UserManager.INSTANCE.getUser(this).userId;
        barrageShown = (boolean) PreferenceUtils.get(getApplicationContext(), "GameRankIsShowBarrage" + userId, true);
        if (barrageShown) {
            offBarrage.setBackgroundResource(R.drawable.barrage_btn_on);
            barrageView.setVisibility(View.VISIBLE);
            barrageView.running = true;
        } else {
            offBarrage.setBackgroundResource(R.drawable.barrage_btn_off);
            barrageView.setVisibility(View.INVISIBLE);
            barrageView.running = false;
        }
        Map<String, Object> tempParams = new HashMap<>();
        tempParams.put("type", "game_rank");
        tempParams.put("info_type", selectedGame.id);
        tempParams.put("limit", 20);
        postHTTPData("xdpInfo/getNewUserBarrage", tempParams, JSONObject.class, false, false, new RequestManager.DataCallback() {
            @Override
            public void onData(Object result) {
                JSONObject temp = (JSONObject) result;
                String tempObject = temp.optString("content");
                String[] array = tempObject.split(";");
                barrageView.setData(result);
            }
        });
    }

    /**
     * Finds the first game named gameName in gameList and posts the score only when it is above 0.
     * On success the award dialog shows, the cached score and award tip are cleared, gameScore and
     * gameName reset, and a RewardPalyGame LevelEvent is posted. On error the score is cached for
     * the next start tap and the award tip turns on. gameList must be non-null.
     */
    private void submitGameScore() {
        for (int i = 0; i < gameList.size(); i++) {
            if (gameList.get(i).name.equals(gameName)) {
                playingGame = gameList.get(i);
                if (gameScore > 0) {
                    Map<String, Object> tempParam = new HashMap<>();
                    tempParam.put("score", gameScore);
                    tempParam.put("name", gameName);
                    postHTTPData("xdpPlan/playGame", tempParam, null, true, true, new RequestManager.DataCallback() {
                        @Override
                        public void onData(Object result) {
                            Profession profession = new Profession(GameListTestActivity.this, (JSONObject) result);
                            ProfessionAwardDialog dialog = new ProfessionAwardDialog(GameListTestActivity.this);
                            dialog.show();
                            dialog.showAwards(profession);
                            // Removing the cached key means the next start tap launches the game
                            // again instead of resubmitting.
                            PreferenceUtils.remove(getApplicationContext(), playingGame.name + userId);
                            playingGame.showAwardTips = 0;
                            tableAdapter.notifyAdapter();
                            PreferenceUtils.put(getApplicationContext(), "AlreadyShow", false);
                            gameScore = 0;
                            gameName = "";
                            // 发送游戏奖励事件
                            LevelEvent levelEvent = new LevelEvent("RewardPalyGame");
                            EventBus.getDefault().post(levelEvent);
                        }
                    }, new RequestManager.ErrorCallback() {
                        @Override
                        public void onError(BaseHttpClient.RequestError error) {
                            // The score is saved under name plus userId, the key startGame checks
                            // before launching.
                            PreferenceUtils.put(getApplicationContext(), playingGame.name + userId, gameScore);
                            playingGame.showAwardTips = 1;
                            tableAdapter.notifyAdapter();
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Pull-to-refresh is disabled. Pages hold 20 items, cached results are used, and loadMode is
     * 0. This class also receives item clicks through onGameClick.
     */
    final class GameListAdapter extends ListPageLoader<LevelGamePlayed> implements GameItemView.OnGameClickListener {

        public GameListAdapter(Activity activity, RequestManager.HttpApi httpApi) {
            super(activity, httpApi, PullToRefreshBase.Mode.DISABLED);
            pageSize = 20;
            useCache = true;
            loadMode = 0;
        }

        @Override
        public LoadMoreView createFooterView(Context context) {
            LoadMoreView loadMoreView = new LoadMoreView(GameListTestActivity.this);
            loadMoreView.setLoadTextSize(9);
            return loadMoreView;
        }

        @Override
        public void initViews(ViewGroup contentView) {
            super.initViews(contentView);
            // addEmptyHeader(0) adds an empty list header before the title image is set on
            // bottomImage.
            addEmptyHeader(0);
            bottomImage.setImageResource(R.drawable.game_title);
        }

        /**
         * Besides the base behavior, this hook reloads the weekly rank once after a markUserGame
         * success and submits any pending game score, but only once gameList holds at least one
         * game.
         */
        @Override
        public void refreshIfEmpty() {
            super.refreshIfEmpty();
            if (rankNeedsRefresh) {
                loadRankWeekList();
                rankNeedsRefresh = false;
            }
            if (gameList != null && gameList.size() > 0) {
                submitGameScore();
            }
        }

        @Override
        protected void onLoadError() {
            super.onLoadError();
            // On a load error the rank panel is hidden; onLoadFinished shows it again.
            rankLayout.setVisibility(View.GONE);
        }

        @Override
        protected void onLoadFinished() {
            super.onLoadFinished();
            // A finished load hides the network error view and shows the list and rank panel
            // together.
            networkErrorView.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            rankLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected ItemAdapter createAdapter() {
            return new GameItemAdapter();
        }

        @Override
        protected String getUrl() {
            return "xdpPlan/gameListWithRank";
        }

        /**
         * Each JSON item becomes one LevelGamePlayed, tagged with the request id of the page it
         * came from.
         */
        @Override
        protected void parseItem(JSONObject object, String requestId) {
            items.add(new LevelGamePlayed(GameListTestActivity.this, object, requestId));
        }

        @Override
        protected void onDataLoaded(Object result) {
            // gameList shares the loader's items list, so later pages and the adapter see the same
            // objects.
            gameList = items;
            JSONObject rank_data;
            JSONObject response = (JSONObject) result;
            // rank_index gives the position of the game to preselect. Its selected flag is set to
            // 1, and the barrage for it is loaded only when this key is present.
            if (response.has("rank_index")) {
                rankIndex = response.optInt("rank_index");
                if (gameList.size() > 0) {
                    LevelGamePlayed tmp = gameList.get(rankIndex);
                    tmp.selected = 1;
                    selectedGame = tmp;
                }
                loadBarrage();
            }
            // Rank fields are shown only when at least one game loaded. A rank ending in "%" shows
            // as a percentile, any other non-blank value as "No." plus the rank, and a blank one
            // as unranked; for example, "15%" gives the percentile form and "3" gives "No.3".
            if (response.has("rank_data")) {
                rank_data = response.optJSONObject("rank_data");
                rankData = new GameRank(GameListTestActivity.this, rank_data);
                kvBar.emotionEnabled = rankData.isBarrageEmotion;
                if (items.size() > 0) {
                    GameRank currentRank = rankData;
                    weekGrade.setText("" + currentRank.score);
                    historyGrade.setText("" + currentRank.maxscore);
                    if (currentRank.rank.trim().length() > 0) {
                        if (currentRank.rank.trim().endsWith("%"))
                            weekRank.setText("超越了" + currentRank.rank);
                        else
                            weekRank.setText("No." + currentRank.rank);
                    } else
                        weekRank.setText("未上榜");
                    // Level tags ONE through NINE each pick the matching game_tag_level1 to 9
                    // drawable and title text and hide the no-title label. NONE and any other
                    // value hide the image and show the default title text.
                    switch (currentRank.levelTag) {
                        case ONE:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level1);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("称号:小学");
                            break;
                        case TWO:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level2);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("称号:初中");
                            break;
                        case THREE:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level3);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("称号:高中");
                            break;
                        case FOUR:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level4);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("称号:大学");
                            break;
                        case FIVE:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level5);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("称号:硕士");
                            break;
                        case SIX:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level6);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("称号:博士");
                            break;
                        case SEVEN:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level7);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("称号:大师");
                            break;
                        case EIGHT:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level8);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("称号:天才");
                            break;
                        case NINE:
                            gameTagImg.setBackgroundResource(R.drawable.game_tag_level9);
                            gameTagImg.setVisibility(View.VISIBLE);
                            tvNoLevelGameTag.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("称号:传说");
                            break;
                        case NONE:
                            gameTagImg.setVisibility(View.INVISIBLE);
                            tvLevelGameTag.setText("荣誉称号");
                            tvNoLevelGameTag.setVisibility(View.VISIBLE);
                            break;
                        default:
                            gameTagImg.setVisibility(View.INVISIBLE);
                            tvNoLevelGameTag.setVisibility(View.VISIBLE);
                            tvLevelGameTag.setText("荣誉称号");
                            break;
                    }
                }
                // The rank adapter and layout manager are set up once. Later loads just point the
                // adapter at the new rank list and refresh it.
                if (rankAdapter == null) {
                    rankAdapter = new GameRankAdapter(GameListTestActivity.this);
                    rankAdapter.items = rankData.gameRankItemList;
                    rvRank.setLayoutManager(new LinearLayoutManager(GameListTestActivity.this));
                    rvRank.setAdapter(rankAdapter);
                } else {
                    rankAdapter.items = rankData.gameRankItemList;
                    rankAdapter.notifyDataSetChanged();
                }
                // 列表加载完后滚动到选中的游戏
                pullListView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posting waits until the list has laid out its rows before scrolling to
                        // the selected game's position.
                        ListViewUtils.scrollListViewToPosition(pullListView, rankIndex);
                    }
                });

            }
        }

        /**
         * A tap on the already selected game does nothing. Otherwise the old game is unselected
         * and the new one becomes selectedGame, the list is redrawn, and the barrage and weekly
         * rank reload for it.
         */
        @Override
        public void onGameClick(LevelGamePlayed playItem, int index) {
            if (playItem != selectedGame) {
                selectedGame.selected = 0;
                rankIndex = index;
                selectedGame = playItem;
                tableAdapter.notifyAdapter();
                loadBarrage();
                loadRankWeekList();
            }
        }

        /**
         * Serves the outer loader's items in order, one GameItemView per position.
         */
        final class GameItemAdapter extends ListPageLoader<LevelGamePlayed>.ItemAdapter {

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public long getItemId(int position) {
                // Ids are plain positions, so they change when items shift.
                return position;
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LevelGamePlayed item = items.get(position);
                // A recycled convertView is reused as a GameItemView, and a new one is created
                // only when none is passed in.
                GameItemView gameItemView = (GameItemView) convertView;
                if (gameItemView == null) {
                    gameItemView = new GameItemView(GameListTestActivity.this);
                }
                gameItemView.setOnGameClickListener((GameItemView.OnGameClickListener) GameListTestActivity.this.createAdapter());
                gameItemView.bindData(item, position);
                return gameItemView;
            }
        }

    }

}
