/*
 * Slides a shortcut strip holding an award entry and a prize-draw entry in and out from the side
 * of a banner. setupView reads the user and two flags to choose the folded offset and to place a
 * glow image partly outside the strip. Toggle clicks and BannerShortcutsUnfoldEvent both go
 * through animateShortcuts, which flips the shared expanded flag, slides rlRoot and swaps the
 * background when the slide ends. The view listens on EventBus while attached, and
 * ChangeGenderEvent reruns setupView.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.support.v4.content.ContextCompat;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.PrizeDrawNewActivity;
import com.ralrelio.xiaodupi.controller.main.school.reward.RewardActivity;
import com.ralrelio.xiaodupi.model.event.BannerShortcutsUnfoldEvent;
import com.ralrelio.xiaodupi.model.event.ChangeGenderEvent;

import de.greenrobot.event.EventBus;
import unnamed.FeatureOpenStore;
import unnamed.LayoutWidthCalculator;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.SoundPlayer;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * +奖章+抽奖+
 */
public class BannerShortcutsView extends RelativeLayout {
    @BindView(R.id.rl_root) RelativeLayout rlRoot;           //整个条
    @BindView(R.id.ll_banner_shortcuts) LinearLayout bannerShortcutsLl;        //快捷
    @BindView(R.id.iv_bling) ImageView ivBling;           //闪光的图片

    private ObjectAnimator blingAnimator;

    private boolean expanded;   //展开状态
    /**
     * Folded translationX of rlRoot: 0 when the prize draw is open, otherwise minus the 46dp
     * dimension, which pushes the strip left.
     */
    private int hiddenOffset;   //抽奖功能关闭 drawAwardOpen 平移距离
    private int shownOffset;
    private User user;
    private boolean luckDrawOpen;

    public BannerShortcutsView(Context context) {
        this(context, null);
    }

    public BannerShortcutsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerShortcutsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.banner_shortcuts_view, this, true);
        ButterKnife.bind(this);

        // Registration happens in the constructor; the view unregisters when detached from the
        // window and registers again when reattached.
        EventBus.getDefault().register(this);

        setupView();
    }

    private void setupView() {
        user = UserManager.INSTANCE.getUser(getContext());
        // The prize draw counts as open only if the feature store reports it unlocked and the
        // isShowLuckDrawActivity preference is true.
        luckDrawOpen = FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), user.userId, "drawAwardOpen", false)
                && PreferenceUtils.get(getContext(), "isShowLuckDrawActivity", false);

        hiddenOffset = luckDrawOpen
                ? 0
                : -getResources().getDimensionPixelSize(R.dimen.accurate_46dp);
        shownOffset = 0;
        // Zero duration snaps rlRoot to the folded offset at once, including when
        // ChangeGenderEvent reruns this method.
        ObjectAnimator.ofFloat(rlRoot, "translationX", 0f, hiddenOffset).setDuration(0).start();

        setClipChildren(false);
        setClipToPadding(false);

        int[] rlRootSize = LayoutWidthCalculator.measure(rlRoot);
        int[] blingSize = LayoutWidthCalculator.measure(ivBling);

        //计算闪光图片的位置：部分在 rlRoot 外面，右边距与两者的宽度有关
        RelativeLayout.LayoutParams lParams = (LayoutParams) ivBling.getLayoutParams();
        // Example: measured values of 80 for the glow and 300 for rlRoot give 50 - 3 = 47, so
        // rightMargin is -47; clipping is off so the overhang still draws.
        lParams.rightMargin = -(int) (blingSize[0] * 0.625f - rlRootSize[0] * 0.01f);
        ivBling.setLayoutParams(lParams);

        //闪光图片的渐隐动画，无限重复
        blingAnimator = ObjectAnimator.ofFloat(ivBling, "alpha", 1f, 0f);
        blingAnimator.setRepeatMode(ValueAnimator.RESTART);
        blingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blingAnimator.setDuration(500);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // EventBus throws on a second register, and the constructor has already registered before
        // the first attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Calling with true and zero duration snaps the strip to hiddenOffset and clears expanded.
        if (expanded) {
            animateShortcuts(true, 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.rl_award_banner_shortcuts)
    void clickAward() {
        User user=UserManager.INSTANCE.getUser(getContext());
        // The key is per user; when true a toast is shown instead of opening RewardActivity.
        boolean forbiddenAchievement= PreferenceUtils.get(getContext(),"forbiddenAchievement"+user.userId,false);
        if(forbiddenAchievement){
            ToastUtils.INSTANCE.show("男生部正在拼命搭建中…\u2026");
        }else{

            Intent gold = new Intent(getContext(), RewardActivity.class);
            getContext().startActivity(gold);
        }
    }

    @OnClick(R.id.btn_magic_tower_banner_shortcuts)
    void clickMagicTower() {

        // Uses the user cached by setupView and passes true as the last argument where setupView
        // passes false; if the check fails nothing happens, not even the sound.
        boolean unlock = FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), user.userId, "drawAwardOpen", true);
        if (unlock) {
            SoundPlayer.getInstance().playSound(getContext(), R.raw.button);
            Intent towerIntent = new Intent(getContext(), PrizeDrawNewActivity.class);
            getContext().startActivity(towerIntent);
        }

    }

    @OnClick(R.id.view_click_btn)
    void clickBtn() {
        animateUnfold(expanded);
    }

    public void onEventMainThread(BannerShortcutsUnfoldEvent event) {
        // Acts only when the wanted state differs: isShow true with expanded false calls
        // animateShortcuts(false, d), which slides to shownOffset and sets expanded to true.
        if ((event.isShow() && !expanded) || (!event.isShow() && expanded)) {
            animateShortcuts(expanded, event.getDuration());
        }
    }

    public void onEventMainThread(ChangeGenderEvent event) {
        setupView();
    }

    private void animateUnfold(boolean expanded1) {
        animateShortcuts(expanded1, 220);
    }

    /**
     * The argument is the state being left: true slides from shownOffset to hiddenOffset, false
     * does the reverse, and expanded becomes its opposite before the slide starts. With the prize
     * draw open both offsets are 0, so only the background changes.
     */
    private void animateShortcuts(boolean expanded1, long duration) {
        expanded = !expanded1;

        final boolean unfold = expanded1;
        ObjectAnimator objectAnimator;
        if (expanded1) {
            objectAnimator = ObjectAnimator.ofFloat(rlRoot, "translationX", shownOffset, hiddenOffset);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(rlRoot, "translationX", hiddenOffset, shownOffset);
        }

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The sousuokuang background follows a slide to hiddenOffset, and the shouhui one
                // follows a slide to shownOffset.
                if (unfold) {
                    BannerShortcutsView.this.bannerShortcutsLl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.qe_item_sousuokuang));
                } else {
                    BannerShortcutsView.this.bannerShortcutsLl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.qe_item_sousuokuang_shouhui));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // A negative duration falls back to 220 ms; zero applies the move at once.
        objectAnimator.setDuration(duration >= 0 ? duration : 220).start();

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Any window visibility change folds an expanded strip over 220 ms.
        if (expanded) {
            animateUnfold(expanded);
        }
    }
}
