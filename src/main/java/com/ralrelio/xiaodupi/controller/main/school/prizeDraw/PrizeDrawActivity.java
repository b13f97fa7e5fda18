/*
 * Shows the current lucky-draw screen. On creation it sizes the content area, fetches the current
 * draw from the server, and fills in the ticket count, prices and notices from the parsed
 * PrizeDraw. When no activity is running, it shows a default image with rotating and pulsing rings
 * and a fixed label in place of the buttons and paged notices. Tapping a cost button checks the
 * balance and launches PrizeDrawDrawActivity for a result with request code 100. The spend comes
 * back as a PrizeDrawEvent over EventBus, and the result carries experience data for an upgrade
 * dialog. prizeDraw is shared state set by the network callback, and the click and event handlers
 * expect it to be set.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.RequestManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallGoldView;
import com.ralrelio.xiaodupi.model.event.PrizeDrawEvent;
import com.ralrelio.component.base.model.mission.MissionExp;
import com.ralrelio.xiaodupi.model.prizeDraw.NoticeBean;
import com.ralrelio.xiaodupi.model.prizeDraw.PrizeDraw;
import com.ralrelio.xiaodupi.model.prizeDraw.PrizeDrawNotice;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;
import com.ralrelio.xiaodupi.view.dialog.UpgradeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import unnamed.ImageLoader;
import unnamed.SoundPlayer;
import unnamed.ScreenUtils;
import com.ralrelio.component.base.activity.BaseActivity;
import unnamed.NoticeMarquee;

public class PrizeDrawActivity extends BaseActivity {
    @BindView(R.id.mall_gold_view)
    MallGoldView mallGoldView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_outer)
    ImageView ivOuter;
    @BindView(R.id.iv_out_circle)
    ImageView ivOutCircle;
    @BindView(R.id.iv_inner)
    ImageView ivInner;
    @BindView(R.id.iv_inner_title)
    ImageView ivInnerTitle;
    @BindView(R.id.tv_my_magic_stone)
    TextView tvMyMagicStone;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.tv_cost_magic_stone)
    TextView tvCostMagicStone;
    @BindView(R.id.tv_origin_cost_gold)
    TextView tvOriginCostGold;
    @BindView(R.id.tv_cost_gold)
    TextView tvCostGold;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.white_line)
    View whiteLine;
    @BindView(R.id.change_luck_layout)
    RelativeLayout changeLuckLayout;
    @BindView(R.id.change_luck_text)
    XdpAutoTextView changeLuckText;
    /**
     * Parsed server state for the current draw. It is null until loadCurrentDraw succeeds, and its
     * ticket count is lowered locally when tickets are spent.
     */
    private PrizeDraw prizeDraw;

    /**
     * Paging cursor for the notice list. It is null on the first request and is then replaced by
     * pages.search_id from each response, so the next request continues from there.
     */
    private String searchId;
    /**
     * Accumulates notices across pages. Each page is appended and nothing here clears it, so the
     * whole growing list is handed to the marquee after every page.
     */
    private List<NoticeBean> noticeList = new ArrayList<>();
    private int circleWidth;
    private int circleHeight;
    /**
     * Multipliers applied to circleWidth in startCircleAnimations to size the outer and inner ring
     * images.
     */
    private final float outerScale = 0.9785933f;
    private final float innerScale = 0.82263f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind needs the inflated layout, and setupLayout and loadCurrentDraw both use
        // bound views, so this order must hold.
        setContentView(R.layout.activity_prize_draw);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. While registered, onEvent receives each
        // posted PrizeDrawEvent.
        EventBus.getDefault().register(this);
        setupLayout();
        loadCurrentDraw();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The marquee is a shared singleton. It is started on every onStart but stopped only in
        // onDestroy.
        NoticeMarquee.getInstance().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NoticeMarquee.getInstance().stop();
    }

    private void setupLayout() {
        mallGoldView.setGold(UserManager.INSTANCE.getUser(this).gold);

        // Content height is the screen width minus both side margins. For example, a 1080 px
        // screen with a 30 px margin gives 1080 - 60 = 1020 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        layoutParams.height = (int) (ScreenUtils.getScreenWidth((Context) this) - getResources().getDimension(R.dimen.prize_draw_content_margin_left) * 2);
        rlContent.setLayoutParams(layoutParams);
    }

    private void loadCurrentDraw() {
        // Only the success path is handled here. It builds prizeDraw from the returned JSON and
        // then fills the screen.
        postHTTPData("xdpInteraction/getCurrentLuckyDraw", null, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                prizeDraw = new PrizeDraw(jsonObject);
                refreshView();
            }
        });
    }

    /**
     * Requests the next page of up to 10 winner notices, using searchId as the cursor. label is
     * null on the first call from refreshView. When the marquee asks for more, label is the
     * marquee's label, and it is shown again after the new page is handed over.
     */
    private void loadNoticeList(final TextView label) {
        HashMap params = new HashMap<>();
        params.put("limit", 10);
        params.put("search_id", searchId);
        postHTTPData("xdpInteraction/getLuckyDrawResultList", params, JSONObject.class, false, false, new RequestManager.DataCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                // Each entry becomes a NoticeBean holding the winner's nickname and award name,
                // appended to noticeList.
                for (int i = 0; i < jsonArray.length(); i++) {
                    PrizeDrawNotice prizeDrawNotice = new PrizeDrawNotice(jsonArray.optJSONObject(i));
                    NoticeBean noticeBean = new NoticeBean();
                    noticeBean.setName(prizeDrawNotice.nickName);
                    noticeBean.setContent(prizeDrawNotice.awardName);
                    noticeList.add(noticeBean);
                }
                // The pages object supplies the cursor for the next request and is_finish.
                // is_finish goes to the marquee together with a listener that re-enters this
                // method for the next page.
                JSONObject pagesJsonObject = jsonObject.optJSONObject("pages");
                searchId = pagesJsonObject.optString("search_id");
                int isFinish = pagesJsonObject.optInt("is_finish");
                NoticeMarquee.getInstance().showNotices(PrizeDrawActivity.this, NoticeMarquee.TYPE_PRIZE_DRAW, rlNotice, noticeList, isFinish, new NoticeMarquee.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(final TextView label) {
                        loadNoticeList(label);
                    }
                });
                if (label != null) {
                    NoticeMarquee.getInstance().showLabel(PrizeDrawActivity.this, rlNotice, label);
                }
            }
        });
    }

    private void refreshView() {
        // Shown as x followed by the count, e.g. x3. onEvent rewrites it the same way after a
        // ticket spend.
        tvMyMagicStone.setText("x" + prizeDraw.ticket);
        // With a running activity, this shows its image and the cost buttons and starts paging
        // notices. Otherwise it shows the idle ring visuals and adds a fixed centered label to
        // rlNotice instead of notices.
        if (prizeDraw.isHaveActivity) {
            ImageLoader.loadImage(prizeDraw.image, ivContent, R.drawable.default_image);
            llBottomBtn.setVisibility(View.VISIBLE);
            loadNoticeList(null);
        } else {
            ivContent.setImageResource(R.drawable.prize_draw_content_default);
            startCircleAnimations();
            llBottomBtn.setVisibility(View.INVISIBLE);
            TextView labelTv = new TextView(this);
            labelTv.setTextColor(Color.WHITE);
            labelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            labelTv.setText("活动期间就开启啦╰(*´︶`*)╯");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            labelTv.setLayoutParams(layoutParams);
            rlNotice.addView(labelTv);
        }
        // The luck entry appears only when showLucky is exactly 1, and it displays luckyNum as
        // text.
        if (prizeDraw.showLucky == 1) {
            changeLuckLayout.setVisibility(View.VISIBLE);
            changeLuckText.setText(prizeDraw.luckyNum + "");
        } else {
            changeLuckLayout.setVisibility(View.GONE);
        }
        tvCostMagicStone.setText(prizeDraw.costTicket + "个魔法石");
        // A positive originCostGold means a discount. tvCostGold shows the reduced costGold, and
        // tvOriginCostGold shows the original price with whiteLine visible. Otherwise only
        // costGold appears, in tvOriginCostGold. For example, original 100 and cost 80 show both
        // numbers, while original 0 and cost 80 show only 80.
        if (prizeDraw.originCostGold > 0) {
            tvCostGold.setVisibility(View.VISIBLE);
            tvCostGold.setText("优惠价" + prizeDraw.costGold + "肚皮糖");
            whiteLine.setVisibility(View.VISIBLE);
            tvOriginCostGold.setText(prizeDraw.originCostGold + "肚皮糖");
        } else {
            tvCostGold.setVisibility(View.INVISIBLE);
            whiteLine.setVisibility(View.INVISIBLE);
            tvOriginCostGold.setText(prizeDraw.costGold + "肚皮糖");
        }
    }

    /**
     * Called only from the no-activity branch of refreshView. It makes the ring views visible and
     * sizes them before starting their animations.
     */
    private void startCircleAnimations() {
        ivInnerTitle.setVisibility(View.VISIBLE);
        ivOutCircle.setVisibility(View.VISIBLE);
        ivOuter.setVisibility(View.VISIBLE);
        ivInner.setVisibility(View.VISIBLE);

        // Ring size is the content width minus 10 px, with height equal to width so each ring view
        // is square. For a 1080 px screen and 30 px margin: 1080 - 60 - 10 = 1010. After
        // truncation the outer ring is 1010 * 0.9785933 ≈ 988 and the inner ring is 1010 * 0.82263
        // ≈ 830.
        circleWidth = (int) (ScreenUtils.getScreenWidth((Context) this) - getResources().getDimension(R.dimen.prize_draw_content_margin_left) * 2.0f - 10.0f);
        circleHeight = circleWidth;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivOutCircle.getLayoutParams();
        layoutParams.width = circleWidth;
        layoutParams.height = circleHeight;
        ivOutCircle.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsOuter = (RelativeLayout.LayoutParams) ivOuter.getLayoutParams();
        layoutParamsOuter.width = (int) (circleWidth * outerScale);
        layoutParamsOuter.height = (int) (circleHeight * outerScale);
        ivOuter.setLayoutParams(layoutParamsOuter);

        RelativeLayout.LayoutParams layoutParamsInner = (RelativeLayout.LayoutParams) ivInner.getLayoutParams();
        layoutParamsInner.width = (int) (circleWidth * innerScale);
        layoutParamsInner.height = (int) (circleHeight * innerScale);
        ivInner.setLayoutParams(layoutParamsInner);

        // The outer and inner rings turn in opposite directions, one full turn every 16 seconds.
        // Meanwhile the outer circle pulses every 2 seconds.
        startRotation(ivOuter, true, 16000);
        startRotation(ivInner, false, 16000);
        startPulse(ivOutCircle, 2000);
    }

    /**
     * Spins the view around its own center from 0 to 360 degrees, or to -360 when not clockwise. A
     * repeat count of -1 repeats without end, and the linear interpolator keeps the speed
     * constant.
     */
    private void startRotation(ImageView imageView, boolean clockwise, long duration) {
        RotateAnimation rotate;
        if (clockwise) {
            rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotate = new RotateAnimation(0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotate.setDuration(duration);
        rotate.setRepeatCount(-1);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.setAnimation(rotate);
        rotate.start();
    }

    /**
     * Grows the view from 1x to 2x around its center while fading alpha from 0.5 to 0 over the
     * same duration. Both parts are set to repeat without end.
     */
    private void startPulse(ImageView imageView, long duration) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setInterpolator(new LinearInterpolator());

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.0f);
        alphaAnimation.setDuration(duration);
        AnimationSet animationSet = new AnimationSet(true);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setInterpolator(new LinearInterpolator());

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        imageView.setAnimation(animationSet);
        animationSet.start();
    }

    @OnClick(R.id.rl_cost_magic_stone)
    void clickRlCostMagicStone() {
        // An equal count is enough: 3 tickets against a cost of 3 launches the draw. The draw
        // screen receives the draw id and cost type ticket, and request code 100 routes its result
        // to onActivityResult.
        if (prizeDraw.ticket >= prizeDraw.costTicket) {
            Intent intent = new Intent(this, PrizeDrawDrawActivity.class);
            intent.putExtra("PrizeDrawActivityId", prizeDraw.id);
            intent.putExtra("PrizeDrawCostType", "ticket");
            startActivityForResult(intent, 100);
        } else {
            ToastUtils.INSTANCE.show(getString(R.string.magic_stone_not_enough));
        }
    }

    @OnClick(R.id.rl_cost_gold)
    void clickRlCostGold() {
        // Same gate as the ticket button, but checked against the gold stored by UserManager
        // rather than a field of prizeDraw, and passing cost type gold.
        if (UserManager.INSTANCE.getUser(this).gold >= prizeDraw.costGold) {
            Intent intent = new Intent(this, PrizeDrawDrawActivity.class);
            intent.putExtra("PrizeDrawActivityId", prizeDraw.id);
            intent.putExtra("PrizeDrawCostType", "gold");
            startActivityForResult(intent, 100);
        } else {
            ToastUtils.INSTANCE.show(getString(R.string.dupi_suger_not_enough));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK shows the upgrade dialog. The dialog takes the old
        // and new level, gold and privileges from the DrawMissionExp extra, and the gold display
        // is then refreshed.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                MissionExp missionExp = (MissionExp) data.getSerializableExtra("DrawMissionExp");
                UpgradeDialog upgradeDialog = new UpgradeDialog(this, R.style.DialogTheme, missionExp.oldLevel, missionExp.newLevel);
                upgradeDialog.setAwards(missionExp.gold, missionExp.privilegeList);
                upgradeDialog.show();

                mallGoldView.setGold(UserManager.INSTANCE.getUser(this).gold);
            }
        }
    }

    /**
     * Applies a spend reported after a draw. Type gold subtracts the cost from the user's stored
     * gold, e.g. 50 gold and a cost of 20 store 30. Any other type is treated as tickets,
     * subtracted from prizeDraw.ticket, and the label is updated. The gold view is refreshed in
     * both cases.
     */
    public void onEvent(PrizeDrawEvent event) {
        if (event.type.equals("gold")) {
            int gold = UserManager.INSTANCE.getUser(this).gold - event.cost;
            UserManager.INSTANCE.setGold(gold, this);
        } else {
            prizeDraw.ticket -= event.cost;
            tvMyMagicStone.setText("x" + prizeDraw.ticket);
        }
        mallGoldView.setGold(UserManager.INSTANCE.getUser(this).gold);
    }

    @OnClick(R.id.mall_gold_view)
    void clickHelp() {
        // Tapping the gold view plays the button sound and opens a fixed help page in
        // LevelWebActivity.
        SoundPlayer.getInstance().playSound(this, R.raw.button);
        Intent intent = new Intent(this, LevelWebActivity.class);
        intent.putExtra("WebUrl", "https://www.app.example/act/activity/artical?id=40");
        startActivity(intent);
    }

    @OnClick(R.id.change_luck_layout)
    void clickChangeLuck() {
        // Opens the luck page at the address supplied by the server in prizeDraw.luckyUrl.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("WebUrl", prizeDraw.luckyUrl);
        startActivity(intent);
    }
}
