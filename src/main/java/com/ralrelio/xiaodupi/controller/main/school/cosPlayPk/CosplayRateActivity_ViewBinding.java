/*
 * Connects the cosplay rating screen's layout to its activity. The constructor looks up each
 * required view in the source hierarchy, stores it in the activity's fields, and attaches click
 * listeners that forward to the activity's handler methods. unbind reverses this: it clears those
 * fields, detaches every listener, and then refuses any second call.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view.CosplayRateItemView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.R;

/**
 * The instance's lifecycle is one constructor call for a given activity, then at most one
 * successful unbind call.
 */
public class CosplayRateActivity_ViewBinding
        implements Unbinder {

    /**
     * Each Butterknife findRequiredView/findRequiredViewAsType call throws, naming the quoted
     * field or method, if the id is missing from the layout or the view has the wrong type.
     * Binding therefore fails as soon as it reaches a bad id, and views later in the list are left
     * unset.
     */
    public CosplayRateActivity_ViewBinding(final CosplayRateActivity target, View source) {
        this.target = target;
        target.hpCountTimeTV = Utils.findRequiredViewAsType(source, R.id.hp_count_time_tv, "field 'hpCountTimeTV'", TimerTextView.class);
        target.awardTimeTV = Utils.findRequiredViewAsType(source, R.id.award_times_tv, "field 'awardTimeTV'", TextView.class);
        target.hpTimeTV = Utils.findRequiredViewAsType(source, R.id.hp_times_tv, "field 'hpTimeTV'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.girlView = Utils.findRequiredViewAsType(source, R.id.mine_body, "field 'girlView'", GirlView.class);
        target.rateAnimationLayout = Utils.findRequiredViewAsType(source, R.id.rate_animation_layout, "field 'rateAnimationLayout'", RelativeLayout.class);
        // The clickable views are also kept in this binding's own fields, because unbind must
        // detach their listeners after the activity's fields have been nulled.
        View viw = Utils.findRequiredView(source, R.id.luck_cosplay_btn, "field 'luckCosplayBtn' and method 'clickLuckBag'");
        target.luckCosplayBtn = Utils.castView(viw, R.id.luck_cosplay_btn, "field 'luckCosplayBtn'", ScaleButton.class);
        luckCosplayBtnView = viw;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. Every
        // handler here goes through it.
        viw.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.clickLuckBag();
            }

        });
        // All four rate buttons share confirmRate and pass the clicked view, so the activity tells
        // the choices apart by the view it receives.
        viw = Utils.findRequiredView(source, R.id.rate_one, "field 'rateOne' and method 'confirmRate'");
        target.rateOne = Utils.castView(viw, R.id.rate_one, "field 'rateOne'", ScaleButton.class);
        rateOneView = viw;
        viw.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.confirmRate(v);
            }

        });
        viw = Utils.findRequiredView(source, R.id.rate_two, "field 'rateTwo' and method 'confirmRate'");
        target.rateTwo = Utils.castView(viw, R.id.rate_two, "field 'rateTwo'", ScaleButton.class);
        rateTwoView = viw;
        viw.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.confirmRate(v);
            }

        });
        viw = Utils.findRequiredView(source, R.id.rate_three, "field 'rateThree' and method 'confirmRate'");
        target.rateThree = Utils.castView(viw, R.id.rate_three, "field 'rateThree'", ScaleButton.class);
        rateThreeView = viw;
        viw.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.confirmRate(v);
            }

        });
        viw = Utils.findRequiredView(source, R.id.rate_four, "field 'rateFour' and method 'confirmRate'");
        target.rateFour = Utils.castView(viw, R.id.rate_four, "field 'rateFour'", ScaleButton.class);
        rateFourView = viw;
        viw.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.confirmRate(v);
            }

        });
        target.rateTipsLayout = Utils.findRequiredViewAsType(source, R.id.rate_tips_layout, "field 'rateTipsLayout'", RelativeLayout.class);
        target.cosplayRateLayout = Utils.findRequiredViewAsType(source, R.id.cosplay_rate_layout, "field 'cosplayRateLayout'", RelativeLayout.class);
        target.cosplayRateReslutView = Utils.findRequiredViewAsType(source, R.id.cosplay_rate_result_view, "field 'cosplayRateReslutView'", CosplayRateItemView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.overdueIV = Utils.findRequiredViewAsType(source, R.id.overdue_iv, "field 'overdueIV'", ImageView.class);
        viw = Utils.findRequiredView(source, R.id.join_btn, "field 'joinBtn' and method 'clickJoin'");
        target.joinBtn = Utils.castView(viw, R.id.join_btn, "field 'joinBtn'", ScaleButton.class);
        joinBtnView = viw;
        viw.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.clickJoin();
            }

        });
        // top_layout and back_rate_btn are bound only for their clicks. The activity has no field
        // for them, so this binding's fields are the only references kept to them.
        viw = Utils.findRequiredView(source, R.id.top_layout, "method 'jumpUser'");
        topLayoutView = viw;
        viw.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.jumpUser();
            }

        });
        viw = Utils.findRequiredView(source, R.id.back_rate_btn, "method 'clickBack'");
        backRateBtnView = viw;
        viw.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.clickBack();
            }

        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled. A null field means unbind
        // already ran, and a second call throws instead of touching the views again.
        CosplayRateActivity tar = target;
        if (tar == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        tar.hpCountTimeTV = null;
        tar.awardTimeTV = null;
        tar.hpTimeTV = null;
        tar.tvTitle = null;
        tar.girlView = null;
        tar.rateAnimationLayout = null;
        tar.luckCosplayBtn = null;
        tar.rateOne = null;
        tar.rateTwo = null;
        tar.rateThree = null;
        tar.rateFour = null;
        tar.rateTipsLayout = null;
        tar.cosplayRateLayout = null;
        tar.cosplayRateReslutView = null;
        tar.rootView = null;
        tar.overdueIV = null;
        tar.joinBtn = null;
        // Detaching the listeners releases the anonymous listeners, and with them their captured
        // reference to the activity.
        luckCosplayBtnView.setOnClickListener(null);
        luckCosplayBtnView = null;
        rateOneView.setOnClickListener(null);
        rateOneView = null;
        rateTwoView.setOnClickListener(null);
        rateTwoView = null;
        rateThreeView.setOnClickListener(null);
        rateThreeView = null;
        rateFourView.setOnClickListener(null);
        rateFourView = null;
        joinBtnView.setOnClickListener(null);
        joinBtnView = null;
        topLayoutView.setOnClickListener(null);
        topLayoutView = null;
        backRateBtnView.setOnClickListener(null);
        backRateBtnView = null;
    }

    /**
     * Set in the constructor and nulled by unbind. It doubles as the flag for "already unbound".
     */
    private CosplayRateActivity target;
    private View luckCosplayBtnView;
    private View rateOneView;
    private View rateTwoView;
    private View rateThreeView;
    private View rateFourView;
    private View joinBtnView;
    private View topLayoutView;
    private View backRateBtnView;
}
