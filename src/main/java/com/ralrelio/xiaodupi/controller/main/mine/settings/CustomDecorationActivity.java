/*
 * Hosts four decoration tabs (face, background, bubble, avatar), each a list fragment bound to its
 * tab key and the current user, paged by a ViewPager and paired with an icon-only tab strip.
 * Picking a tab, by tap or by swipe, raises and enlarges that tab's view and records a visit. A
 * visit stores the time in seconds in memory and in per-user preferences, and it clears that
 * type's badge. translate returns those stored times by key. refresh moves one page forward. The
 * arrays fragments, titles, icons and tabKeys share index order 0 to 3, so a tab change must touch
 * all of them.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralrelio.component.base.model.user.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.R;
import unnamed.AutoSizeActivity;
import unnamed.BadgeManager;
import unnamed.DateFormatter;
import unnamed.PreferenceUtils;
import unnamed.TabEntity;
import unnamed.TextProvider;
import unnamed.UserManager;

public class CustomDecorationActivity extends AutoSizeActivity implements TextProvider {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Used only as page titles; the tab entities themselves are built with empty text.
     */
    private String[] titles = {"表情", "背景", "气泡", "头像框"};
    private int[] unselectedIcons = {
            R.drawable.gx_btn_biaoqing_weixanze,
            R.drawable.gx_btn_beijing_weixanze,
            R.drawable.gx_btn_qipao_weixuanze,
            R.drawable.gx_btn_touxiangkuang_weixuanze,
    };
    private int[] selectedIcons = {
            R.drawable.gx_btn_biaoqing_xuanze,
            R.drawable.gx_btn_beijing_xuanze,
            R.drawable.gx_btn_qipao_xuanze,
            R.drawable.gx_btn_touxiangkuang_xuanze,
    };
    /**
     * The index matches the pager position; the key picks the preference prefix and badge type in
     * selectTab and translate.
     */
    private String[] tabKeys = {"face", "background", "bubble", "avatar"};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Visit times of this session, in seconds as strings, keyed by tab key; selectTab fills it and
     * translate reads it before preferences.
     */
    private Map<String, String> lastVisitTimes = new HashMap<>();

    /**
     * Dots exist for background, bubble and avatar only; the face tab has none.
     */
    @BindView(R.id.iv_dot_2)
    ImageView ivdot2;
    @BindView(R.id.iv_dot_3)
    ImageView ivdot3;
    @BindView(R.id.iv_dot_4)
    ImageView ivdot4;

    /**
     * Filled in onCreate from the tab strip's children, in tab order, so animateTabScale can reach
     * each tab view.
     */
    private View[] tabViews = new View[4];
    private int currentIndex;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_custom_decoration;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = UserManager.INSTANCE.getUser(this);

        // Each fragment gets its tab key and the same user, fetched once above.
        CustomDecorationListFragment faceFragment = new CustomDecorationListFragment();
        faceFragment.bindArgs("face", user);

        CustomDecorationListFragment bgFragment = new CustomDecorationListFragment();
        bgFragment.bindArgs("background", user);

        CustomDecorationListFragment bubbleFragment = new CustomDecorationListFragment();
        bubbleFragment.bindArgs("bubble", user);

        CustomDecorationListFragment avatarFragment = new CustomDecorationListFragment();
        avatarFragment.bindArgs("avatar", user);

        fragments.add(faceFragment);
        fragments.add(bgFragment);
        fragments.add(bubbleFragment);
        fragments.add(avatarFragment);

        int l = titles.length;
        for (int i = 0; i < l; i++) {
            // Text is empty, so each tab shows only its selected or unselected icon.
            tabEntities.add(new TabEntity("", selectedIcons[i], unselectedIcons[i]));
        }

        // With four pages, a limit of 3 keeps every fragment alive while paging.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new DecorationPagerAdapter(getSupportFragmentManager()));

        tabLayout.setTabData(tabEntities);
        tabLayout.setTextSelectColor(Color.parseColor("#2F2F55"));
        tabLayout.setTextUnselectColor(Color.parseColor("#A8A9B5"));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public final void onTabSelect(int position) {
                // setCurrentItem below also leads to onPageSelected when the page changes, and
                // that path records the visit.
                animateTabScale(position);
                viewPager.setCurrentItem(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                animateTabScale(position);
                selectTab(position);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });

        // Records a visit to face at startup; only the FACE badge is cleared, so the dot checks
        // below still see the other counts.
        selectTab(0);

        BadgeManager.getInstance();
        // A dot shows only when its type has a positive badge count.
        if (BadgeManager.getBadgeCount(BadgeManager.BadgeType.BACKGROUND) > 0) {
            ivdot2.setVisibility(View.VISIBLE);
        }

        BadgeManager.getInstance();
        if (BadgeManager.getBadgeCount(BadgeManager.BadgeType.BUBBLE) > 0) {
            ivdot3.setVisibility(View.VISIBLE);
        }

        BadgeManager.getInstance();
        if (BadgeManager.getBadgeCount(BadgeManager.BadgeType.AVATAR) > 0) {
            ivdot4.setVisibility(View.VISIBLE);
        }

        // The strip's first child is expected to be the container that holds one view per tab.
        View tabLayoutUI = tabLayout.getChildAt(0);
        if (tabLayoutUI instanceof ViewGroup) {
            ViewGroup tabContainer = (ViewGroup) tabLayoutUI;
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View tabChild = tabContainer.getChildAt(i);
                tabViews[i] = tabChild;
            }
        }
        // Runs after tabViews is filled, so the first tab starts raised.
        animateTabScale(0);

        // An optional extra picks the starting page by tab key; an unknown key leaves the pager on
        // page 0.
        String extraSelectTab = getIntent().getStringExtra("extraSelectTab");
        if (!TextUtils.isEmpty(extraSelectTab)) {
            switch (extraSelectTab) {
                case "face":
                    viewPager.setCurrentItem(0);
                    break;
                case "background":
                    viewPager.setCurrentItem(1);
                    break;
                case "bubble":
                    viewPager.setCurrentItem(2);
                    break;
                case "avatar":
                    viewPager.setCurrentItem(3);
                    break;
                default:
                    break;
            }
        }
    }

    // Records the visit time of the selected tab and clears its badge.
    private void selectTab(int position) {
        currentIndex = position;
        tabLayout.setCurrentTab(currentIndex);
        String key = tabKeys[currentIndex];
        // Time is kept in whole seconds, e.g. 12,345,678 ms becomes 12,345.
        long lastVisitTime = DateFormatter.currentTimeMillis() / 1000;
        lastVisitTimes.put(key, String.valueOf(lastVisitTime));
        String uid = UserManager.INSTANCE.getUserId(this);
        Set<BadgeManager.BadgeType> badgeTypeList = new HashSet<>();
        switch (key) {
            case "background":
                // The key is prefix plus user id, e.g. uid "42" gives "ClickBackground42";
                // translate reads the same key.
                PreferenceUtils.put(this, "ClickBackground" + uid, Long.valueOf(lastVisitTime));
                BadgeManager.getInstance();
                BadgeManager.setBadgeCount(BadgeManager.BadgeType.BACKGROUND, 0);
                badgeTypeList.add(BadgeManager.BadgeType.BACKGROUND);
                ivdot2.setVisibility(View.INVISIBLE);
                break;
            case "bubble":
                PreferenceUtils.put(this, "ClickBUBBLE" + uid, Long.valueOf(lastVisitTime));
                BadgeManager.getInstance();
                BadgeManager.setBadgeCount(BadgeManager.BadgeType.BUBBLE, 0);
                badgeTypeList.add(BadgeManager.BadgeType.BUBBLE);
                ivdot3.setVisibility(View.INVISIBLE);
                break;
            case "avatar":
                PreferenceUtils.put(this, "ClickAvatar" + uid, Long.valueOf(lastVisitTime));
                BadgeManager.getInstance();
                BadgeManager.setBadgeCount(BadgeManager.BadgeType.AVATAR, 0);
                badgeTypeList.add(BadgeManager.BadgeType.AVATAR);
                ivdot4.setVisibility(View.INVISIBLE);
                break;
            // Face has no dot view; this case runs on into default, which only breaks.
            case "face":
                PreferenceUtils.put(this, "ClickFace" + uid, Long.valueOf(lastVisitTime));
                BadgeManager.getInstance();
                BadgeManager.setBadgeCount(BadgeManager.BadgeType.FACE, 0);
                badgeTypeList.add(BadgeManager.BadgeType.FACE);
            default:
                break;
        }
        BadgeManager.getInstance();
        // The set holds the single type cleared above, or nothing for an unknown key.
        BadgeManager.updateBadges(badgeTypeList);
    }

    /**
     * Serves the fragments built in onCreate, so getItem hands back existing instances rather than
     * creating new ones.
     */
    final class DecorationPagerAdapter extends FragmentPagerAdapter {

        public DecorationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * The chosen tab scales from 1 to 1.25 and rises by normal_5dp over 200 ms, always starting
     * from scale 1 and offset 0. Any other tab scaled above 1 animates back to scale 1 and offset
     * 0, while tabs already at 1 are left alone. For example, if normal_5dp resolves to 15 px,
     * translationY goes from 0 to -15.
     */
    private void animateTabScale(int newIndex) {
        int targetDistance = getResources().getDimensionPixelSize(R.dimen.normal_5dp);

        for (int i = 0; i < tabViews.length; i++) {
            View v = tabViews[i];
            if (i == newIndex) {
                float from = 1;
                float to = 1.25f;
                AnimatorSet set = new AnimatorSet();
                int DURING = 200;
                set.setDuration(DURING);
                ObjectAnimator sx = ObjectAnimator.ofFloat(v, "scaleX", new float[]{from, to});
                ObjectAnimator sy = ObjectAnimator.ofFloat(v, "scaleY", new float[]{from, to});
                ObjectAnimator ty = ObjectAnimator.ofFloat(v, "translationY", new float[]{0, -targetDistance});
                set.play(sx).with(sy).with(ty);
                set.start();
            } else {
                if (v.getScaleX() > 1) {
                    float from = v.getScaleX();
                    float to = 1;
                    AnimatorSet set = new AnimatorSet();
                    int DURING = 200;
                    set.setDuration(DURING);
                    ObjectAnimator sx = ObjectAnimator.ofFloat(v, "scaleX", new float[]{from, to});
                    ObjectAnimator sy = ObjectAnimator.ofFloat(v, "scaleY", new float[]{from, to});
                    ObjectAnimator ty = ObjectAnimator.ofFloat(v, "translationY", new float[]{-targetDistance, 0});
                    set.play(sx).with(sy).with(ty);
                    set.start();
                }
            }
        }
    }

    // Returns the last visit time (in seconds) of the given tab, or "" if none was stored.
    @Override
    public final String translate(String key) {
        // A time recorded in this session wins over the stored one.
        if (lastVisitTimes.get(key) != null) {
            return lastVisitTimes.get(key);
        } else {
            String pref;
            // These prefixes are the same ones selectTab writes, joined with the user id.
            switch (key) {
                case "background":
                    pref = "ClickBackground";
                    break;
                case "bubble":
                    pref = "ClickBUBBLE";
                    break;
                case "avatar":
                    pref = "ClickAvatar";
                    break;
                case "face":
                    pref = "ClickFace";
                    break;
                default:
                    pref = "";
                    break;
            }
            if (TextUtils.isEmpty(pref)) {
                return "";
            } else {
                long lastVisitTime = PreferenceUtils.get(this,
                        pref + UserManager.INSTANCE.getUserId(this), Integer.valueOf(0)).intValue();
                // A missing or zero stored time becomes "", the same result as an unknown key.
                return lastVisitTime == 0 ? "" : String.valueOf(lastVisitTime);
            }
        }
    }

    @Override
    public final void refresh() {
        // Moves one page forward, e.g. from 1 to 2; on the last page, index 3, nothing happens.
        if (viewPager.getCurrentItem() < 3) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }
}
