/*
 * Runs a lucky-draw screen whose looping background animations start in onCreate, which then
 * requests the current draw; fillPageFromLoadedData reads prizeDraw and drawInfo, so both must be
 * set before it runs. The ticket balance lives in prizeDraw.ticket and is shared by purchases,
 * friend-promotion claims, PrizeDrawEvent deductions and the exchange counter. The
 * friend-promotion flow goes from updateCountdown to the CountdownManager, whose onFinish calls
 * updatePromoteButtons; a delayed runnable then arms promoteReady, and clicking claims a ticket
 * that flies to the counter. Winner notices are paged by loadNotices, which calls itself again
 * through a completion callback when a page finishes showing.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import unnamed.R;
import com.ralrelio.component.base.model.mission.MissionExp;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view.PrizeDrawBuyDialog;
import com.ralrelio.xiaodupi.model.event.PrizeDrawEvent;
import com.ralrelio.xiaodupi.model.event.im.LuckyDrawPromoteCommandEvent;
import com.ralrelio.xiaodupi.model.prizeDraw.AddUserLuckyDrawModel;
import com.ralrelio.xiaodupi.model.prizeDraw.DrawInfo;
import com.ralrelio.xiaodupi.model.prizeDraw.NoticeBean;
import com.ralrelio.xiaodupi.model.prizeDraw.PrizeDraw;
import com.ralrelio.xiaodupi.model.prizeDraw.PrizeDrawNotice;
import com.ralrelio.xiaodupi.view.dialog.UpgradeDialog;
import com.ralrelio.xiaodupi.view.dpPay.DPPaySuccessDialog;
import com.ralrelio.zztcp.ZLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AutoSizeActivity;
import unnamed.PrizeDrawNoticeObserver;
import unnamed.PrizeDrawNoticeIndexFunction;
import unnamed.CountdownManager;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.ImageUtils;
import unnamed.JsonConverter;
import unnamed.PreferenceUtils;
import unnamed.PrizeDrawNotices;
import com.ralrelio.xiaodupi.model.pay.PirzeDrawPayModel;
import unnamed.ServerTime;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 抽奖Activity
 *
 * @see PrizeDrawDrawActivity
 */

public class PrizeDrawNewActivity extends AutoSizeActivity implements CountdownManager.Listener {
    /**
     * Tag used for the ZLog error lines when a count is inconsistent or negative.
     */
    private static final String TAG = PrizeDrawNewActivity.class.getSimpleName();

    @BindView(2131493844)
    ImageView ivContent;

    // 传递的关键Model
    PrizeDraw prizeDraw;
    DrawInfo drawInfo;

    private final float scaleRatioA = 0.9785933f;
    private final float scaleRatioB = 0.82263f;

    // 返回按钮
    @OnClick(2131494958)
    void clickBack() {
        onBackPressed();
    }

    @BindView(R.id.btn_buy_magic_stone)
    ScaleButton btnBuyMagicStone;
    /**
     * Opens the purchase dialog for the current drawInfo; a purchase adds the bought tickets to
     * the shared balance, e.g. 3 owned plus 5 bought gives 8, and refreshes the magic-stone
     * counter with the new total.
     */
    @OnClick(2131493052)
    void clickBuy() {
        PrizeDrawBuyDialog dialog = new PrizeDrawBuyDialog();
        dialog.drawInfo = drawInfo;
        dialog.purchaseListener = new PrizeDrawBuyDialog.PurchaseListener() {
            @Override
            public void onPurchased(PirzeDrawPayModel result, DrawInfo.DrawPrice drawPrice) {
                prizeDraw.ticket += result.getDrawTicket();
                updateMagicStoneCount(prizeDraw.ticket);
                // 增加购买次数
                for (DrawInfo.DrawPrice price : drawInfo.getDrawPriceList()) {
                    if (price.getId() == drawPrice.getId()) {
                        price.setBuyNum(price.getBuyNum() + 1);
                    }
                }
                DPPaySuccessDialog dialog = new DPPaySuccessDialog();
                dialog.setPayModel(drawPrice);
                dialog.show(getSupportFragmentManager(), "DPPaySuccessDialog");
            }
        };
        dialog.show(getSupportFragmentManager(), "PrizeDrawBuyDialog");
    }

