/*
 * Header strip with six tappable areas, each opening a screen or a routed page, plus a
 * badge-marked entry whose visibility depends on the current user's gender value. The constructor
 * inflates the layout, binds the views through ButterKnife and calls refreshDream. refreshDream
 * caches the user in a field that clickDream reads later, so calling refreshDream again picks up a
 * changed user or badge count. Two entries are gated by feature-unlock checks, and one of those is
 * also gated by a per-user preference flag.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.cocos2dxgame.DuPiKillLoadingActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDivinationActivity;
import com.ralrelio.xiaodupi.controller.main.school.profession.ProfessionActivity;

import unnamed.ApiClient;
import unnamed.BadgeManager;
import unnamed.SoundPlayer;
import unnamed.UserManager;
import unnamed.ToastUtils;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.FeatureOpenStore;
import unnamed.UrlRouter;

public class GameHeaderView extends RelativeLayout {

    @BindView(R.id.iv_dream_badge)
    ImageView ivDreamBadge;

    @BindView(R.id.view_dream)
    View viewDream;

    private User user;

    public GameHeaderView(Context context) {
        this(context, null);
    }

    public GameHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_game_header, this, true);
        // Binding must come after inflation because it finds the inflated children. It must come
        // before refreshDream, which sets their visibility.
        ButterKnife.bind(this);

        refreshDream();
    }

    public void refreshDream() {
        // Re-reads the user on every refresh and caches it for clickDream.
        user = UserManager.INSTANCE.getUser(getContext());

        int level;
        level = BadgeManager.getInstance().getBadgeCount(getDreamBadgeType());

        // Only gender 0 shows the entry. The badge then shows when its count is above 0, so a
        // count of 2 shows it and 0 hides it. Any other gender value hides both. INVISIBLE keeps
        // the layout space, unlike GONE.
        if (user.gender == 0) {
            viewDream.setVisibility(VISIBLE);
            ivDreamBadge.setVisibility(level > 0 ? VISIBLE : INVISIBLE);
        } else {
            viewDream.setVisibility(INVISIBLE);
            ivDreamBadge.setVisibility(INVISIBLE);
        }
    }

    private BadgeManager.BadgeType getDreamBadgeType() {
        return BadgeManager.BadgeType.OCCUPATION_MINE;
    }

    @OnClick(R.id.dupikill_click_layout)
    void clickDupikill() {
        // The loading screen opens only when the feature store reports "battleOpen" unlocked for
        // this user id; otherwise the tap does nothing.
        if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(),
                UserManager.INSTANCE.getUserId(getContext()), "battleOpen", true)) {
            getContext().startActivity(new Intent(getContext(), DuPiKillLoadingActivity.class));
        }
    }

    @OnClick(R.id.star_click_layout)
    void clickStar() {
        UrlRouter.openUrl(getContext(), "XdpRN://imagecdn.kidsapp.example/activity/react/starRank", null);
    }

    @OnClick(R.id.dream_click_layout)
    void clickDream() {
        // Uses the gender cached by the last refreshDream rather than a fresh read, and gender 1
        // turns the tap into a no-op.
        if (user.gender == 1)
            return;
        String userId = UserManager.INSTANCE.getUser(getContext()).userId;
        // A true "forbidden_occupation" preference shows a toast instead of opening a screen. The
        // key carries the user id as a suffix, and the flag defaults to false.
        if (PreferenceUtils.get(getContext(), "forbidden_occupation" + userId, false)) {
            ToastUtils.INSTANCE.showToast("男生部正在拼命搭建中……");
        } else {
            // When not forbidden, the profession screen opens only once "occupationOpen" is
            // unlocked for this user, and the button sound plays before it starts.
            if (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(),
                    userId, "occupationOpen", true)) {
                SoundPlayer.getInstance().playSound(getContext(), R.raw.button);
                Intent intent = new Intent(getContext(), ProfessionActivity.class);
                getContext().startActivity(intent);
            }
        }
    }

    @OnClick(R.id.law_click_layout)
    void clickLaw() {
        // The page address is built on the API client's base URL, so it follows whichever server
        // that base points at.
        UrlRouter.openUrl(getContext(), ApiClient.baseUrl + "act/court/get-court-list", null);
    }

    @OnClick(R.id.test_click_layout)
    void clickTest() {
        getContext().startActivity(new Intent(getContext(), PhotoDivinationActivity.class));
    }

    @OnClick(R.id.diy_click_layout)
    void clickDiy() {
        String url = "https://www.kidsapp.example/act/activity/new-history-diy-list?orientation=portrait";
        // Passes "diy" as the router's third argument, where the star entry passes null.
        UrlRouter.openUrl(getContext(), url, "diy");
    }
}
