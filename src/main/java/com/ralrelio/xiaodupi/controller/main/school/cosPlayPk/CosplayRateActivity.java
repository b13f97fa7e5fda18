/*
 * Shows one cosplay contest entry so the user can give it one of four fixed scores, then step to
 * the next entry by a left fling or the next button, claim a rating award, or join the contest.
 * onCreate picks the cached Player from the shared CosplayGame list, asks the server for full
 * details and decides which of three panels to show: rate buttons, result view, or none.
 * confirmRate posts the score, updates the player and the shared RateAward counters, writes the
 * player back into the list and posts EventBus events. slideGirlView animates the figure out,
 * fetches the next entry and animates it back in. The award and recovery countdown live in
 * rateAward and are kept current by the TimerTextView callbacks onTimeReduce and onTimeFinish.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.R;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateAwardView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateItemView;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayGame;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.cosPlay.RateAward;
import com.ralrelio.xiaodupi.model.event.SyncRateAward;
import com.ralrelio.xiaodupi.model.event.UpdateCosplay;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

import unnamed.AutoDismissTipsDialog;
import unnamed.AwardDialogs;
import unnamed.BackActivity;
import unnamed.DateFormatter;
import de.greenrobot.event.EventBus;
import unnamed.HealthPointManager;
import unnamed.RequestManager;
import unnamed.ImageSizeUtil;
import unnamed.UserNavigator;
import unnamed.ScreenUtils;
import unnamed.UserManager;

/**
 * Each implemented interface feeds one input: left flings, the award view's bag click, the result
 * view's next button, and the countdown's ticks and finish.
 */
public class CosplayRateActivity extends BackActivity implements GestureDetector.OnGestureListener, CosplayRateAwardView.ClickLuckBagListener, CosplayRateItemView.OnNextBtnClickListener, TimerTextView.OnTimeReduceListener {
    /**
     * Created lazily by the first successful rating and scheduled once; while it is non-null,
     * later ratings only add to elapsedMillis.
     */
    Timer timer;
    @BindView(R.id.cosplay_rate_layout)
    RelativeLayout cosplayRateLayout;
    @BindView(R.id.cosplay_rate_result_view)
    CosplayRateItemView cosplayRateReslutView;
    @BindView(2131493676)
    TimerTextView hpCountTimeTV;
    @BindView(2131493681)
    TextView hpTimeTV;
    @BindView(2131492985)
    TextView awardTimeTV;
    @BindView(2131494252)
    ScaleButton luckCosplayBtn;
    @BindView(2131494441)
    ImageView overdueIV;
    @BindView(2131494584)
    ScaleButton rateFour;
    @BindView(2131494585)
    ScaleButton rateOne;
    @BindView(2131494587)
    ScaleButton rateThree;
    @BindView(2131494589)
    ScaleButton rateTwo;
    @BindView(2131494583)
    RelativeLayout rateAnimationLayout;
    @BindView(2131494588)
    RelativeLayout rateTipsLayout;
    @BindView(2131495567)
    TextView tvTitle;
    @BindView(2131494285)
    GirlView girlView;
    @BindView(2131494892)
    RelativeLayout rootView;
    @BindView(2131494084)
    ScaleButton joinBtn;
    /**
     * Starts as the cached list entry, or null if that lookup failed, and is replaced by a new
     * Player from every detail or next-entry response; the rate, profile and join handlers read it
     * without a null check, so they rely on the first response having arrived.
     */
    Player player;
    /**
     * Index into the today or friend list; -1, the default when the extra is missing, makes every
     * write-back below skip the list, and it grows by one on each next-entry fetch.
     */
    int ratePosition;
    /**
     * Chooses which CosplayGame list is read and written and the list_type sent for the next
     * entry: "all" when true, "friend" when false.
     */
    boolean isTodayList;
    /**
     * When non-empty the page is tied to one user's entry: sliding to another entry is disabled,
     * the next button is hidden after rating, and the join button may appear.
     */
    String rateUserId;
    User currentUser;
    /**
     * Shared award and recovery counters (rate, costRate, nowHp, maxHp, timeDiff); built from the
     * first detail response, changed here by rating, claiming and countdown ticks, and sent to
     * other screens in events.
     */
    RateAward rateAward;
    boolean isContestEnd = false;
    private String contestId;
    private String contestSummary;
    private GestureDetector gestureDetector;
    private int joinLevel;
    private int joinGold;
    private int rateLevel;
    /**
     * Copied from is_exist == 1; false is one of the four conditions in isRateJoinable.
     */
    private boolean isPlayerExist = true;
    /**
     * Stays true until the detail response says otherwise, so a rate click before that response
     * reaches the request.
     */
    private boolean canRate = true;
    /**
     * Holds 99, 79, 59 or 39 after a click, the same values used as keys in scoreImages.
     */
    private int selectedScore = 0;
    /**
     * Rise-and-fade effect for the rate layout, started by animationHandler.
     */
    private AnimationSet rateAnimationSet;
    private String scoreTip;
    private int addExperience;

