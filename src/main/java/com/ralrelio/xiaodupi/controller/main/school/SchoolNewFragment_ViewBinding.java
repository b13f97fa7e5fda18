/*
 * Connects SchoolNewFragment's fields to views found under source, and sends taps on seven areas
 * to fragment methods through debouncing listeners. Some areas are both a field and a click
 * target, and some ids call methods whose names do not match them: cosplay_layout calls
 * gameClicked, game_layout calls ferrisClicked and magic_layout calls clickPrizeDrawBtn. The
 * constructor fails as soon as any required id is missing or has the wrong type. unbind nulls
 * every bound field and detaches all seven listeners, and it can be called only once.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.school.view.MoreOptionView;
import com.ralrelio.xiaodupi.controller.main.school.view.PtrRefreshFrameLayout;
import com.ralrelio.xiaodupi.controller.main.school.weather.XdpWeatherView;
import com.ralrelio.xiaodupi.view.widget.CustomScrollView;

public class SchoolNewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what tells a second unbind call to throw.
     */
    private SchoolNewFragment target;

    /**
     * These seven views are kept only so unbind can detach their listeners; their field order
     * differs from the binding order, and nothing depends on it.
     */
    private View viewProfessionLayout;
    private View viewDuPiKill;
    private View viewCosplayLayout;
    private View viewGameLayout;
    private View viewMissionLayout;
    private View viewMagicLayout;
    private View viewShopLayout;

    public SchoolNewFragment_ViewBinding(SchoolNewFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup finds the id under source and casts it to the given class; the string names
        // the field in the error if either step fails.
        target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImage'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
        target.schoolBg = Utils.findRequiredViewAsType(source, R.id.school_bg, "field 'schoolBg'", ImageView.class);
        target.ivShade = Utils.findRequiredViewAsType(source, R.id.iv_shade, "field 'ivShade'", ImageView.class);
        // This id is both a field and a click target, so the same view goes into the fragment
        // field and into the local copy used by unbind.
        view = Utils.findRequiredView(source, R.id.profession_layout, "field 'professionLayout' and method 'professionClick'");
        target.professionLayout = view;
        viewProfessionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.professionClick();
            }
        });
        // Taps on cosplay_layout go to gameClicked, not to a cosplay-named method, so rename these
        // with care.
        view = Utils.findRequiredView(source, R.id.cosplay_layout, "field 'cosplayLayout' and method 'gameClicked'");
        target.cosplayLayout = view;
        viewCosplayLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.gameClicked();
            }
        });
        // Taps on game_layout go to ferrisClicked.
        view = Utils.findRequiredView(source, R.id.game_layout, "field 'gameLayout' and method 'ferrisClicked'");
        target.gameLayout = view;
        viewGameLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ferrisClicked();
            }
        });
        // Taps on mission_layout go to missionClicked.
        view = Utils.findRequiredView(source, R.id.mission_layout, "field 'missionLayout' and method 'missionClicked'");
        target.missionLayout = view;
        viewMissionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.missionClicked();
            }
        });
        target.missionNeedle = Utils.findRequiredViewAsType(source, R.id.mission_needle, "field 'missionNeedle'", ImageView.class);
        // Taps on shop_layout go to clickShop.
        view = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayout' and method 'clickShop'");
        target.shopLayout = view;
        viewShopLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickShop();
            }
        });
        target.cosplayBadgeImg = Utils.findRequiredViewAsType(source, R.id.school_cosplay_badge_img, "field 'cosplayBadgeImg'", ImageView.class);
        target.gameBadgeImg = Utils.findRequiredViewAsType(source, R.id.school_game_badge_img, "field 'gameBadgeImg'", ImageView.class);
        target.cosplayLeftLight = Utils.findRequiredViewAsType(source, R.id.cosplay_left_light, "field 'cosplayLeftLight'", ImageView.class);
        target.cosplayRightLight = Utils.findRequiredViewAsType(source, R.id.cosplay_right_light, "field 'cosplayRightLight'", ImageView.class);
        target.waterFall = Utils.findRequiredViewAsType(source, R.id.waterfall, "field 'waterFall'", ImageView.class);
        target.astrolabe = Utils.findRequiredViewAsType(source, R.id.mission_astrolabe, "field 'astrolabe'", ImageView.class);
        target.witchOne = Utils.findRequiredViewAsType(source, R.id.witch_one, "field 'witchOne'", ImageView.class);
        target.witchTwo = Utils.findRequiredViewAsType(source, R.id.witch_two, "field 'witchTwo'", ImageView.class);
        target.professionBadgeImg = Utils.findRequiredViewAsType(source, R.id.school_profession_badge_img, "field 'professionBadgeImg'", ImageView.class);
        target.missionBadgeImg = Utils.findRequiredViewAsType(source, R.id.school_mission_badge_img, "field 'missionBadgeImg'", ImageView.class);
        // The typed lookup fails unless the layout declares this element as an XdpWeatherView.
        target.xdpWeatherView = Utils.findRequiredViewAsType(source, R.id.xdp_weather, "field 'xdpWeatherView'", XdpWeatherView.class);
        // The same rule holds for MoreOptionView here and for PtrRefreshFrameLayout below.
        target.moreOptionView = Utils.findRequiredViewAsType(source, R.id.more_option_view, "field 'moreOptionView'", MoreOptionView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.schoolShopBadge = Utils.findRequiredViewAsType(source, R.id.school_shop_badge_img, "field 'schoolShopBadge'", ImageView.class);
        target.schoolMallBadge = Utils.findRequiredViewAsType(source, R.id.school_mall_badge_img, "field 'schoolMallBadge'", ImageView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrRefreshFrameLayout.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        // Taps on rl_duPiKill go to clickDuPuKill; the spelling differs from the id and the field,
        // and the method has to be named exactly this way.
        view = Utils.findRequiredView(source, R.id.rl_duPiKill, "field 'rlDuPiKill' and method 'clickDuPuKill'");
        target.rlDuPiKill = view;
        viewDuPiKill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickDuPuKill();
            }
        });
        target.ivDuPiKillBadge = Utils.findRequiredViewAsType(source, R.id.iv_duPiKill_badge, "field 'ivDuPiKillBadge'", ImageView.class);
        target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
        target.rlReward = Utils.findRequiredViewAsType(source, R.id.rl_reward, "field 'rlReward'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.magic_layout, "field 'magicLayout' and method 'clickPrizeDrawBtn'");
        // magicLayout is typed as RelativeLayout, so the plain view found above is cast here, and
        // this fails if the layout element is another type; the uncast view is what is stored for
        // unbind.
        target.magicLayout = Utils.castView(view, R.id.magic_layout, "field 'magicLayout'", RelativeLayout.class);
        viewMagicLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickPrizeDrawBtn();
            }
        });
        // The views from here on are fields only, with no click handling.
        target.ivMagic = Utils.findRequiredViewAsType(source, R.id.iv_magic, "field 'ivMagic'", ImageView.class);
        target.magicBadgeImg = Utils.findRequiredViewAsType(source, R.id.school_magic_badge_img, "field 'magicBadgeImg'", ImageView.class);
        target.magicBigCircle = Utils.findRequiredViewAsType(source, R.id.magic_big_circle, "field 'magicBigCircle'", ImageView.class);
        target.magicSmallCircle = Utils.findRequiredViewAsType(source, R.id.magic_small_circle, "field 'magicSmallCircle'", ImageView.class);
        target.magicCrystal = Utils.findRequiredViewAsType(source, R.id.magic_crystal, "field 'magicCrystal'", ImageView.class);
    }

    @Override
    public void unbind() {
        SchoolNewFragment target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the fragment drop its views; any fragment code that reads them
        // after this gets null.
        target.titleImage = null;
        target.scrollView = null;
        target.schoolBg = null;
        target.ivShade = null;
        target.professionLayout = null;
        target.cosplayLayout = null;
        target.gameLayout = null;
        target.missionLayout = null;
        target.missionNeedle = null;
        target.shopLayout = null;
        target.cosplayBadgeImg = null;
        target.gameBadgeImg = null;
        target.cosplayLeftLight = null;
        target.cosplayRightLight = null;
        target.waterFall = null;
        target.astrolabe = null;
        target.witchOne = null;
        target.witchTwo = null;
        target.professionBadgeImg = null;
        target.missionBadgeImg = null;
        target.xdpWeatherView = null;
        target.moreOptionView = null;
        target.rootLayout = null;
        target.schoolShopBadge = null;
        target.schoolMallBadge = null;
        target.ptrFrame = null;
        target.ivHeader = null;
        target.rlDuPiKill = null;
        target.ivDuPiKillBadge = null;
        target.ivThree = null;
        target.rlReward = null;
        target.magicLayout = null;
        target.ivMagic = null;
        target.magicBadgeImg = null;
        target.magicBigCircle = null;
        target.magicSmallCircle = null;
        target.magicCrystal = null;

        // Each listener is an anonymous class holding the fragment, so detaching all seven
        // releases it from the views.
        viewProfessionLayout.setOnClickListener(null);
        viewProfessionLayout = null;
        viewCosplayLayout.setOnClickListener(null);
        viewCosplayLayout = null;
        viewGameLayout.setOnClickListener(null);
        viewGameLayout = null;
        viewMissionLayout.setOnClickListener(null);
        viewMissionLayout = null;
        viewShopLayout.setOnClickListener(null);
        viewShopLayout = null;
        viewDuPiKill.setOnClickListener(null);
        viewDuPiKill = null;
        viewMagicLayout.setOnClickListener(null);
        viewMagicLayout = null;
    }
}
