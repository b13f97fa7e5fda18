/*
 * Header of the cosplay contest screen: tab and entry buttons, contest times, the top three
 * players, rating buttons, the result view and a large character view. The constructor inflates
 * the layout, binds every view, sizes the character from the screen width, adjusts backgrounds for
 * one tablet case and builds the rise-and-fade rating animation. setOnClickListener gives one
 * listener to the interactive children instead of the header itself, so the host tells clicks
 * apart by view. A leftward swipe on the header or on the character asks the hosting
 * CosplayNewActivity to play its switch animation.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayNewItemView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateItemView;
import com.ralrelio.xiaodupi.model.cosPlay.Cosplay;
import com.ralrelio.xiaodupi.model.cosPlay.CosplayTheme;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.cosPlay.RateAward;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import unnamed.ScreenUtils;

public class CosplayHeaderView extends RelativeLayout {
    /**
     * Kept for the swipe handlers, which cast it to CosplayNewActivity, so this view must be
     * created with that activity as its context.
     */
    Context context;

    User currentUser;
    CosplayTheme theme;
    Cosplay cosplay;
    /**
     * 评分奖励
     */
    RateAward rateAward;
    Player selectedPlayer;

    /**
     * cosplay选择今日参与
     */
    @BindView(2131492934)
    ScaleButton todayCosplayBtn;
    /**
     * cosplay选择交友赛
     */
    @BindView(2131493542)
    ScaleButton friendCosplayBtn;

    /**
     * 进入排行榜
     */
    @BindView(2131494579)
    RelativeLayout rankCosplayLayout;
    /**
     * 进入排行榜
     */
    @BindView(2131494578)
    ScaleButton rankCosplayBtn;

    /**
     * 进入幸运观众预留
     */
    @BindView(2131494253)
    RelativeLayout luckCosplayLayout;
    /**
     * 进入幸运观众预留
     */
    @BindView(2131494252)
    public ScaleButton luckCosplayBtn;

    /**
     * 进入上一场预留
     */
    @BindView(2131492995)
    RelativeLayout backCosplayBtn;

    /**
     * 单人模式下头像的布局
     */
    @BindView(2131493653)
    RelativeLayout headerLayout;
    /**
     * 比赛详情时间-小
     */
    @BindView(2131493681)
    XDPTextView hpTimeTV;
    /**
     * 比赛结算时间-大
     */
    @BindView(2131493676)
    TimerTextView hpCountTimeTV;
    /**
     * 比赛主题时间-大
     */
    @BindView(2131495193)
    TimerTextView themeCountTimeTV;
    /**
     * 比赛奖励时间-小
     */
    @BindView(2131492985)
    XDPTextView awardTimeTV;
    /**
     * 比赛主题-名称
     */
    @BindView(2131495196)
    XDPTextView themeNameTV;

    /**
     * 前三名排名布局
     */
    @BindView(2131495202)
    LinearLayout threePlayersLayout;
    /**
     * 第一名参加
     */
    @BindView(2131493518)
    CosplayNewItemView firstPlayerView;
    /**
     * 第二名参加
     */
    @BindView(2131494990)
    CosplayNewItemView secondPlayerView;
    /**
     * 第三名参加
     */
    @BindView(2131495199)
    CosplayNewItemView thirdPlayerView;

    /**
     * 评分提示布局
     */
    @BindView(2131494588)
    RelativeLayout rateTipsLayout;
    /**
     * 底层背景布局
     */
    @BindView(R.id.cosplay_bottom_bg_layout)
    RelativeLayout cosplayBottomBgLayout;
    /**
     * 底层选手布局
     */
    @BindView(R.id.cosplay_rate_layout)
    RelativeLayout cosplayRateLayout;
    /**
     * 顶部动画布局
     */
    @BindView(2131494583)
    RelativeLayout rateAnimationLayout;


    /**
     * 大头型
     */
    @BindView(2131494285)
    GirlView girlView;

    /**
     * Raw screen coordinates of where a touch on the character view starts and ends, used to
     * measure the swipe.
     */
    private float girlDownX;
    private float girlDownY;
    private float girlUpX;
    private float girlUpY;

    /**
     * 审美评分1
     */
    @BindView(2131494585)
    ScaleButton rateOne;
    /**
     * 审美评分2
     */
    @BindView(2131494589)
    ScaleButton rateTwo;
    /**
     * 审美评分3
     */
    @BindView(2131494587)
    ScaleButton rateThree;
    /**
     * 审美评分4
     */
    @BindView(2131494584)
    ScaleButton rateFour;
    /**
     * 评分按钮背景图
     */
    Map<Integer, Integer> scoreBgMap = new HashMap();

    /**
     * 结算页面
     */
    @BindView(R.id.cosplay_rate_result_view)
    CosplayRateItemView cosplayRateReslutView;

    boolean isRateVisible;
    boolean isRankMode;


    /**
     * Coordinates local to this header for touches on the header itself, used for the same swipe
     * check.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    /**
     * 评分动画计时器
     */
    Timer countdownTimer;
    /**
     * Counters for the rating countdown, both starting at 0; resetTimerTarget() sets the target
     * back to 0 from a timer task.
     */
    int timerTarget = 0;
    int timerElapsed = 0;
    int scoreLevel;


    //没有数据的页面
    @BindView(2131494372)
    RelativeLayout noDataView;

    /**
     * 供计时任务清空计时器
     */
    static Timer clearCountdownTimer(CosplayHeaderView view) {
        // Static so that a timer task can reach the field; it returns the value it just stored,
        // which is null.
        view.countdownTimer = null;
        return null;
    }

    /**
     * 供计时任务重置目标时长
     */
    static int resetTimerTarget(CosplayHeaderView view) {
        view.timerTarget = 0;
        return 0;
    }

    public CosplayHeaderView(Context context) {
        // Chains through the private two-argument constructor to the three-argument one, so every
        // public entry is built the same way.
        this(context, null);
    }

    private CosplayHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CosplayHeaderView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view itself and binds afterwards, because the bound views exist only
        // once the layout is attached.
        mInflater.inflate(R.layout.view_cosplay_head, this, true);
        ButterKnife.bind(this);

        // The character's height comes from the screen width. Example: a 1080 px wide phone gives
        // (int)(1.19126 × 1080) = 1286 px, while a tablet uses 0.8004 instead.
        float girlHeight = ScreenUtils.getScreenWidth(getContext());
        if (ScreenUtils.isTablet(getContext())) {
            girlView.setHeight((int) (0.8004f * girlHeight));

        } else {
            girlView.setHeight((int) (1.19126f * girlHeight));
        }
        // Tablets that also pass isSpecialDevice get other backgrounds, and the bottom layer is
        // set to the full screen width with height width × 1.334; for 1200 px that is 1600 px.
        if (ScreenUtils.isTablet(getContext()) && ScreenUtils.isSpecialDevice()) {
            headerLayout.setBackgroundResource(R.drawable.yhwt_bg_tou_bbk);
            cosplayBottomBgLayout.setBackgroundResource(R.drawable.yhwt_bg_zhezhao_bbk);
            PercentRelativeLayout.LayoutParams cosplayBottomLayoutParams = (PercentRelativeLayout.LayoutParams) cosplayBottomBgLayout.getLayoutParams();
            cosplayBottomLayoutParams.getPercentLayoutInfo().aspectRatio = 0.7495f;
            cosplayBottomLayoutParams.width = ScreenUtils.getScreenWidth(getContext());
            cosplayBottomLayoutParams.height = (int) (cosplayBottomLayoutParams.width * 1.334f);
            cosplayBottomBgLayout.setLayoutParams(cosplayBottomLayoutParams);

            PercentRelativeLayout.LayoutParams headerLayoutParams = (PercentRelativeLayout.LayoutParams) headerLayout.getLayoutParams();
            headerLayoutParams.getPercentLayoutInfo().aspectRatio = 3.03f;

        }


        // Rises 100 px and fades from opaque to clear, both over 2000 ms. The set is built with
        // false, so each animation keeps its own interpolator.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -100);
        translateAnimation.setDuration(2000);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rateAnimation = new AnimationSet(false);
        rateAnimation.addAnimation(translateAnimation);
        rateAnimation.addAnimation(alphaAnimation);
        // Maps each rating score value to its button background.
        scoreBgMap.put(99, R.drawable.ttx_btn_pingfen_99_normal);
        scoreBgMap.put(79, R.drawable.ttx_btn_pingfen_79_normal);
        scoreBgMap.put(59, R.drawable.ttx_btn_pingfen_59_normal);
        scoreBgMap.put(39, R.drawable.ttx_btn_pingfen_39_normal);

    }


    @Override
    public void setOnClickListener(View.OnClickListener listener) {

        // The listener goes only to the children, never to the header itself; the header's own
        // touches are handled in onTouchEvent.
        todayCosplayBtn.setOnClickListener(listener);
        friendCosplayBtn.setOnClickListener(listener);
        backCosplayBtn.setOnClickListener(listener);
        rankCosplayLayout.setOnClickListener(listener);
        rankCosplayBtn.setOnClickListener(listener);
        luckCosplayLayout.setOnClickListener(listener);
        luckCosplayBtn.setOnClickListener(listener);

        rateOne.setOnClickListener(listener);
        rateTwo.setOnClickListener(listener);
        rateThree.setOnClickListener(listener);
        rateFour.setOnClickListener(listener);

        firstPlayerView.setOnClickListener(listener);
        secondPlayerView.setOnClickListener(listener);
        thirdPlayerView.setOnClickListener(listener);

        girlView.setOnClickListener(listener);

        cosplayRateReslutView.topLayout.setOnClickListener(listener);
        cosplayRateReslutView.btnNextPlayer.setOnClickListener(listener);


        // Records where a touch on the character starts. If the gesture ends in ACTION_CANCEL more
        // than 30 px left of the start, it asks the activity to switch. Example: down at x 500 and
        // cancel at x 450 gives 50 > 30, so the switch plays. Returning false leaves the click
        // listener working.
        girlView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    girlDownX = event.getRawX();
                    girlDownY = event.getRawY();
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    girlUpX = event.getRawX();
                    girlUpY = event.getRawY();
                    float distanceX = girlDownX - girlUpX;
                    if (distanceX > 30) {
                        ((CosplayNewActivity) context).playGirlSwitchAnimation(girlView);
                    }
                }
                return false;
            }
        });

    }

    /**
     * 设置前三名选手数据
     *
     * @param players
     */
    public void setPlayersData(ArrayList<Player> players) {
        // All three slots are hidden first, so slots past the end of the list stay hidden.
        // Example: 2 players fill the first and second slots and leave the third invisible, and an
        // empty list hides the whole row.
        if (players.size() > 0) {
            firstPlayerView.setVisibility(INVISIBLE);
            secondPlayerView.setVisibility(INVISIBLE);
            thirdPlayerView.setVisibility(INVISIBLE);

            for (int i = 0; i < Math.min(players.size(), 3); i++) {
                switch (i) {
                    case 0:
                        firstPlayerView.setData(players.get(i));
                        firstPlayerView.setVisibility(VISIBLE);
                        break;
                    case 1:
                        secondPlayerView.setData(players.get(i));
                        secondPlayerView.setVisibility(VISIBLE);
                        break;
                    case 2:
                        thirdPlayerView.setData(players.get(i));
                        thirdPlayerView.setVisibility(VISIBLE);
                        break;
                    default:
                        break;
                }
            }
            threePlayersLayout.setVisibility(VISIBLE);
        } else {
            threePlayersLayout.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same leftward check as the character listener, but with coordinates local to this
        // header.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            upX = event.getX();
            upY = event.getY();
            float distanceX = downX - upX;
            if (distanceX > 30) {
                ((CosplayNewActivity) context).playGirlSwitchAnimation(girlView);
            }

        }

        // Returning true consumes every event, so the later events of the gesture keep coming to
        // this view.
        return true;
    }

    /**
     * 上移并淡出的评分动画
     */
    private AnimationSet rateAnimation;


    /**
     * Any message sent here replays the rise-and-fade animation on the rating layer, and the
     * message content is ignored. The handler is bound to the looper of the thread that creates
     * the view.
     */
    Handler animationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rateAnimationLayout.startAnimation(rateAnimation);
        }
    };




}