    /**
     * Maps each of the four scores to its badge drawable; a mineScore outside those keys gives
     * null from get.
     */
    Map<Integer, Integer> scoreImages = new HashMap<>();

    // Reset helpers for the rate animation timer task.
    static Timer clearTimer(CosplayRateActivity activity) {
        // confirmRate creates and schedules a Timer only when this field is null, so clearing it
        // lets the next rating start a new one.
        activity.timer = null;
        return null;
    }

    static int resetElapsedMillis(CosplayRateActivity activity) {
        // Zeroing restarts the total that confirmRate raises by 2000 for every rating.
        activity.elapsedMillis = 0;
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cosplay_rate);
        super.onCreate(savedInstanceState);
        // ButterKnife binds after the content view is set, because it looks up the annotated views
        // in that layout.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // The alternative background is used only when both checks pass.
        if (ScreenUtils.isBbkDevice()) {
            if (ScreenUtils.useBbkTheme(this)) {
                rootView.setBackgroundResource(R.drawable.ttx_bg_beijing_bbk);
            }
        }
        if (ScreenUtils.isTallScreen(this)) {
            // On tall screens the luck button is narrowed to 12% of its parent's width; the cast
            // requires the button's parent to be a PercentRelativeLayout.
            PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) luckCosplayBtn.getLayoutParams();
            params.getPercentLayoutInfo().widthPercent = 0.12f;
        }


        // Moves the view 100 px up over 2000 ms, the same length as the timer period used in
        // confirmRate.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -100.0f);
        translateAnimation.setDuration(2000);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        // The false flag lets each child keep the interpolator set on it above.
        rateAnimationSet = new AnimationSet(false);
        rateAnimationSet.addAnimation(translateAnimation);
        rateAnimationSet.addAnimation(alphaAnimation);

        // Fed from dispatchTouchEvent, so it sees every touch on the page.
        gestureDetector = new GestureDetector(this, this);

        scoreImages.put(99, R.drawable.ttx_btn_pingfen_99_normal);
        scoreImages.put(79, R.drawable.ttx_btn_pingfen_79_normal);
        scoreImages.put(59, R.drawable.ttx_btn_pingfen_59_normal);
        scoreImages.put(39, R.drawable.ttx_btn_pingfen_39_normal);

        girlView.layoutForType("type_Rate_mine");

        // Missing extras fall back to -1 for the position and to the today list.
        ratePosition = getIntent().getIntExtra("PkRatePosition", -1);
        isTodayList = getIntent().getBooleanExtra("PkRateData", true);
        contestId = getIntent().getStringExtra("PkContestId");
        rateUserId = getIntent().getStringExtra("PkRateUserId");
        contestSummary = getIntent().getStringExtra("PkRateSummary");
        // An out-of-range position or a missing list is caught here; player then stays null and
        // the request below falls back to the PkRateUserId extra.
        try {
            if (isTodayList) {
                player = CosplayGame.getInstance().getTodayPlayers().get(ratePosition);
            } else {
                player = CosplayGame.getInstance().getFriendPlayers().get(ratePosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentUser = UserManager.INSTANCE.getUser(this);

        Map<String, Object> param = new HashMap<>();
        // Identifies the entry by the cached player's id when the lookup succeeded, otherwise by
        // the user id passed in the intent.
        param.put("channel_id", player != null ? player.id : getIntent().getStringExtra("PkRateUserId"));
        param.put("contest_id", contestId);
        // The "needs" flag is sent only when the caller asks for it.
        if (getIntent().getBooleanExtra("PkContestNeedJoinSelf", false)) {
            param.put("needs", "1");
        }
        // The callback fills all contest state before choosing panels, because the panel choice
        // and isRateJoinable read isContestEnd, isPlayerExist and the new player.
        postHTTPData("xdpContest/getContestDetailInfo", param, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object obj) {
                JSONObject result = (JSONObject) obj;

                // The award object is rebuilt from rate_award and drawn at once, which also starts
                // the recovery countdown.
                JSONObject awardJson = result.optJSONObject("rate_award");
                rateAward = new RateAward(CosplayRateActivity.this, awardJson);
                refreshAward();

                isContestEnd = result.optBoolean("is_end");
                isPlayerExist = result.optInt("is_exist") == 1;
                joinLevel = IModel.optInt(result, "join_level");
                JSONObject contestInfo = IModel.optJSONObject(result, "contest_info");
                if (contestInfo != null) {
                    joinGold = IModel.optInt(contestInfo, "join_gold");
                    addExperience = IModel.optInt(contestInfo, "add_experience");
                }
                // The overdue marker follows is_end exactly.
                if (isContestEnd) {
                    overdueIV.setVisibility(View.VISIBLE);
                } else {
                    overdueIV.setVisibility(View.GONE);
                }
                rateLevel = result.optInt("rate_level");

                canRate = result.optInt("can_rate") == 1;

                // The response replaces the cached player, so everything below and every later
                // handler uses the server's version.
                player = new Player(CosplayRateActivity.this, result);
                girlView.setGender(Integer.valueOf(player.xdpGender));
                girlView.setVisibility(View.VISIBLE);

                // Three cases: unrated and still open with someone else's entry shows the rate
                // buttons and tips; unrated and still open with the user's own entry shows the
                // result view without rank rows; rated or ended shows the result view for others
                // and hides it for the user's own entry. Example: mineScore 0, is_end false, other
                // uid gives the rate buttons.
                if (player.mineScore <= 0 && !isContestEnd) {
                    if (!player.uid.equals(currentUser.userId)) {
                        //tips
                        rateTipsLayout.setVisibility(View.VISIBLE);
                        cosplayRateLayout.setVisibility(View.VISIBLE);
                        cosplayRateReslutView.setVisibility(View.GONE);
                    } else {
                        //one player
                        cosplayRateReslutView.bindPlayer(player, false);
                        cosplayRateReslutView.pkRankTV.setVisibility(View.INVISIBLE);
                        cosplayRateReslutView.mineRankLayout.setVisibility(View.GONE);
                        cosplayRateReslutView.setVisibility(View.VISIBLE);
                        rateTipsLayout.setVisibility(View.GONE);
                        cosplayRateLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (!player.uid.equals(currentUser.userId)) {
                        //player result
                        cosplayRateReslutView.bindPlayer(player, false);
                        if (player.mineScore > 0) {
                            // A previous score of 79 shows the 79 badge from scoreImages.
                            cosplayRateReslutView.setMineScore(scoreImages.get(player.mineScore));
                            // A page opened for one user hides the next button, matching
                            // slideGirlView, which does not slide in that mode.
                            if (!TextUtils.isEmpty(rateUserId)) {
                                cosplayRateReslutView.btnNextPlayer.setVisibility(View.GONE);
                            }
                        }
                        cosplayRateReslutView.setVisibility(View.VISIBLE);
                    } else {
                        //one player
                        cosplayRateReslutView.setVisibility(View.GONE);
                    }
                    rateTipsLayout.setVisibility(View.GONE);
                    cosplayRateLayout.setVisibility(View.GONE);
                }

                // Only shows the join button; nothing on this path hides it.
                if (isRateJoinable()) {
                    joinBtn.setVisibility(View.VISIBLE);
                }

                // A summary passed in the intent wins; otherwise it comes from contest_info.
                if (TextUtils.isEmpty(contestSummary)) {
                    JSONObject contestJson = result.optJSONObject("contest_info");
                    if (contestJson != null) {
                        contestSummary = contestJson.optString("summary");
                    }
                }
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(contestSummary);

                //动态加载外观
                girlView.setClothesList(player.clothesArray, player.uid + "wear_type_pk");
                //更新List中数据
                if (ratePosition >= 0 && isTodayList) {
                    // The refreshed player replaces the cached entry so the list screen shows it;
                    // a position of -1 or beyond the list's size skips the write.
                    if (ratePosition < CosplayGame.getInstance().getTodayPlayers().size()) {
                        CosplayGame.getInstance().getTodayPlayers().set(ratePosition, player);
                    }

                } else if (ratePosition >= 0 && ratePosition < CosplayGame.getInstance().getFriendPlayers().size()) {
                    CosplayGame.getInstance().getFriendPlayers().set(ratePosition, player);

                }
                // Sends the position and award to listeners such as the list screen.
                EventBus.getDefault().post(new UpdateCosplay(ratePosition, rateAward));
            }
        });

        // The result view's next button goes through onNextClick to the same slide as a fling.
        cosplayRateReslutView.setOnClickNextBtnListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rate_one, R.id.rate_two, R.id.rate_three, R.id.rate_four})
    void confirmRate(View view) {
        // Without rating rights the click only shows a dialog naming the level needed, rateLevel,
        // and sends nothing.
        if (!canRate) {
            ChestSaveDialog dialog = new ChestSaveDialog(this, R.style.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(rateLevel + "级就能给当评委啦\\(^o^)/");
            return;
        }

        // Button to score: rate_one 99, rate_two 79, rate_three 59, rate_four 39; any other id
        // leaves the previous selectedScore.
        if(view.getId() == R.id.rate_one){
            selectedScore = 99;
        }else if(view.getId() == R.id.rate_two){
            selectedScore = 79;
        }else if(view.getId() == R.id.rate_three){
            selectedScore = 59;
        }else if(view.getId() == R.id.rate_four){
            selectedScore = 39;
        }

        // Picks the tip text that goes with the chosen score.
        switch (selectedScore) {
            case 39:
                scoreTip = "好朋友，我只能帮你到这了";
                break;
            case 59:
                scoreTip = "你已经超越50%的分数啦~";
                break;
            case 79:
                scoreTip = "wow!! 搭配小能手~~";
                break;
            case 99:
                scoreTip = "天啊！这么美～只有满分配的上你！";
                break;
        }

        final Map<String, Object> action = new HashMap<>();
        action.put("channel_id", player.id);
        action.put("contest_id", contestId);
        action.put("score", selectedScore);
        // The score is stored on the server first; all local changes below happen only in the
        // success callback.
        postHTTPData("xdpContest/newRateContestDetail", action, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object obj) {
                JSONObject rateResult = (JSONObject) obj;

                // Setting mineScore locally makes the panel logic below take the rated branch
                // without refetching.
                player.mineScore = selectedScore;
                // order_num arrives as a string, is parsed to a float and passed to formatNumber
                // with 2.
                player.orderNum = ImageSizeUtil.formatNumber(Float.valueOf(rateResult.optString("order_num")), 2);

                // Every rating adds 2000 to the total, but the timer is built and scheduled only
                // once, with no delay and a 2000 ms period.
                elapsedMillis += 2000;
                if (timer == null) {
                    timer = new Timer();
                    CosplayRateAnimTimerTask rateTask = new CosplayRateAnimTimerTask(CosplayRateActivity.this);
                    CosplayRateActivity.this.timer.schedule(rateTask, 0, 2000);
                }

                // After a rating mineScore is one of the four scores, so the else branch runs:
                // result view with the new badge for another user's entry, nothing for the user's
                // own.
                if (player.mineScore <= 0 && !isContestEnd) {
                    if (!player.uid.equals(currentUser.userId)) {
                        //tips
                        rateTipsLayout.setVisibility(View.VISIBLE);
                        cosplayRateLayout.setVisibility(View.VISIBLE);
                        cosplayRateReslutView.setVisibility(View.GONE);
                    } else {
                        //one player
                        cosplayRateReslutView.bindPlayer(player, false);
                        cosplayRateReslutView.pkRankTV.setVisibility(View.INVISIBLE);
                        cosplayRateReslutView.mineRankLayout.setVisibility(View.GONE);
                        cosplayRateReslutView.setVisibility(View.VISIBLE);
                        rateTipsLayout.setVisibility(View.GONE);
                        cosplayRateLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (!player.uid.equals(currentUser.userId)) {
                        //player result
                        cosplayRateReslutView.bindPlayer(player, false);
                        if (player.mineScore > 0) {
                            cosplayRateReslutView.setMineScore(scoreImages.get(player.mineScore));
                            if (!TextUtils.isEmpty(rateUserId)) {
                                cosplayRateReslutView.btnNextPlayer.setVisibility(View.GONE);
                            }
                        }
                        cosplayRateReslutView.setVisibility(View.VISIBLE);
                    } else {
                        //one player
                        cosplayRateReslutView.setVisibility(View.GONE);
                    }
                    rateTipsLayout.setVisibility(View.GONE);
                    cosplayRateLayout.setVisibility(View.GONE);
                }

                // The award moves only while attempts remain: with rate 3, nowHp 5 and add_rate 1
                // this gives rate 4 and nowHp 4, and timeDiff is reset from full_hp_time; at nowHp
                // 0 nothing changes.
                int add_rate = rateResult.optInt("add_rate");
                if (rateAward.nowHp > 0) {
                    rateAward.rate += add_rate;
                    rateAward.nowHp -= add_rate;

                    rateAward.timeDiff = rateResult.optDouble("full_hp_time");
                    refreshAward();
                }

                //更新List中数据
                if (ratePosition >= 0 && isTodayList) {
                    // Same bounded write-back as in onCreate, now carrying the new score and rank.
                    if (ratePosition < CosplayGame.getInstance().getTodayPlayers().size()) {
                        CosplayGame.getInstance().getTodayPlayers().set(ratePosition, player);
                    }

                } else if (ratePosition >= 0 && ratePosition < CosplayGame.getInstance().getFriendPlayers().size()) {
                    CosplayGame.getInstance().getFriendPlayers().set(ratePosition, player);

                }
                // Besides the entry update, two LevelEvents tag the contest list and rating
                // screens.
                EventBus.getDefault().post(new UpdateCosplay(ratePosition,rateAward));
                EventBus.getDefault().post(new LevelEvent("ContestList"));
                EventBus.getDefault().post(new LevelEvent("ContestRate"));

                // Moves on to the next entry automatically; in single-user mode this only updates
                // the join button.
                slideGirlView(girlView);
            }
        });
    }

    /**
     * Draws the award label as rate/costRate, enables the claim button look once rate reaches
     * costRate, draws nowHp/maxHp, restarts the countdown and registers this activity for its
     * callbacks; runs after every change to nowHp or timeDiff.
     */
    private void refreshAward() {
        awardTimeTV.setText("领奖" + rateAward.rate + "/" + rateAward.costRate);
        if (rateAward.rate >= rateAward.costRate) {
            luckCosplayBtn.setBackgroundResource(R.drawable.ttx_btn_lingjaing_normal);
        } else {
            luckCosplayBtn.setBackgroundResource(R.drawable.ttx_btn_lingjaing_disable);
        }
        hpTimeTV.setText("次数" + rateAward.nowHp + "/" + rateAward.maxHp);
        hpCountTimeTV.setShowHour(false);
        refreshHpTimer();
        hpCountTimeTV.setOnTimeReduceListener(this);
    }

    private void refreshHpTimer() {
        if (rateAward.timeDiff > 0) {
            // A running countdown is stopped before new times are set, so only one count runs.
            if (hpCountTimeTV.running) {
                hpCountTimeTV.stopCount();
            }
            // seconds left in the current 5-minute recovery cycle
            int showCDTime = (int) rateAward.timeDiff % 300;
            // Example: timeDiff 650 gives 650 % 300 = 50 seconds shown; timeDiff 600 gives 0, so a
            // full oneHpSecond is shown instead. The int cast applies to timeDiff before the
            // modulo.
            if (showCDTime <= 0) {
                showCDTime = (int) rateAward.oneHpSecond;
            }
            hpCountTimeTV.setTimes(DateFormatter.splitSeconds(showCDTime));
            hpCountTimeTV.setPrefixStr("计时");
            hpCountTimeTV.startCount();
        } else {
            // With nothing left to recover the label is fixed at zero and the running flag
            // cleared, so the next refresh does not call stopCount.
            hpCountTimeTV.setText("计时00:00");
            hpCountTimeTV.setPrefixStr("");
            hpCountTimeTV.running = false;
        }
    }

    /**
     * Running total of 2000 ms steps added by confirmRate and zeroed by resetElapsedMillis.
     */
    int elapsedMillis = 0;
    int animationCount = 0;
    /**
     * Any message, whatever its content, starts the rise-and-fade on the rate layout; the handler
     * is bound to the looper of the thread that built the activity.
     */
    Handler animationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CosplayRateActivity.this.rateAnimationLayout.startAnimation(rateAnimationSet);
        }
    };

    @Override
    protected final void onLeavePage() {
        super.onLeavePage();
        EventBus.getDefault().post(new SyncRateAward(rateAward));
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A left fling is a start x more than 50 px right of the end x, for example 300 to 200;
        // the method always returns false, so the fling is not marked consumed.
        if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) { //向左滑
            slideGirlView(girlView);
        }
        return false;
    }

    @OnClick(R.id.lite_decore_picture)
    void jumpUser() {
        // Opens the profile of whichever entry is currently shown.
        UserNavigator.openUserProfile(this, player.uid, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every touch before normal dispatch, so flings work over child views
        // that still get their events.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void slideGirlView(final GirlView girl) {
        // Sliding happens only when the page is not tied to one user; otherwise only the join
        // button is updated.
        if (TextUtils.isEmpty(rateUserId)) {
            // Posting defers the animation to the view's message queue, where the girl view's
            // bodyWidth and marginRight are read.
            girl.post(new Runnable() {
                @Override
                public void run() {
                    // The slide distance is 1.3 times the body width minus the right margin:
                    // bodyWidth 400 and marginRight 100 give len 300 and a move to -390.
                    int len = girl.bodyWidth - girl.marginRight;
                    ObjectAnimator oa_out = ObjectAnimator.ofFloat(girl, "translationX", 0.0F, -len * 1.3f);
                    oa_out.setDuration(300);
                    oa_out.setInterpolator(new AccelerateInterpolator());

                    // The next entry is requested only after the slide-out ends, using the current
                    // player's id with type "after".
                    oa_out.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            girl.setGender(Integer.valueOf(player.xdpGender));
                            Map<String, Object> param = new HashMap<>();
                            param.put("channel_id", player.id);
                            param.put("contest_id", contestId);
                            param.put("type", "after");
                            if (isTodayList) {
                                param.put("list_type", "all");
                            } else {
                                param.put("list_type", "friend");
                            }
                            postHTTPData("xdpContest/getNearContestDetailInfo", param, JSONObject.class, true, true, new RequestManager.DataCallback() {
                                @Override
                                public void onData(Object obj) {
                                    // A non-object or empty "{}" reply means there is no next
                                    // entry: the current clothes are put back, a bottom-of-list
                                    // dialog is shown, and player and ratePosition stay unchanged.
                                    if (!(obj instanceof JSONObject) || obj.toString().equals("{}")) {
                                        girlView.setClothesList(player.clothesArray, player.uid + "wear_type_pk");
                                        ChestSaveDialog dialog = new ChestSaveDialog(CosplayRateActivity.this, R.style.DialogThemeTransparent);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();
                                        dialog.setMessage(getString(R.string.dialog_isbottom));
                                        return;
                                    }

                                    // The next entry replaces player, and the same three-case
                                    // panel choice as in onCreate follows.
                                    player = new Player(CosplayRateActivity.this, (JSONObject) obj);

                                    if (player.mineScore <= 0 && !isContestEnd) {
                                        if (!player.uid.equals(currentUser.userId)) {
                                            //tips
                                            rateTipsLayout.setVisibility(View.VISIBLE);
                                            cosplayRateLayout.setVisibility(View.VISIBLE);
                                            cosplayRateReslutView.setVisibility(View.GONE);
                                        } else {
                                            //one player
                                            cosplayRateReslutView.bindPlayer(player, false);
                                            cosplayRateReslutView.pkRankTV.setVisibility(View.INVISIBLE);
                                            cosplayRateReslutView.mineRankLayout.setVisibility(View.GONE);
                                            cosplayRateReslutView.setVisibility(View.VISIBLE);
                                            rateTipsLayout.setVisibility(View.GONE);
                                            cosplayRateLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (!player.uid.equals(currentUser.userId)) {
                                            //player result
                                            cosplayRateReslutView.bindPlayer(player, false);
                                            if (player.mineScore > 0) {
                                                cosplayRateReslutView.setMineScore(scoreImages.get(player.mineScore));
                                                if (!TextUtils.isEmpty(rateUserId)) {
                                                    cosplayRateReslutView.btnNextPlayer.setVisibility(View.GONE);
                                                }
                                            }
                                            cosplayRateReslutView.setVisibility(View.VISIBLE);
                                        } else {
                                            //one player
                                            cosplayRateReslutView.setVisibility(View.GONE);
                                        }
                                        rateTipsLayout.setVisibility(View.GONE);
                                        cosplayRateLayout.setVisibility(View.GONE);
                                    }

                                    girlView.setGender(Integer.valueOf(player.xdpGender));
                                    girlView.setClothesList(player.clothesArray, player.uid + "wear_type_pk");

                                    // The position moves with the entry: 2 becomes 3, written into
                                    // slot 3 only if the list has at least 4 items.
                                    ratePosition++;
                                    //更新List中数据
                                    if (ratePosition >= 0 && isTodayList) {
                                        if (ratePosition < CosplayGame.getInstance().getTodayPlayers().size()) {
                                            CosplayGame.getInstance().getTodayPlayers().set(ratePosition, player);
                                        }

                                    } else if (ratePosition >= 0 && ratePosition < CosplayGame.getInstance().getFriendPlayers().size()) {
                                        CosplayGame.getInstance().getFriendPlayers().set(ratePosition, player);

                                    }
                                    EventBus.getDefault().post(new UpdateCosplay(ratePosition,rateAward));

                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    // Slides back from the same off-screen offset to 0 over 600 ms.
                    ObjectAnimator oa_in = ObjectAnimator.ofFloat(girl, "translationX", -len * 1.3f, 0f);
                    oa_in.setDuration(600);
                    oa_in.setInterpolator(new AccelerateDecelerateInterpolator());

                    AnimatorSet animatorSet = new AnimatorSet();
                    // Out then in; the next-entry request starts when the out animation ends, so
                    // its reply may arrive while or after the figure slides back.
                    animatorSet.play(oa_out).before(oa_in);
                    animatorSet.start();

                }
            });
        } else {
            // In single-user mode the join button is refreshed both ways here, unlike onCreate,
            // which only shows it.
            if (isRateJoinable()) {
                joinBtn.setVisibility(View.VISIBLE);
            } else {
                joinBtn.setVisibility(View.GONE);
            }
        }
    }

    private boolean isRateJoinable() {
        // Joining is offered only for a page tied to one user, after that user has scored the
        // entry, when is_exist was not 1 and the contest is still open; it reads player, so it
        // needs player set.
        return !TextUtils.isEmpty(rateUserId) && player.mineScore > 0 && !isPlayerExist && !isContestEnd;
    }

    @OnClick(R.id.iv_left_back)
    void clickBack() {
        // The back icon behaves like the system back button.
        onBackPressed();
    }

    @Override
    @OnClick(R.id.lite_rate_white_bg)
    public void clickLuckBag() {
        // Claims the award with no parameters; the callback subtracts cost_rate from rate and
        // redraws only the award label and button, leaving the recovery countdown alone.
        postHTTPData("xdpContest/getContestRateAward", null, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object obj) {
                JSONObject rateJson = (JSONObject) obj;
                rateAward.rate -= rateJson.optInt("cost_rate");
                awardTimeTV.setText("领奖" + rateAward.rate + "/" + rateAward.costRate);
                if (rateAward.rate >= rateAward.costRate) {
                    luckCosplayBtn.setBackgroundResource(R.drawable.ttx_btn_lingjaing_normal);
                } else {
                    luckCosplayBtn.setBackgroundResource(R.drawable.ttx_btn_lingjaing_disable);
                }
                // Position -1 sends the award without naming a list entry.
                EventBus.getDefault().post(new UpdateCosplay(-1,rateAward));
                AwardDialogs.showAwardDialog(CosplayRateActivity.this, rateJson, -100, false);
            }
        });
    }

    @OnClick(2131494084)
    void clickJoin() {
        // Checks run in order: health points, level, gold; each failure stops here and only
        // passing all three opens the join page.
        if (!HealthPointManager.getInstance().checkHpEnough(this, HealthPointManager.health.contest)) {
            return;
        }

        // The level compared is the first entry of the user's levelExps list.
        if (UserManager.INSTANCE.getUser(this).levelMapChange.levelExps.get(0).level < joinLevel) {
            BaseTipsDialog dialog = new BaseTipsDialog(this, R.style.DialogTheme);
            dialog.show();
            dialog.setEmojiMessage(R.drawable.dialog_emoji_cry, joinLevel + "级就能参赛啦\\(^o^)/");
            dialog.setButtons(1, null, "知道了");
            return;
        }

        if (UserManager.INSTANCE.getUser(CosplayRateActivity.this).gold < joinGold) {
            AutoDismissTipsDialog dialog = new AutoDismissTipsDialog(CosplayRateActivity.this);
            dialog.show();
            dialog.setEmojiMessage(R.drawable.dialog_emoji_cry, getString(R.string.dialog_need_dupi_suger));
        } else {
            // The join page gets the contest id, summary, gold cost and experience, plus a flag
            // saying it came from rating.
            Intent goJoinPage = new Intent(CosplayRateActivity.this, PKChestActivity.class);
            goJoinPage.putExtra("PkChestId", contestId);
            goJoinPage.putExtra("PkChestSummary", contestSummary);
            goJoinPage.putExtra("PkChestGold", joinGold);
            goJoinPage.putExtra("PkChestExp", addExperience);
            goJoinPage.putExtra("PkChestFromRate", true);
            startActivity(goJoinPage);
            // This page finishes so back from the join page does not return here.
            finish();
        }
    }

    @Override
    public final void onTimeReduce() {
        // Each tick takes one unit off timeDiff and holds it at 0 once it runs out.
        if (rateAward.timeDiff > 0) {
            rateAward.timeDiff -= 1;
        } else {
            rateAward.timeDiff = 0;
        }
    }

    @Override
    public final void onTimeFinish() {
        // One recovery cycle is done: with nowHp 2 and maxHp 5 this gives 3 and a full refresh; at
        // maxHp only the countdown is refreshed.
        rateAward.timeDiff -= 1;
        if (rateAward.nowHp < rateAward.maxHp) {
            rateAward.nowHp += 1;
            refreshAward();
        } else {
            refreshHpTimer();
        }
        // Other screens get the updated counters without a list position.
        EventBus.getDefault().post(new UpdateCosplay(-1,rateAward));
    }

    @Override
    public void onNextClick() {
        // The next button and a left fling share the same slide.
        slideGirlView(girlView);
    }
}