    // 魔法石数和背景
    @BindView(2131495425)
    TextView tvMagicStoneCount;
    @BindView(2131493961)
    ImageView ivMagicBg;
    // 抽奖券数量
    @BindView(2131495362)
    TextView tvDrawTicket;
    // 抽奖券说明
    @BindView(2131493883)
    ImageView ivExplain;
    // 点击ivExplain背景区域
    @BindView(2131495628)
    View vExplainClick;
    private Runnable hideExplainRunnable;
    private Handler explainHandler = new Handler();
    /**
     * Shows the explanation only when it is hidden, and auto-hides it after 3000 ms; the runnable
     * is created once and reused so the overlay click can cancel exactly that pending post.
     */
    @OnClick(2131495657)
    void clickDrawTicket(){
        if(ivExplain.getVisibility() != View.VISIBLE){
            ivExplain.setVisibility(View.VISIBLE);
            vExplainClick.setVisibility(View.VISIBLE);
            if(hideExplainRunnable == null) {
                hideExplainRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ivExplain.setVisibility(View.GONE);
                        vExplainClick.setVisibility(View.GONE);
                    }
                };
            }
            explainHandler.postDelayed(hideExplainRunnable, 3000);
        }
    }
    /**
     * Tapping the overlay hides the explanation at once and removes the pending auto-hide, so it
     * cannot fire later against a newly reopened explanation.
     */
    @OnClick(2131495628)
    void clcikExplainView(){
        ivExplain.setVisibility(View.GONE);
        vExplainClick.setVisibility(View.GONE);
        if(hideExplainRunnable != null) {
            if(hideExplainRunnable != null) {
                explainHandler.removeCallbacks(hideExplainRunnable);
            }
        }
    }
    @BindView(2131493802)
    ImageView ivBall;
    @BindView(2131494812)
    RelativeLayout rlNotice;
    @BindView(2131494012)
    ImageView ivSavePower;
    @BindView(2131493935)
    ImageView ivImageNotOpen;
    @BindView(2131494042)
    ImageView ivStartAnim;
    @BindView(2131493076)
    ScaleButton btnDraw;
    // 背景动画
    @BindView(2131493774)
    ImageView ivAnimDiguang;
    @BindView(2131493775)
    ImageView ivAnimGuang1;
    @BindView(2131493776)
    ImageView ivAnimGuang2;
    @BindView(2131493777)
    ImageView ivAnimPlace;
    @BindView(2131493778)
    ImageView ivAnimWaiquan;
    @BindView(2131493779)
    ImageView ivAnimZhongjian;
    @BindView(2131494106)
    LottieAnimationView lavStar;
    private CountdownManager countDownHelper;
    @BindView(2131493085)
    ScaleButton btnFriendPromote;
    /**
     * Opens the promotion web page with the server-supplied URL; does nothing while drawInfo or
     * its promotion is absent.
     */
    @OnClick(2131493085)
    void clickFriendPromote() {
        if(drawInfo != null && drawInfo.getFriendPromote() != null) {
            Intent urlIntent = new Intent(this, LevelWebActivity.class);
            urlIntent.putExtra("WebUrl", drawInfo.getFriendPromote().getUrl());
            startActivity(urlIntent);
        }
    }
    @BindView(2131493086)
    ScaleButton btnFriendPromoteDone;
    private Runnable doneAnimRunnable;
    /**
     * Works only once promoteReady is true, which the delayed runnable in updatePromoteButtons
     * sets 2000 ms after the done button appears. The claim response replaces prizeDraw.ticket
     * instead of adding to it.
     */
    @OnClick(2131493086)
    void clickFriendPromoteDone() {
        if(promoteReady) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", drawInfo.getFriendPromote().getCreateDrawInfo().getId());
            postHTTPData("xdpInteraction/addUserLuckyDraw", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    AddUserLuckyDrawModel model = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), AddUserLuckyDrawModel.class);
                    prizeDraw.ticket = model.getTicket();
                    if(model.getFriendPromote() != null) {
                        drawInfo.setFriendPromote(model.getFriendPromote());
                    }
                    // Uses the promotion from the response when one was returned, otherwise keeps
                    // the old one, and marks its draw info "new" so it is no longer treated as
                    // done.
                    drawInfo.getFriendPromote().getCreateDrawInfo().setStatus("new");
                    ivMagicStoneLightBg.setVisibility(View.INVISIBLE);
                    // 缓慢移动动画
                    Rect desRect = new Rect();
                    tvMagicStoneCount.getGlobalVisibleRect(desRect);
                    Rect srcRect = new Rect();
                    ivMagicStone.getGlobalVisibleRect(srcRect);
                    // The stone is translated by the gap between the two views' on-screen
                    // positions; e.g. counter left 600 and stone left 200 gives translationX from
                    // 0 to 400 over 1000 ms, with the end listener handling what follows.
                    ObjectAnimator flyGx = ObjectAnimator.ofFloat(ivMagicStone, "translationX", 0, desRect.left-srcRect.left);
                    ObjectAnimator flyGy = ObjectAnimator.ofFloat(ivMagicStone, "translationY", 0, desRect.top-srcRect.top);
                    stoneFlyAnimatorSet = new AnimatorSet();
                    stoneFlyAnimatorSet.play(flyGx).with(flyGy);
                    stoneFlyAnimatorSet.setDuration(1000);
                    stoneFlyAnimatorSet.setInterpolator(new LinearInterpolator());
                    stoneFlyAnimatorSet.addListener(new PrizeDrawStoneFlyEndListener(PrizeDrawNewActivity.this));
                    stoneFlyAnimatorSet.start();
                }
            });
        }
    }
    @BindView(2131494104)
    LottieAnimationView lavBtnStar;
    @BindView(2131494105)
    LottieAnimationView lavFactory;
    @BindView(2131493962)
    ImageView ivMagicStone;
    @BindView(2131493963)
    ImageView ivMagicStoneLightBg;
    @BindView(2131493964)
    ImageView ivMagicStoneMakeDone;
    private PrizeDrawNotices noticeHelper;
    AnimatorSet animatorSet;
    private AnimatorSet stoneFlyAnimatorSet;
    private Disposable exchangeSubscription;
    private boolean exchanging;
    private int exchangeRemaining;
    private boolean promoteReady;
    private ObjectAnimator stoneLightRotation;
    private ObjectAnimator shakeAnimator;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_prize_draw_new;
    }

    /**
     * Cancels the looping background set and hides every animated layer and the star animation;
     * static so helper classes holding the activity can call it.
     */
    static void stopBackgroundAnimations(PrizeDrawNewActivity activity) {
        if (activity.animatorSet != null) {
            activity.animatorSet.cancel();
        }
        activity.ivAnimPlace.setVisibility(View.INVISIBLE);
        activity.ivAnimDiguang.setVisibility(View.INVISIBLE);
        activity.ivAnimWaiquan.setVisibility(View.INVISIBLE);
        activity.ivAnimZhongjian.setVisibility(View.INVISIBLE);
        activity.ivAnimGuang1.setVisibility(View.INVISIBLE);
        activity.ivAnimGuang2.setVisibility(View.INVISIBLE);
        activity.lavStar.cancelAnimation();
        activity.lavStar.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the frame animation on the start-animation view; its background must be an
     * AnimationDrawable or the cast throws.
     */
    static void playStartAnimation(PrizeDrawNewActivity activity) {
        activity.ivStartAnim.setVisibility(View.VISIBLE);
        ((AnimationDrawable) activity.ivStartAnim.getBackground()).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be paired with the unregister in onDestroy; it is what delivers
        // onEvent and onEventMainThread.
        EventBus.getDefault().register(this);
        countDownHelper = new CountdownManager();

        noticeHelper = new PrizeDrawNotices();
        lavStar.setVisibility(View.VISIBLE);
        ivAnimPlace.setVisibility(View.VISIBLE);
        ivAnimDiguang.setVisibility(View.VISIBLE);
        ivAnimWaiquan.setVisibility(View.VISIBLE);
        ivAnimZhongjian.setVisibility(View.VISIBLE);
        ivAnimGuang1.setVisibility(View.VISIBLE);
        ivAnimGuang2.setVisibility(View.VISIBLE);
        // Builds an endless background loop: the outer ring turns clockwise and the middle ring
        // counter-clockwise every 6 s, the glow scales and fades every 3 s, and the second light
        // fades every 1.5 s, all started together.
        ObjectAnimator rotationWaiQuan = ObjectAnimator.ofFloat(ivAnimWaiquan, "rotation", 0, 360);
        rotationWaiQuan.setDuration(6000);
        rotationWaiQuan.setRepeatCount(ObjectAnimator.INFINITE);
        rotationWaiQuan.setInterpolator(new LinearInterpolator());
        ObjectAnimator rotationZhongJian = ObjectAnimator.ofFloat(ivAnimZhongjian, "rotation", 0, -360);
        rotationZhongJian.setDuration(6000);
        rotationZhongJian.setRepeatCount(ObjectAnimator.INFINITE);
        rotationZhongJian.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleXDiGuang = ObjectAnimator.ofFloat(ivAnimDiguang, "scaleX", 0.85f, 1.1f);
        scaleXDiGuang.setDuration(3000);
        scaleXDiGuang.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXDiGuang.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleYDiGuang = ObjectAnimator.ofFloat(ivAnimDiguang, "scaleY", 0.9f, 1.1f);
        scaleYDiGuang.setDuration(3000);
        scaleYDiGuang.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYDiGuang.setInterpolator(new LinearInterpolator());
        // The 0 to 1 to 0 alpha path makes each cycle start and end invisible, so restarting a
        // repeat causes no visible jump.
        ObjectAnimator alphaDiGuang = ObjectAnimator.ofFloat(ivAnimDiguang, "alpha", 0f, 1f, 0f);
        alphaDiGuang.setDuration(3000);
        alphaDiGuang.setRepeatCount(ObjectAnimator.INFINITE);
        alphaDiGuang.setInterpolator(new LinearInterpolator());
        ObjectAnimator alphaGuang2 = ObjectAnimator.ofFloat(ivAnimGuang2, "alpha", 0f, 1f, 0f);
        alphaGuang2.setDuration(1500);
        alphaGuang2.setRepeatCount(ObjectAnimator.INFINITE);
        alphaGuang2.setInterpolator(new LinearInterpolator());
        animatorSet = new AnimatorSet();
        animatorSet.play(rotationWaiQuan).with(rotationZhongJian)
                .with(scaleXDiGuang)
                .with(scaleYDiGuang)
                .with(alphaDiGuang)
                .with(alphaGuang2);
        animatorSet.start();
        lavStar.setImageAssetsFolder("lottie/prizeDraw/star/images");
        lavStar.playAnimation();

        // Requests the current draw; the callback receives the activity to fill prizeDraw and
        // drawInfo.
        postHTTPData("xdpInteraction/getCurrentLuckyDraw", null, JSONObject.class, true, true, new PrizeDrawLuckyDrawCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the notice subscriptions stops the 2-second ticker from touching views after
        // destruction.
        noticeHelper.subscriptions.clear();
        if (doneAnimRunnable != null) {
            // Removes the pending done-animation post and cancels every infinite animator, which
            // would otherwise keep running and hold the views.
            handler.removeCallbacks(doneAnimRunnable);
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (stoneFlyAnimatorSet != null) {
            stoneFlyAnimatorSet.cancel();
        }
        if (stoneLightRotation != null) {
            stoneLightRotation.cancel();
        }
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        EventBus.getDefault().unregister(this);
        countDownHelper.stop();

        cancelExchangeTimer();
    }

    // region 获取中奖信息
    private List<NoticeBean> notices = new ArrayList<>();
    private String searchId;

    /**
     * Fetches up to 10 results after the cursor, appends them, then drives a ticker that shows one
     * notice every 2 s; when the ticker completes, the completion loads the next page.
     */
    final void loadNotices() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("search_id", searchId);
        postHTTPData("xdpInteraction/getLuckyDrawResultList", params, JSONObject.class, false, false, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                // originSize marks where this page's notices start in the shared list, so the
                // index mapping can begin with the new items.
                final int originSize = notices.size();
                JSONObject root = (JSONObject) data;
                JSONArray items = root.optJSONArray("result");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    PrizeDrawNotice notice = new PrizeDrawNotice(item);
                    NoticeBean model = new NoticeBean();
                    model.setName(notice.nickName);
                    model.setContent(notice.awardName);
                    notices.add(model);
                }
                JSONObject page = root.optJSONObject("pages");
                searchId = page.optString("search_id");
                int is_finish = page.optInt("is_finish");
                boolean isFinish = is_finish == 1;
                PrizeDrawNotices.Completion completion = new PrizeDrawNotices.Completion() {
                    @Override
                    public void onComplete() {
                        loadNotices();
                    }
                };
                int lastIndex = notices.size() - 1;
                // 已加载完全部公告时不限次数
                int count;
                // Once the server reports the last page, the ticker runs practically without end
                // instead of requesting more.
                if (isFinish) {
                    count = Integer.MAX_VALUE;
                } else {
                    // This equals the number of new items plus one; e.g. originSize 10 with 10 new
                    // items gives lastIndex 19 and count 19 - 10 + 1 + 1 = 11 ticks.
                    count = lastIndex - originSize + 1 + 1;
                }
                int total = notices.size();
                // The first tick fires immediately, then one every 2 seconds, on the main thread
                // because the observer edits the notice layout.
                Observable.interval(0L, 2L, TimeUnit.SECONDS)
                        .take(count)
                        .map(new PrizeDrawNoticeIndexFunction(noticeHelper, isFinish, count, originSize, total))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PrizeDrawNoticeObserver(noticeHelper, notices, rlNotice, PrizeDrawNewActivity.this,
                                PrizeDrawNotices.PRIZE_TYPE, completion));
            }
        });
    }
    // endregion

    @Override
    public final void onTick(CountdownManager.TimeParts timeParts) {
    }
    /**
     * Called when the countdown reaches zero; switches the promotion buttons to the ready state.
     */
    @Override
    public final void onFinish() {
        updatePromoteButtons(true);
    }

    // 播放新增魔法石的兑换动画，并记录已展示的数量
    final void showExchangeAnimation() {
        int sTicket = PreferenceUtils.get("hasExchangeDrawTicketCount" + UserManager.INSTANCE.getUserId(this), 0);
        if (sTicket > prizeDraw.ticket) {
            ZLog.logE(TAG, "showExchangeAnimation error local ticket count: " + sTicket + " server ticket count: " + prizeDraw.ticket);
            sTicket = prizeDraw.ticket;
        }
        int newTicketCount = prizeDraw.ticket - sTicket;
        // With nothing new, the stone counter is hidden by passing 0 and the draw-ticket label
        // shows the full balance.
        if (newTicketCount <= 0) {
            updateMagicStoneCount(0);
            updateDrawTicketCount(prizeDraw.ticket);
            PreferenceUtils.put(this, "hasExchangeDrawTicketCount" + UserManager.INSTANCE.getUserId(this), prizeDraw.ticket);
        } else {
            // A new batch arriving during a running exchange is added to what is still pending
            // rather than restarting from zero.
            if (exchanging) {
                exchangeRemaining += newTicketCount;
            } else {
                exchangeRemaining = newTicketCount;
            }
            exchanging = true;
            updateMagicStoneCount(exchangeRemaining);
            updateDrawTicketCount(sTicket);
            if (lavFactory != null) {
                lavFactory.playAnimation();
                // Disposes any earlier timer so only one exchange ticker runs at a time.
                cancelExchangeTimer();
                // The period spreads the run over about 4 s; e.g. 8 pending gives 500 ms per tick.
                // Each tick moves one ticket from the stone counter to the draw-ticket label; with
                // 2 pending the labels go to 1, then 0, and the third tick drops below zero,
                // clamps and stops the timer and factory animation.
                Observable.interval(4000 / exchangeRemaining, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                exchangeSubscription = d;
                            }

                            @Override
                            public void onNext(Object value) {
                                exchangeRemaining--;
                                if (exchangeRemaining < 0) {
                                    exchangeRemaining = 0;
                                    cancelExchangeTimer();
                                    exchanging = false;
                                    lavFactory.pauseAnimation();
                                }
                                updateMagicStoneCount(exchangeRemaining);
                                updateDrawTicketCount(prizeDraw.ticket - exchangeRemaining);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                // The full balance is stored as shown as soon as the animation starts, so
                // reopening the screen does not replay it.
                PreferenceUtils.put(this, "hasExchangeDrawTicketCount" + UserManager.INSTANCE.getUserId(this), prizeDraw.ticket);
            }
        }
    }

    private void cancelExchangeTimer() {
        if (exchangeSubscription != null) {
            exchangeSubscription.dispose();
        }
    }

    /**
     * finishTime is in seconds and is compared in milliseconds with server time. The promotion is
     * ready when its status is done or, for a positive finishTime, the deadline has passed; e.g.
     * finishTime 1000 with server time 999000 leaves 1000 ms and starts the countdown.
     */
    private void updateCountdown(long finishTime) {
        boolean showPromote = false;
        if (drawInfo != null && drawInfo.isCreateDrawInfoStatusDone()) {
            showPromote = true;
        }
        long currentTimeX = finishTime * 1000 - ServerTime.getServerTime();
        if (finishTime > 0) {
            showPromote = showPromote || (currentTimeX <= 0);
        }
        updatePromoteButtons(showPromote);
        // The countdown only runs while the promotion is not ready and time remains; its end calls
        // onFinish, which switches the buttons.
        if (!showPromote && currentTimeX > 0) {
            countDownHelper.start(currentTimeX, this);
            btnFriendPromote.setVisibility(View.VISIBLE);
            btnFriendPromoteDone.setVisibility(View.GONE);
        }
    }

    /**
     * In the ready state, the done button plays its frame animation and promoteReady stays false
     * for 2000 ms, until the runnable sets it, shows the stone and starts its spinning light;
     * otherwise the plain promotion button is shown.
     */
    private void updatePromoteButtons(boolean isPromoteReady) {
        if (isPromoteReady) {
            promoteReady = false;
            btnFriendPromote.setVisibility(View.GONE);
            btnFriendPromoteDone.setVisibility(View.VISIBLE);
            final AnimationDrawable background = (AnimationDrawable) btnFriendPromoteDone.getBackground();
            background.start();
            ivMagicStoneMakeDone.setVisibility(View.VISIBLE);
            doneAnimRunnable = new Runnable() {
                @Override
                public void run() {
                    promoteReady = true;
                    btnFriendPromoteDone.setBackgroundResource(R.drawable.mfg_zhizaoji_0);
                    ivMagicStone.setVisibility(View.VISIBLE);
                    ivMagicStoneLightBg.setVisibility(View.VISIBLE);
                    ObjectAnimator rotation = ObjectAnimator.ofFloat(ivMagicStoneLightBg, "rotation", 0, 360);
                    rotation.setDuration(2000);
                    rotation.setInterpolator(new LinearInterpolator());
                    rotation.setRepeatCount(ObjectAnimator.INFINITE);
                    // Cancels an earlier light rotation so repeated ready transitions do not stack
                    // infinite animators on one view.
                    if (stoneLightRotation != null) {
                        stoneLightRotation.cancel();
                    }
                    stoneLightRotation = rotation;
                    rotation.start();
                }
            };
            handler.postDelayed(doneAnimRunnable, 2000);
        } else {
            btnFriendPromote.setVisibility(View.VISIBLE);
            btnFriendPromoteDone.setVisibility(View.GONE);
        }
    }

    /**
     * Main-thread handler used for the done-animation runnable and cleared of it in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * With enough tickets it opens the draw screen with request code 100. Otherwise it opens the
     * purchase dialog when the status is "money", and shows a toast in every other case.
     */
    @OnClick(2131493076)
    void clickDraw(){
        if (prizeDraw.ticket >= drawInfo.getCostTicket()) {
            Intent intent = new Intent(this, PrizeDrawDrawActivity.class);
            intent.putExtra("PrizeDrawActivityId", prizeDraw.id);
            intent.putExtra("PrizeDrawCostType", "ticket");
            startActivityForResult(intent, 100);
        } else {
            if (TextUtils.equals(prizeDraw.status, "money")) {
                clickBuy();
            } else {
                ToastUtils.INSTANCE.show("啊哦 没有魔法石啦T.T");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the draw screen is handled; its intent carries the
        // MissionExp that fills the upgrade dialog.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            MissionExp missionExp = (MissionExp) data.getSerializableExtra("DrawMissionExp");
            UpgradeDialog upgradeDialog = new UpgradeDialog(this, R.style.DialogTheme,
                    missionExp.oldLevel, missionExp.newLevel);
            upgradeDialog.setAwards(missionExp.gold, missionExp.privilegeList);
            upgradeDialog.show();
        }
    }

    /**
     * A "gold" event deducts its cost from the user's stored gold; any other type deducts from the
     * shared ticket balance and refreshes the draw-ticket label.
     */
    public void onEvent(PrizeDrawEvent event) {
        if (event.type.equals("gold")) {
            int new_gold = UserManager.INSTANCE.getUser(this).gold - event.cost;
            UserManager.INSTANCE.setGold(new_gold, this);
        } else {
            prizeDraw.ticket -= event.cost;
            updateDrawTicketCount(prizeDraw.ticket);
        }
    }

    /**
     * Delivered on the main thread; a pushed promotion command resets the countdown to its new
     * finish time.
     */
    public void onEventMainThread(LuckyDrawPromoteCommandEvent event) {
        updateCountdown(event.getLuckyDrawPromoteCommand().getFinishTime());
    }

    /**
     * Static entry point so helper classes holding the activity can refresh the stone counter.
     */
    static void refreshMagicStoneCount(PrizeDrawNewActivity activity, int count) {
        activity.updateMagicStoneCount(count);
    }

    /**
     * Negative counts show "0" and are logged; any count of zero or less also hides the counter
     * and its background. For example, 3 shows "3 颗" with both visible.
     */
    private void updateMagicStoneCount(int count) {
        if (count < 0) {
            tvMagicStoneCount.setText("0");
            ZLog.logE(TAG, "Error Magic Stone Count! count = " + count);
        } else {
            tvMagicStoneCount.setText(String.valueOf(count) + " 颗");
        }
        if (count <= 0) {
            tvMagicStoneCount.setVisibility(View.INVISIBLE);
            ivMagicBg.setVisibility(View.INVISIBLE);
        } else {
            tvMagicStoneCount.setVisibility(View.VISIBLE);
            ivMagicBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same negative clamp and log as the stone counter, but the label is never hidden.
     */
    private void updateDrawTicketCount(int count) {
        if (count < 0) {
            tvDrawTicket.setText("0");
            ZLog.logE(TAG, "Error Magic Stone Count! count = " + count);
        } else {
            tvDrawTicket.setText(String.valueOf(count));
        }
    }

    /**
     * Fills the page in order: countdown (finish time 0 when no promotion info exists), exchange
     * animation, content, then the buy button. An open activity gets its image, a shaking draw
     * button and the notice ticker; otherwise a centred 12dp text is added to the notice area.
     */
    static void fillPageFromLoadedData(PrizeDrawNewActivity activity) {
        activity.updateCountdown(activity.drawInfo != null && activity.drawInfo.getCreateDrawInfo() != null
                ? activity.drawInfo.getCreateDrawInfo().getFinishTime() : 0L);
        activity.showExchangeAnimation();
        if (activity.prizeDraw.isHaveActivity) {
            activity.ivContent.setVisibility(View.VISIBLE);
            ImageUtils.with(activity).load(activity.prizeDraw.image)
                    .listener(new PrizeDrawContentImageLoadCallback(activity)).into(activity.ivContent);
            activity.btnDraw.setVisibility(View.VISIBLE);
            // Keyframes 0, 5, 0, -5 and 0 degrees split the 4000 ms into four 1-second swings per
            // cycle.
            ObjectAnimator shake = ObjectAnimator.ofFloat(activity.btnDraw, "rotation", 0f, 5f, 0f, -5f, 0f);
            shake.setDuration(4000);
            shake.setRepeatCount(ObjectAnimator.INFINITE);
            shake.setInterpolator(new LinearInterpolator());
            if (activity.shakeAnimator != null) {
                activity.shakeAnimator.cancel();
            }
            activity.shakeAnimator = shake;
            shake.start();
            activity.lavBtnStar.setVisibility(View.VISIBLE);
            activity.loadNotices();
        } else {
            activity.ivContent.setVisibility(View.INVISIBLE);
            activity.ivImageNotOpen.setVisibility(View.VISIBLE);
            TextView notOpenText = new TextView(activity);
            notOpenText.setTextColor(Color.parseColor("#F2A34F"));
            notOpenText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            notOpenText.setText("\u6d3b\u52a8\u671f\u95f4\u5c31\u5f00\u542f\u5566\u2570(*\u00b4\ufe36`*)\u256f");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            notOpenText.setLayoutParams(params);
            activity.rlNotice.addView(notOpenText);
        }
        // The buy button is shown only for the "money" status, matching the case in which
        // clickDraw falls back to buying.
        if (TextUtils.equals(activity.prizeDraw.status, "money")) {
            activity.btnBuyMagicStone.setVisibility(View.VISIBLE);
        } else {
            activity.btnBuyMagicStone.setVisibility(View.INVISIBLE);
        }
    }
}
