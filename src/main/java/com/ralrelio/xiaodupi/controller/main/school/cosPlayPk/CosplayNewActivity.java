/*
 * Hosts a timed dress-up contest screen: a single TodayCosplayFragment fills the content area, and
 * a CosplayHeaderView holds the shared state (theme, selected player, rate award, timers) that
 * every method here reads and writes. onCreate starts the chain loadCurrentContest →
 * loadContestDetail, and the contest theme must be stored before either detail request is sent,
 * because both requests read its id. Rating a player sends a score, writes the updated player back
 * into the singleton player list, and slides the girl view out and back in while the next player
 * is requested. Countdown callbacks from the header's TimerTextView keep the stamina figures in
 * rateAward current, and EventBus events refresh the selection, hide the join button or open the
 * guide overlay.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.support.v4.app.FragmentManager;
import unnamed.BaseHttpClient;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.guide.GuideActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayItemContentView;
import com.ralrelio.xiaodupi.model.cosPlay.Cosplay;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayGame;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayTheme;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.cosPlay.RateAward;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;
import com.ralrelio.xiaodupi.model.event.UpdateCosplay;
import com.ralrelio.xiaodupi.model.event.UpdateJoinBtn;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

import unnamed.R;
import unnamed.AutoDismissTipsDialog;
import unnamed.AwardDialogs;
import unnamed.ClickThrottle;
import unnamed.DateFormatter;
import unnamed.RequestManager;
import de.greenrobot.event.EventBus;
import unnamed.HealthPointManager;
import unnamed.ImageSizeUtil;
import unnamed.PreferenceUtils;
import unnamed.ProfileNavigator;
import unnamed.UserManager;

public class CosplayNewActivity extends BaseActivity implements View.OnClickListener, TimerTextView.OnTimeReduceListener {
    /**
     * Shared state holder for the contest, passed to the fragment at construction; most methods
     * here read or mutate its fields rather than keeping their own.
     */
    CosplayHeaderView headerView;
    /**
     * Channel id of the player picked by loadContestDetail; playGirlSwitchAnimation does nothing
     * while this is empty, so no slide runs before the first detail request.
     */
    private String channelId;
    @BindView(2131494124)
    ScaleButton btnBack;
    @BindView(2131493387)
    RelativeLayout dataErrorView;
    /**
     * Fragment currently shown in the content area; the join button casts it to
     * BaseCosplayFragment to read its tab flag.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    @BindView(2131493533)
    FrameLayout flNoData;
    @BindView(2131494085)
    RelativeLayout joinCosplayBottomLayout;
    @BindView(2131494086)
    ScaleButton joinCosplayBtn;
    @BindView(2131494354)
    NetworkErrorView networkErrorView;
    TodayCosplayFragment todayFragment;
    /**
     * Tag under which the fragment is added to the container in onCreate.
     */
    private String fragmentTag = "TodayCosplay";

    public CosplayNewActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored; the fragment is always rebuilt below with the current
        // header view.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }

        this.setContentView(R.layout.activity_new_cosplay);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets the onEvent and onEventMainThread handlers below receive events; it is
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        this.btnBack.setBackgroundResource(R.drawable.common_icon_fanhui);
        this.btnBack.setMusicEnable(false);
        this.headerView = new CosplayHeaderView(this);
        this.headerView.setOnClickListener(this);
        this.headerView.setClickable(true);
        this.joinCosplayBtn.setOnClickListener(this);
        this.fragmentManager = this.getSupportFragmentManager();
        // The fragment receives the same header instance, so header fields set here and in
        // callbacks are visible to it.
        this.todayFragment = new TodayCosplayFragment(this.headerView);
        // Start on the "all players" tab: header button selected and fragment flag set, matching
        // the all_cosplay_btn branch of onClick.
        this.headerView.todayCosplayBtn.setSelected(true);
        this.todayFragment.isTodayTab = true;
        if (this.currentFragment != null) {
            this.fragmentManager.beginTransaction().hide(this.currentFragment).add(R.id.cosplay_layout, this.todayFragment, this.fragmentTag).commit();
        } else {
            this.fragmentManager.beginTransaction().add(R.id.cosplay_layout, this.todayFragment, this.fragmentTag).commit();
        }

        this.currentFragment = this.todayFragment;
        this.loadCurrentContest();
        // Records the time this screen was opened, keyed per user id, in preferences.
        PreferenceUtils.put(this.getApplicationContext(), "LastClickPk" + UserManager.INSTANCE.getUserId(this), Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * Requests the player that follows the selected one (type "after") in the current contest,
     * using the friend list when the fragment is on the friend tab; the callback receives the girl
     * view that slid out.
     */
    void loadNextPlayer(GirlView view) {
        Map requestMap = new HashMap();
        // Reads selectedPlayer and the fragment's theme, so this must only run after
        // loadCurrentContest has set both.
        requestMap.put("channel_id", this.headerView.selectedPlayer.id);
        requestMap.put("contest_id", this.todayFragment.theme.id);
        requestMap.put("type", "after");
        if (this.todayFragment.isTodayTab) {
            requestMap.put("list_type", "all");
        } else {
            requestMap.put("list_type", "friend");
        }

        this.postHTTPData("xdpContest/getNearContestDetailInfo", requestMap, JSONObject.class, true, true, new CosplayNextPlayerCallback(this, view));
    }

    /**
     * Picks the first player in today's list whom the user has not scored yet and who is not the
     * user, then requests that player's contest detail.
     */
    void loadContestDetail() {
        this.headerView.currentUser = UserManager.INSTANCE.getUser(this);
        boolean isTodayTab = this.todayFragment.isTodayTab;
        ArrayList<Player> playerList = CosplayGame.getInstance().getTodayPlayers();

        // If every player is already scored or is the user, playerIndex keeps whatever value it
        // had; the loop only stops at the first match. Example: scores [80, 0, 0] with player 1
        // not the user gives index 1.
        for (int i = 0; i < playerList.size(); ++i) {
            if (playerList.get(i).mineScore <= 0 && !playerList.get(i).uid.equals(this.headerView.currentUser.userId)) {
                this.todayFragment.playerIndex = i;
                break;
            }
        }

        // An empty list sends no detail request and only asks the fragment to refresh its
        // load-more state.
        if (playerList.size() <= 0) {
            this.todayFragment.updateLoadMoreState();
        } else {
            this.headerView.selectedPlayer = playerList.get(this.todayFragment.playerIndex);
            Map requestMap = new HashMap();
            // Falls back to the user id passed in the launching intent when no player could be
            // selected.
            if (this.headerView.selectedPlayer != null) {
                this.channelId = this.headerView.selectedPlayer.id;
            } else {
                this.channelId = this.getIntent().getStringExtra("PkRateUserId");
            }

            // Both the channel and the theme id go into the request, so headerView.theme must
            // already be set by loadCurrentContest.
            requestMap.put("channel_id", this.channelId);
            requestMap.put("contest_id", this.headerView.theme.id);
            this.postHTTPData("xdpContest/getContestDetailInfo", requestMap, JSONObject.class, true, true, new CosplayContestDetailCallback(this));
        }
    }

    /**
     * Writes the header's selected player back into the singleton list for the active tab so the
     * list shows the new score; out-of-range indexes skip the write instead of throwing.
     */
    void syncSelectedPlayer() {
        if (this.todayFragment.isTodayTab) {
            if (this.todayFragment.playerIndex >= 0 && this.todayFragment.playerIndex < CosplayGame.getInstance().getTodayPlayers().size()) {
                CosplayGame.getInstance().getTodayPlayers().set(this.todayFragment.playerIndex, this.headerView.selectedPlayer);
            }
        } else if (this.todayFragment.playerIndex >= 0 && this.todayFragment.playerIndex < CosplayGame.getInstance().getFriendPlayers().size()) {
            CosplayGame.getInstance().getFriendPlayers().set(this.todayFragment.playerIndex, this.headerView.selectedPlayer);
        }

        // If getPosition reports the -1 passed here, the UpdateCosplay handler in this class stops
        // after the rate-award check and does not reselect a player.
        EventBus.getDefault().post(new UpdateCosplay(-1, null));
    }

    /**
     * Loads the running contest: rate-award figures first, then a claimable reward from a past
     * contest if present, then the theme; on success it chains into loadContestDetail, on failure
     * it shows a retryable network error.
     */
    private void loadCurrentContest() {
        this.postHTTPData("xdpContest/getCurrentContest", null, null, true, true, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                if (data instanceof JSONObject) {
                    JSONObject dataObj = (JSONObject)data;
                    // The rate award is parsed before the theme because updateRateInfo only needs
                    // it, and the stamina countdown starts even when no contest is running.
                    CosplayNewActivity.this.headerView.rateAward = new RateAward(CosplayNewActivity.this, dataObj.optJSONObject("rate_award"));
                    CosplayNewActivity.this.updateRateInfo();
                    // A reward dialog appears only when award_info is a JSON object; any other
                    // value or absence skips it.
                    Object obj = dataObj.opt("award_info");
                    if (obj instanceof JSONObject) {
                        JSONObject awardObj = (JSONObject)obj;
                        final String awardId = awardObj.optString("id");
                        final String rank = awardObj.optString("rank");
                        final BaseTipsDialog dialog = new BaseTipsDialog(CosplayNewActivity.this, R.style.DialogTheme);
                        dialog.show();
                        // A rank ending in "%" is treated as a percentile and uses the "beat X% of
                        // players" text; otherwise the rank is shown as a placement number.
                        if (rank.endsWith("%")) {
                            dialog.setEmojiMessage(R.drawable.dialog_emoji_finish, "恭喜你上期搭配超赞，\n超过了" + rank + "的参赛者！");
                        } else {
                            dialog.setEmojiMessage(R.drawable.dialog_emoji_finish, "恭喜小主上期比赛美的要死\n获得" + rank + "名!");
                        }

                        // Single button whose click comes back as "rightButton", which is the only
                        // value the listener acts on.
                        dialog.setButtons(1, "", "领取奖励");
                        dialog.listener = new BaseTipsDialog.ButtonClickListener() {
                            @Override
                            public final void onButtonClick(String clickButton) {
                                // Claims the reward by the award id captured from award_info and
                                // shows the returned reward in AwardDialogs.
                                if (clickButton.equals("rightButton")) {
                                    HashMap requestMap = new HashMap();
                                    requestMap.put("channel_id", awardId);
                                    CosplayNewActivity.this.postHTTPData("xdpContest/receiveContestAward", requestMap, JSONObject.class, true, false, new RequestManager.DataCallback() {
                                        @Override
                                        public final void onData(Object data) {
                                            JSONObject resultDict = (JSONObject)data;
                                            AwardDialogs.showAwardDialog(CosplayNewActivity.this, resultDict, -100, false);
                                        }
                                    });
                                }

                            }
                        };
                    }

                    CosplayNewActivity.this.headerView.theme = new CosplayTheme(dataObj);
                    // no_contest == 1 means no contest is running: the no-data area shows the
                    // data-error view and hides the network-error view.
                    CosplayNewActivity.this.headerView.theme.noContest = dataObj.optInt("no_contest") == 1;
                    if (CosplayNewActivity.this.headerView.theme.noContest) {
                        CosplayNewActivity.this.flNoData.setVisibility(View.VISIBLE);
                        CosplayNewActivity.this.dataErrorView.setVisibility(View.VISIBLE);
                        CosplayNewActivity.this.networkErrorView.setVisibility(View.GONE);
                    } else {
                        // Contest running: build the cosplay data, show the theme summary and
                        // start the dress-up countdown from the theme end time.
                        CosplayNewActivity.this.flNoData.setVisibility(View.GONE);
                        CosplayNewActivity.this.headerView.cosplay = new Cosplay(CosplayNewActivity.this, dataObj);
                        if (CosplayNewActivity.this.headerView.theme != null) {
                            CosplayNewActivity.this.headerView.themeNameTV.setText(CosplayNewActivity.this.headerView.theme.summary);
                            CosplayNewActivity.this.startThemeCountdown(CosplayNewActivity.this.headerView.theme.endTime);
                        }

                        // Users already entered (isSelfIn) get no join button; the same button is
                        // instead routed to the rate screen in onClick.
                        if (CosplayNewActivity.this.headerView.cosplay.isSelfIn) {
                            CosplayNewActivity.this.joinCosplayBtn.setVisibility(View.GONE);
                            CosplayNewActivity.this.joinCosplayBottomLayout.setVisibility(View.GONE);
                        } else {
                            CosplayNewActivity.this.joinCosplayBtn.setVisibility(View.VISIBLE);
                            CosplayNewActivity.this.joinCosplayBottomLayout.setVisibility(View.VISIBLE);
                        }

                        // The fragment needs theme and cosplay before setupList; loadContestDetail
                        // runs last because it reads the theme id.
                        CosplayNewActivity.this.todayFragment.theme = CosplayNewActivity.this.headerView.theme;
                        CosplayNewActivity.this.todayFragment.cosplay = CosplayNewActivity.this.headerView.cosplay;
                        CosplayNewActivity.this.todayFragment.setupList();
                        CosplayNewActivity.this.loadContestDetail();
                    }

                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError error) {
                // Network failure shows the no-data area with the network-error view; tapping it
                // repeats the whole load.
                CosplayNewActivity.this.flNoData.setVisibility(View.VISIBLE);
                CosplayNewActivity.this.dataErrorView.setVisibility(View.GONE);
                CosplayNewActivity.this.networkErrorView.setVisibility(View.VISIBLE);
                CosplayNewActivity.this.networkErrorView.setErrorType(error);
                CosplayNewActivity.this.networkErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        CosplayNewActivity.this.loadCurrentContest();
                    }
                });
            }
        });
    }

    /**
     * Refreshes the header's reward and stamina labels from rateAward and restarts the stamina
     * countdown; called after every change to rate, nowHp or timeDiff.
     */
    private void updateRateInfo() {
        this.headerView.awardTimeTV.setText("领奖" + this.headerView.rateAward.rate + "/" + this.headerView.rateAward.costRate);
        // The claim button uses the enabled background only once rate reaches costRate; for
        // example 3/5 gives the disabled image and 5/5 the normal one.
        if (this.headerView.rateAward.rate >= this.headerView.rateAward.costRate) {
            this.headerView.luckCosplayBtn.setBackgroundResource(R.drawable.yhwt_btn_lingjiang_normal);
        } else {
            this.headerView.luckCosplayBtn.setBackgroundResource(R.drawable.yhwt_btn_lingjiang_disable);
        }

        this.headerView.hpTimeTV.setText("次数" + this.headerView.rateAward.nowHp + "/" + this.headerView.rateAward.maxHp);
        this.headerView.hpCountTimeTV.setShowHour(false);
        this.startHpCountdown();
        // Registers this activity for tick and finish callbacks, which update timeDiff and nowHp.
        this.headerView.hpCountTimeTV.setOnTimeReduceListener(this);
    }

    /**
     * Handles clicks from the header and the join button, dispatched by view id: tab switches,
     * rank and reward screens, joining, the four rating buttons and player selection.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        // Switching to the "all" tab only refreshes the fragment's load-more state, while the
        // friend tab calls loadMore to fetch its list.
        if (id == R.id.all_cosplay_btn) {
            this.todayFragment.isTodayTab = true;
            this.headerView.todayCosplayBtn.setSelected(true);
            this.headerView.friendCosplayBtn.setSelected(false);
            this.todayFragment.todayCosplayBtn.setSelected(true);
            this.todayFragment.friendCosplayBtn.setSelected(false);
            this.todayFragment.updateLoadMoreState();
        } else if (id == R.id.friend_cosplay_btn) {
            this.todayFragment.isTodayTab = false;
            this.headerView.todayCosplayBtn.setSelected(false);
            this.headerView.friendCosplayBtn.setSelected(true);
            this.todayFragment.todayCosplayBtn.setSelected(false);
            this.todayFragment.friendCosplayBtn.setSelected(true);
            this.todayFragment.loadMore();
        } else if (id != R.id.rank_cosplay_layout && id != R.id.rank_cosplay_btn) {
            if (id != R.id.luck_cosplay_layout && id != R.id.luck_cosplay_btn) {
                // Joining needs a loaded theme; without one the click is ignored.
                if (id == R.id.join_cosplay_btn) {
                    if (this.headerView.theme != null) {
                        // Already entered: open the rate screen at position 0 for the current tab
                        // instead of joining.
                        if (this.headerView.cosplay.isSelfIn) {
                            intent = new Intent(this, CosplayRateActivity.class);
                            intent.putExtra("PkRateData", ((BaseCosplayFragment)this.currentFragment).isTodayTab);
                            intent.putExtra("PkRateSummary", this.headerView.theme.summary);
                            intent.putExtra("PkContestId", this.headerView.theme.id);
                            intent.putExtra("PkRatePosition", 0);
                            this.startActivity(intent);
                        } else {
                            HealthPointManager.getInstance();
                            // Entry checks run in order: enough stamina, then user level at least
                            // joinLevel, then gold at least joinGold; only when all pass does the
                            // entry screen open with the theme id, summary, gold cost and
                            // experience.
                            if (HealthPointManager.checkHpEnough(this, HealthPointManager.health.contest)) {
                                // The level compared is that of the first entry in the user's
                                // levelExps list.
                                if (UserManager.INSTANCE.getUser(this).levelMapChange.levelExps.get(0).level < this.headerView.theme.joinLevel) {
                                    BaseTipsDialog dialog = new BaseTipsDialog(this, R.style.DialogTheme);
                                    dialog.show();
                                    dialog.setEmojiMessage(R.drawable.dialog_emoji_cry, this.headerView.theme.joinLevel + "级就能参赛啦\\(^o^)/");
                                    dialog.setButtons(1, (String)null, "知道了");
                                } else if (UserManager.INSTANCE.getUser(this).gold < this.headerView.theme.joinGold) {
                                    AutoDismissTipsDialog tipsDialog = new AutoDismissTipsDialog(this);
                                    tipsDialog.show();
                                    tipsDialog.setEmojiMessage(R.drawable.dialog_emoji_cry, this.getString(R.string.dialog_need_dupi_suger));
                                } else {
                                    intent = new Intent(this, PKChestActivity.class);
                                    intent.putExtra("PkChestId", this.headerView.theme.id);
                                    intent.putExtra("PkChestSummary", this.headerView.theme.summary);
                                    intent.putExtra("PkChestGold", this.headerView.theme.joinGold);
                                    intent.putExtra("PkChestExp", this.headerView.theme.addExp);
                                    this.startActivity(intent);
                                }
                            }
                        }
                    }
                } else if (id == R.id.back_cosplay_btn) {
                    this.onBackPressed();
                } else if (id == R.id.top_layout) {
                    // Rapid repeated taps are ignored before opening the selected player's
                    // profile.
                    if (!ClickThrottle.isRapidClick()) {
                        ProfileNavigator.openUserProfile(this, this.headerView.selectedPlayer.uid, false);
                    }
                } else if (id == R.id.rate_one) {
                    // The four rating buttons send the fixed scores 99, 79, 59 and 39; these
                    // values later key the header's scoreBgMap in refreshRateState.
                    this.rateScore(99);
                } else if (id == R.id.rate_two) {
                    this.rateScore(79);
                } else if (id == R.id.rate_three) {
                    this.rateScore(59);
                } else if (id == R.id.rate_four) {
                    this.rateScore(39);
                } else if (id == R.id.first_player_view) {
                    // The first three player views set playerIndex to 0, 1 or 2 before opening the
                    // rate screen; mine_body keeps the current index.
                    this.todayFragment.playerIndex = 0;
                    this.openRateActivity();
                } else if (id == R.id.second_player_view) {
                    this.todayFragment.playerIndex = 1;
                    this.openRateActivity();
                } else if (id == R.id.third_player_view) {
                    this.todayFragment.playerIndex = 2;
                    this.openRateActivity();
                } else if (id == R.id.mine_body) {
                    this.openRateActivity();
                } else if (id == R.id.btn_next_player) {
                    // Skipping a player uses the same slide animation as rating, which requests
                    // the next player when the slide-out ends.
                    this.playGirlSwitchAnimation(this.headerView.girlView);
                }
            } else {
                // Requests the lucky reward; CosplayRateAwardCallback receives the result.
                this.postHTTPData("xdpContest/getContestRateAward", null, JSONObject.class, true, true, new CosplayRateAwardCallback(this));
            }
        } else if (this.headerView.theme != null) {
            intent = new Intent(this, PKRankActivity.class);
            intent.putExtra("PkRankId", this.headerView.theme.id);
            this.startActivity(intent);
        }

    }

    /**
     * Opens the rate screen for the current tab at playerIndex; needs headerView.theme to be set.
     */
    private void openRateActivity() {
        Intent intent = new Intent(this, CosplayRateActivity.class);
        intent.putExtra("PkRateData", this.todayFragment.isTodayTab);
        intent.putExtra("PkRateSummary", this.headerView.theme.summary);
        intent.putExtra("PkRatePosition", this.todayFragment.playerIndex);
        intent.putExtra("PkContestId", this.headerView.theme.id);
        this.startActivity(intent);
    }

    /**
     * Starts the header's dress-up countdown from the theme end time, hiding it when no time is
     * left; any parse failure only prints the stack trace and leaves the countdown unchanged.
     */
    public final void startThemeCountdown(String countdownEndTime) {
        try {
            Date date = DateFormatter.parse(countdownEndTime, true);
            long currentTime = System.currentTimeMillis() / 1000L;
            // Remaining seconds are end minus now, minus the offset stored as "PreferenceTimeDiff"
            // (0 if absent). Example: end 1000 s from now with offset 5 gives 995.
            long timeDiff = date.getTime() / 1000L - currentTime - PreferenceUtils.get(this.getApplicationContext(), "PreferenceTimeDiff", Long.valueOf(0L)).longValue();
            // The long difference is narrowed to int before being split into time fields.
            int[] arrayTimes = DateFormatter.splitSeconds((int)timeDiff);
            boolean canShow = false;
            int i = 0;

            while(true) {
                // Only the first four fields are checked; the countdown shows if any of them is
                // positive, so a past end time hides it.
                if (i >= 4) {
                    break;
                }

                if (arrayTimes[i] > 0) {
                    canShow = true;
                    break;
                }

                ++i;
            }

            if (canShow) {
                this.headerView.themeCountTimeTV.setVisibility(View.VISIBLE);
                this.headerView.themeCountTimeTV.setTimes(arrayTimes);
                this.headerView.themeCountTimeTV.setPrefixStr("装扮倒计时  ");
                this.headerView.themeCountTimeTV.start();
            } else {
                this.headerView.themeCountTimeTV.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restarts the stamina countdown when rateAward.timeDiff is positive, otherwise shows a zero
     * timer and marks it not running.
     */
    private void startHpCountdown() {
        if (this.headerView.rateAward.timeDiff > 0.0D) {
            // A running timer is stopped before new times are loaded into it.
            if (this.headerView.hpCountTimeTV.running) {
                this.headerView.hpCountTimeTV.stop();
            }

            // The cast applies before the modulo, so the fraction is dropped first: timeDiff
            // 1234.7 gives 1234 % 300 = 34 seconds.
            int leftTime = (int)this.headerView.rateAward.timeDiff % 300;
            // An exact multiple such as 600 gives 0, so the countdown uses the full oneHpSecond
            // value instead.
            if (leftTime <= 0) {
                leftTime = (int)this.headerView.rateAward.oneHpSecond;
            }

            this.headerView.hpCountTimeTV.setTimes(DateFormatter.splitSeconds(leftTime));
            this.headerView.hpCountTimeTV.setPrefixStr("计时");
            this.headerView.hpCountTimeTV.start();
        } else {
            this.headerView.hpCountTimeTV.setText("计时00:00");
            this.headerView.hpCountTimeTV.setPrefixStr("");
            this.headerView.hpCountTimeTV.running = false;
        }

    }

    /**
     * 进行评分请求
     */
    private void rateScore(final int score) {
        // Rating is allowed only in rank mode; otherwise a dialog shows the level from scoreLevel
        // that is needed to rate.
        if (!this.headerView.isRankMode) {
            ChestSaveDialog chestSaveDialog = new ChestSaveDialog(this, R.style.DialogThemeTransparent);
            chestSaveDialog.setCanceledOnTouchOutside(true);
            chestSaveDialog.show();
            chestSaveDialog.setMessage(this.headerView.scoreLevel + "级就能给当评委啦\\(^o^)/");
        } else {
            Map requestMap = new HashMap();
            requestMap.put("channel_id", this.headerView.selectedPlayer.id);
            requestMap.put("contest_id", this.headerView.theme.id);
            // The score is one of the four fixed button values and is also stored as mineScore on
            // success.
            requestMap.put("score", score);
            this.postHTTPData("xdpContest/newRateContestDetail", requestMap, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public final void onData(Object data) {
                    JSONObject dataDict = (JSONObject)data;
                    CosplayNewActivity.this.headerView.selectedPlayer.mineScore = score;
                    // order_num arrives as a string and is parsed to float before formatting to
                    // two places; a missing or non-numeric value makes Float.valueOf throw here.
                    CosplayNewActivity.this.headerView.selectedPlayer.orderNum = ImageSizeUtil.formatNumber(Float.valueOf(dataDict.optString("order_num")).floatValue(), 2);
                    // 推迟刷新计时，首次时启动计时器
                    CosplayHeaderView header = CosplayNewActivity.this.headerView;
                    header.timerTarget += 2000;
                    if (header.countdownTimer == null) {
                        header.countdownTimer = new Timer();
                        CosplayHeaderRateAnimTimerTask refreshTask = new CosplayHeaderRateAnimTimerTask(header);
                        header.countdownTimer.schedule(refreshTask, 0L, 2000L);
                    }
                    // The header reflects the new score first, then the list copy is updated
                    // through syncSelectedPlayer.
                    CosplayNewActivity.this.refreshRateState();
                    CosplayNewActivity.this.syncSelectedPlayer();
                    int addRate = dataDict.optInt("add_rate");
                    // Reward progress and stamina change only while nowHp is positive: rate goes
                    // up and nowHp goes down by add_rate, and timeDiff takes the new full_hp_time.
                    if (CosplayNewActivity.this.headerView.rateAward.nowHp > 0) {
                        CosplayNewActivity.this.headerView.rateAward.rate += addRate;
                        CosplayNewActivity.this.headerView.rateAward.nowHp -= addRate;
                        CosplayNewActivity.this.headerView.rateAward.timeDiff = dataDict.optDouble("full_hp_time");
                        CosplayNewActivity.this.updateRateInfo();
                    }

                    // Two level events are posted, one tagged for the contest list and one for
                    // rating.
                    EventBus.getDefault().post(new LevelEvent("ContestList"));
                    EventBus.getDefault().post(new LevelEvent("ContestRate"));
                    // After a successful rating the view slides out and the next player is
                    // requested.
                    CosplayNewActivity.this.playGirlSwitchAnimation(CosplayNewActivity.this.headerView.girlView);
                }
            });
        }

    }

    /**
     * Slides the girl view left off screen, requests the next player when that slide ends, then
     * slides it back to its place.
     */
    public final void playGirlSwitchAnimation(final GirlView girlView) {
        if (!TextUtils.isEmpty(this.channelId)) {
            // Posting to the view defers the animation until layout, so getMeasuredWidth is
            // available.
            girlView.post(new Runnable() {
                @Override
                public final void run() {
                    // The out position is 1.3 times the measured width to the left; a 500 px view
                    // moves to -650.
                    ObjectAnimator outAnim = ObjectAnimator.ofFloat(girlView, "translationX", new float[]{0.0F, (float)(-girlView.getMeasuredWidth()) * 1.3F});
                    outAnim.setDuration(400L);
                    outAnim.setInterpolator(new AccelerateInterpolator());
                    outAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public final void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public final void onAnimationEnd(Animator animation) {
                            // The next-player request starts only after the 400 ms slide-out has
                            // finished.
                            CosplayNewActivity.this.loadNextPlayer(girlView);
                        }

                        @Override
                        public final void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public final void onAnimationRepeat(Animator animation) {
                        }
                    });
                    ObjectAnimator innAnim = ObjectAnimator.ofFloat(girlView, "translationX", new float[]{(float)(-girlView.getMeasuredWidth()) * 1.3F, 0.0F});
                    innAnim.setDuration(750L);
                    innAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    AnimatorSet inOutAnimSet = new AnimatorSet();
                    // before() makes the 750 ms slide-in start only after the slide-out ends.
                    inOutAnimSet.play(outAnim).before(innAnim);
                    inOutAnimSet.start();
                }
            });
        }

    }

    /**
     * Chooses which rating widgets the header shows for selectedPlayer, depending on whether the
     * user has scored them and whether they are the user.
     */
    final void refreshRateState() {
        // Once scored, the rating buttons and tips are hidden; the result view with the score
        // background appears only for other players.
        if (this.headerView.selectedPlayer.mineScore > 0) {
            if (!this.headerView.selectedPlayer.uid.equals(this.headerView.currentUser.userId)) {
                this.headerView.cosplayRateReslutView.bindPlayer(this.headerView.selectedPlayer, false);
                this.headerView.cosplayRateReslutView.setMineScore(this.headerView.scoreBgMap.get(this.headerView.selectedPlayer.mineScore).intValue());
                this.headerView.cosplayRateReslutView.setVisibility(View.VISIBLE);
            } else {
                this.headerView.cosplayRateReslutView.setVisibility(View.GONE);
            }

            this.headerView.rateTipsLayout.setVisibility(View.GONE);
            this.headerView.cosplayRateLayout.setVisibility(View.GONE);
        } else if (!this.headerView.selectedPlayer.uid.equals(this.headerView.currentUser.userId)) {
            this.headerView.rateTipsLayout.setVisibility(View.VISIBLE);
            this.headerView.cosplayRateLayout.setVisibility(View.VISIBLE);
            this.headerView.cosplayRateReslutView.setVisibility(View.GONE);
        } else {
            // The user's own entry, unscored: show it in the result view without rank text or the
            // user's rank row.
            this.headerView.cosplayRateReslutView.bindPlayer(this.headerView.selectedPlayer, false);
            this.headerView.cosplayRateReslutView.pkRankTV.setVisibility(View.INVISIBLE);
            this.headerView.cosplayRateReslutView.mineRankLayout.setVisibility(View.GONE);
            this.headerView.cosplayRateReslutView.setVisibility(View.VISIBLE);
            this.headerView.rateTipsLayout.setVisibility(View.GONE);
            this.headerView.cosplayRateLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Called on each countdown tick; lowers timeDiff by one second and floors it at 0.
     */
    @Override
    public final void onTimeReduce() {
        if (this.headerView.rateAward.timeDiff > 0.0D) {
            this.headerView.rateAward.timeDiff = this.headerView.rateAward.timeDiff - 1.0D;
        } else {
            this.headerView.rateAward.timeDiff = 0.0D;
        }

    }

    /**
     * Called when one stamina countdown finishes; both branches end in startHpCountdown, the first
     * through updateRateInfo.
     */
    @Override
    public final void onTimeFinish() {
        this.headerView.rateAward.timeDiff = this.headerView.rateAward.timeDiff - 1.0D;
        // Stamina goes up by one only while below maxHp.
        if (this.headerView.rateAward.nowHp < this.headerView.rateAward.maxHp) {
            ++this.headerView.rateAward.nowHp;
            this.updateRateInfo();
        } else {
            this.startHpCountdown();
        }

    }

    /**
     * Bound to the same view id as btnBack; it closes the screen.
     */
    @OnClick({2131494124})
    void onClickBack() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The registration from onCreate is removed and the shared default bitmap of the item
        // views is released.
        CosplayItemContentView.recycleDefaultBitmap();
    }

    /**
     * INVISIBLE hides the join button and its layout but keeps their space.
     */
    public void onEventMainThread(UpdateJoinBtn event) {
        this.joinCosplayBtn.setVisibility(View.INVISIBLE);
        this.joinCosplayBottomLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Refreshes the selection after a list change: copies a new rate award if one is given, then
     * selects the first unscored player of the active tab, or the player at the event position.
     */
    public void onEventMainThread(UpdateCosplay event) {
        if (event.getRateAward() != null) {
            this.headerView.rateAward.setData(event.getRateAward());
            this.updateRateInfo();
        }

        // Position -1 means only the rate award changes; the selection stays as it is.
        if (event.getPosition() == -1 || this.headerView == null) {
            return;
        }

        ArrayList rankList;
        if (this.todayFragment.isTodayTab) {
            rankList = CosplayGame.getInstance().getTodayPlayers();
        } else {
            rankList = CosplayGame.getInstance().getFriendPlayers();
        }

        int i;
        // The first player that is unscored and not the user becomes selected, and the girl view
        // is dressed with their clothes.
        for(i = 0; i < rankList.size(); ++i) {
            if (((Player)rankList.get(i)).mineScore <= 0 && !((Player)rankList.get(i)).uid.equals(this.headerView.currentUser.userId)) {
                this.headerView.noDataView.setVisibility(View.INVISIBLE);
                this.headerView.girlView.setVisibility(View.VISIBLE);
                this.headerView.selectedPlayer = (Player)rankList.get(i);
                this.refreshRateState();
                this.headerView.girlView.setGender(Integer.valueOf(this.headerView.selectedPlayer.xdpGender).intValue());
                this.headerView.girlView.setClothesList(this.headerView.selectedPlayer.clothesArray, this.headerView.selectedPlayer.uid + "wear_type_pk");
                this.todayFragment.playerIndex = i;
                this.headerView.noDataView.setVisibility(View.INVISIBLE);
                this.headerView.girlView.setVisibility(View.VISIBLE);
                return;
            }
        }

        // With no such player, the event position is clamped to the last index: 5 in a list of 3
        // gives index 2.
        this.todayFragment.playerIndex = Math.min(rankList.size() - 1, event.getPosition());
        this.headerView.selectedPlayer = (Player)rankList.get(this.todayFragment.playerIndex);
        this.refreshRateState();
        this.headerView.girlView.setGender(Integer.valueOf(this.headerView.selectedPlayer.xdpGender).intValue());
        this.headerView.girlView.setClothesList(this.headerView.selectedPlayer.clothesArray, this.headerView.selectedPlayer.uid + "wear_type_pk");
        this.headerView.noDataView.setVisibility(View.INVISIBLE);
        this.headerView.girlView.setVisibility(View.VISIBLE);
    }

    /**
     * Guide clicks are forwarded to recordGuide.
     */
    public void onEvent(GuideClickEvent event) {
        this.recordGuide();
    }

    /**
     * Opens the guide overlay with the screen areas of the views it highlights, passing the guide
     * type and step index through the intent.
     */
    public void onEvent(ShowGuideEvent event) {
        this.lineType = event.type;
        this.index = event.index;
        ArrayList rectList = new ArrayList();
        Rect rect;
        // Only "non_force_pk" has areas: lucky-reward button, rating layout and join button, in
        // that order.
        if (this.lineType.equals("non_force_pk")) {
            rect = new Rect();
            this.headerView.luckCosplayBtn.getGlobalVisibleRect(rect);
            rectList.add(rect);
            rect = new Rect();
            this.headerView.cosplayRateLayout.getGlobalVisibleRect(rect);
            rectList.add(rect);
            rect = new Rect();
            this.joinCosplayBtn.getGlobalVisibleRect(rect);
            rectList.add(rect);
        }

        // Other guide types collect no areas, so the guide screen does not open.
        if (rectList.size() > 0) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putParcelableArrayListExtra("GuideViewRectList", rectList);
            intent.putExtra("GuideLineType", this.lineType);
            intent.putExtra("GuideIndex", this.index);
            this.startActivity(intent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
        }

    }
}
