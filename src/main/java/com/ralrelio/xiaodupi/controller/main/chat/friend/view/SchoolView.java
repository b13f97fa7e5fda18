/*
 * Draws the school screen: clock hands that spin without end, animated GIFs, and entry areas for
 * game, battle, mission, store and cosplay, each opening its activity once its feature is
 * unlocked. Badge visibility comes from BadgeManager counts and a per-user timestamp of the last
 * PK click. It is recomputed on construction, on each attach and when mission events arrive over
 * the EventBus. The constructor registers with the bus and starts the animators; detach cancels
 * them and unregisters; the next attach registers again and restarts them, with the animators list
 * shared across these steps.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.cocos2dxgame.DuPiKillLoadingActivity;
import com.ralrelio.xiaodupi.controller.main.level.game.GameFerrisWheelActivity;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.CosplayNewActivity;
import com.ralrelio.xiaodupi.controller.main.school.mission.MissionNewActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.model.event.ChangeGenderEvent;
import com.ralrelio.xiaodupi.model.event.MissionFinished;
import com.ralrelio.xiaodupi.model.event.NeedUpdateTaskTitle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import pl.droidsonroids.gif.GifImageView;

import unnamed.Analytics;
import unnamed.R;
import unnamed.BadgeManager;
import unnamed.DateFormatter;
import de.greenrobot.event.EventBus;
import unnamed.FeatureOpenStore;
import unnamed.ImageLoader;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

public class SchoolView extends RelativeLayout {

    @BindView(2131494725)
    RelativeLayout cocosRl;

    @BindView(2131494757)
    RelativeLayout gameRl;

    @BindView(2131493597)
    GifImageView gifIvJet;

    @BindView(2131493598)
    GifImageView gifIvShine;

    @BindView(2131493599)
    GifImageView gifIvTorch;

    @BindView(2131493932)
    ImageView ivHourHand;

    @BindView(2131493968)
    ImageView ivMinuteHand;

    @BindView(2131494015)
    ImageView ivSchoolCosplayBadge;

    @BindView(2131494019)
    ImageView ivSchoolMissionBadge;

    @BindView(2131494804)
    RelativeLayout missionRl;

    @BindView(2131494854)
    RelativeLayout storeRl;
    /**
     * Filled by startSpin. Attach restarts each animator in this list and detach cancels each one.
     */
    ArrayList<ObjectAnimator> animators = new ArrayList<>();
    /**
     * Loaded in the constructor and replaced on ChangeGenderEvent. The click handlers take userId
     * from it for their unlock checks.
     */
    private User user;

    public SchoolView(Context context) {
        this(context, null);
    }

    public SchoolView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SchoolView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Registers with the event bus at construction so the onEventMainThread methods receive
        // events while the view is attached.
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.school_view, this, true);
        ButterKnife.bind(this);
        this.user = UserManager.INSTANCE.getUser(context);
        updateGenderViews();
        ImageLoader.with(getContext()).fromAsset("game_school_torch.gif").into(this.gifIvTorch);
        ImageLoader.with(getContext()).fromAsset("pk_shine.gif").into(this.gifIvShine);
        ImageLoader.with(getContext()).url("cocos_game_jet.gif").into(this.gifIvJet);
        // The hour hand turns once every 600000 ms (ten minutes) and the minute hand once every
        // 10000 ms. A repeat count of -1 spins them until the view is detached, and the list keeps
        // each animator reachable.
        startSpin(this.ivHourHand, 600000L);
        startSpin(this.ivMinuteHand, 10000L);
        refreshBadges();
    }

    private void updateGenderViews() {
        // Only gender 0 and 1 are handled; any other value leaves the battle area and jet GIF as
        // they were.
        if (this.user.gender == 0) {
            this.cocosRl.setVisibility(View.GONE);
            this.gifIvJet.setVisibility(View.GONE);
        } else if (this.user.gender == 1) {
            this.cocosRl.setVisibility(View.VISIBLE);
            this.gifIvJet.setVisibility(View.VISIBLE);
        }
    }

    private void startSpin(View view, long j) {
        // Rotating from 0 to 360 with a linear interpolator gives a constant speed, so the hands
        // do not pause or jump when each turn restarts.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 360.0f);
        ofFloat.setDuration(j);
        ofFloat.setRepeatCount(-1);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.start();
        this.animators.add(ofFloat);
    }

    public final void refreshBadges() {
        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), UserManager.INSTANCE.getUserId(getContext()), "contestAwardOpen", false)) {
            // z decides whether the cosplay badge shows: true unless the last PK click falls on
            // the same shifted day as now. When no click is stored, the default 0 maps to a day in
            // 1970, so the badge shows.
            boolean z = true;
            // both times are shifted by five hours before the days are compared
            if (DateFormatter.isSameDay(new Date(PreferenceUtils.get(getContext(), "LastClickPk" + UserManager.INSTANCE.getUserId(getContext()), 0L).longValue() + 18000000), new Date(System.currentTimeMillis() + 18000000))) {
                // If isSameDay compares local dates, a click at 18:30 and a check at 19:30 become
                // 23:30 and 00:30 and so fall on different dates. In that case the badge returns
                // after 19:00 local time.
                z = false;
            }
            this.ivSchoolCosplayBadge.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
            Set<BadgeManager.BadgeType> hashSet = new HashSet<>();
            hashSet.add(BadgeManager.BadgeType.PK);
            // The PK count mirrors the badge, 1 when shown and 0 when hidden, and is then marked
            // read.
            BadgeManager.getInstance().setCount(BadgeManager.BadgeType.PK, z ? 1 : 0);
            BadgeManager.getInstance().markRead(hashSet);
        }
        // This runs whether or not the cosplay check passed, so the mission badge is always
        // brought up to date.
        refreshMissionBadge();
    }

    private void refreshMissionBadge() {
        // The mission badge shows when either the MISSION or the SIGN_GIFT_BAG count is non-zero.
        // It uses GONE, which frees its space, whereas the cosplay badge uses INVISIBLE.
        if (BadgeManager.getInstance().getCount(BadgeManager.BadgeType.MISSION) == 0 && BadgeManager.getInstance().getCount(BadgeManager.BadgeType.SIGN_GIFT_BAG) == 0) {
            this.ivSchoolMissionBadge.setVisibility(View.GONE);
        } else {
            this.ivSchoolMissionBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, and greenrobot EventBus rejects a second
        // registration of the same subscriber. The check skips registering on the first attach and
        // registers again after a detach has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        for (ObjectAnimator animator : this.animators) {
            // Animators started in the constructor are skipped. Ones cancelled on detach are
            // started again from 0 degrees.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
        // Counts may have changed while the view was detached and not receiving events, so the
        // badges are recomputed here.
        refreshBadges();
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ObjectAnimator animator : this.animators) {
            // Cancelling stops the endless animations while the view is off screen; the list keeps
            // them for the next attach.
            animator.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @OnClick({2131495686})
    void clickGame() {
        // Each click handler does nothing unless its own feature key passes the unlock check for
        // this user.
        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), this.user.userId, "playgroundOpen", true)) {
            Analytics.getInstance().playSound(getContext(), R.raw.button);
            // The stored value records that the game area has been opened at least once.
            PreferenceUtils.put(getContext(), "GameFistSchool", (Object) "isNotFirst");
            getContext().startActivity(new Intent(getContext(), GameFerrisWheelActivity.class));
        }
    }

    @OnClick({2131494725})
    void clickCocosGame() {
        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), this.user.userId, "battleOpen", true)) {
            getContext().startActivity(new Intent(getContext(), DuPiKillLoadingActivity.class));
        }
    }

    @OnClick({2131495711})
    void clickMission() {
        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), this.user.userId, "taskOpen", true)) {
            getContext().startActivity(new Intent(getContext(), MissionNewActivity.class));
        }
    }

    @OnClick({2131495744})
    void clickStore() {
        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), this.user.userId, "StoreOpen", true)) {
            Analytics.getInstance().playSound(getContext(), R.raw.button);
            Set<BadgeManager.BadgeType> hashSet = new HashSet<>();
            hashSet.add(BadgeManager.BadgeType.SHOP);
            // The SHOP count is zeroed and marked read before the store opens.
            BadgeManager.getInstance().setCount(BadgeManager.BadgeType.SHOP, 0);
            BadgeManager.getInstance().markRead(hashSet);
            getContext().startActivity(new Intent(getContext(), ShopActivity.class));
        }
    }

    @OnClick({2131495666})
    void clickCosplay() {
        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), this.user.userId, "contestAwardOpen", true)) {
            // Like refreshBadges, this hides the PK badge and zeroes and marks its count, here
            // before the cosplay screen opens.
            this.ivSchoolCosplayBadge.setVisibility(View.INVISIBLE);
            Analytics.getInstance().playSound(getContext(), R.raw.button);
            Set<BadgeManager.BadgeType> hashSet = new HashSet<>();
            hashSet.add(BadgeManager.BadgeType.PK);
            BadgeManager.getInstance().setCount(BadgeManager.BadgeType.PK, 0);
            BadgeManager.getInstance().markRead(hashSet);
            getContext().startActivity(new Intent(getContext(), CosplayNewActivity.class));
        }
    }

    /**
     * greenrobot EventBus delivers methods named onEventMainThread on the main thread, so these
     * can touch views directly.
     */
    public void onEventMainThread(NeedUpdateTaskTitle needUpdateTaskTitle) {
        refreshMissionBadge();
    }

    public void onEventMainThread(MissionFinished missionFinished) {
        Set<BadgeManager.BadgeType> hashSet = new HashSet<>();
        hashSet.add(BadgeManager.BadgeType.MISSION);
        // The MISSION count is zeroed, yet the badge stays visible if SIGN_GIFT_BAG is still
        // non-zero.
        BadgeManager.getInstance().setCount(BadgeManager.BadgeType.MISSION, 0);
        BadgeManager.getInstance().markRead(hashSet);
        refreshMissionBadge();
    }

    public void onEventMainThread(ChangeGenderEvent changeGenderEvent) {
        // The user is reloaded rather than edited in place, so the new gender comes from
        // UserManager before the views update.
        this.user = UserManager.INSTANCE.getUser(getContext());
        updateGenderViews();
    }

    public RelativeLayout getMissionRl() {
        return this.missionRl;
    }

    public RelativeLayout getGameRl() {
        return this.gameRl;
    }

    public RelativeLayout getStoreRl() {
        return this.storeRl;
    }

    public RelativeLayout getCocosRl() {
        return this.cocosRl;
    }
}
