/*
 * Wires seven click targets inside a MineItemSelfView's source view to handler methods on that
 * view, on top of whatever MineItemBaseView_ViewBinding binds. The constructor first lets the
 * superclass bind. It then looks up each required view by id, keeps it in a field and attaches a
 * debouncing listener that forwards the click to the matching target method. unbind reverses this:
 * it detaches every listener, drops the references and then defers to the superclass, so it is
 * meant to run once, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class MineItemSelfView_ViewBinding extends MineItemBaseView_ViewBinding {
    /**
     * Used only to detect a repeated unbind. The listeners capture the constructor parameter
     * instead, so clearing this field does not stop them.
     */
    private MineItemSelfView target;

    /**
     * Each View field keeps a looked-up view so unbind can remove the listener attached to it.
     */
    private View mineSummaryBtnView;
    private View rlInformationBarView;
    private View screenShotBtnView;
    private View mineBodyView;
    private View propBtnView;
    private View vipBtnView;
    private View newYearGiftBtnView;

    public MineItemSelfView_ViewBinding(final MineItemSelfView target, View source) {
        // The superclass binds first, so its fields are ready before these listeners exist.
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the string names the
        // handler in that error message.
        view = Utils.findRequiredView(source, R.id.mine_summary_btn, "method 'clickSummaryBtn'");
        mineSummaryBtnView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // forwards to the target's handler. The same pattern repeats for the six views below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSummaryBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_information_bar, "method 'clickHeaderRL'");
        rlInformationBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHeaderRL();
            }
        });
        view = Utils.findRequiredView(source, R.id.screen_shot_btn, "method 'clickTakePicture'");
        screenShotBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTakePicture();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_body, "method 'bodyClicked'");
        mineBodyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bodyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.prop_btn, "method 'openProp'");
        propBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openProp();
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_btn, "method 'clickVipBtn'");
        vipBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVipBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_new_year_gift, "method 'clickNewYearGift'");
        newYearGiftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNewYearGift();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails fast here, before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        mineSummaryBtnView.setOnClickListener(null);
        mineSummaryBtnView = null;
        rlInformationBarView.setOnClickListener(null);
        rlInformationBarView = null;
        screenShotBtnView.setOnClickListener(null);
        screenShotBtnView = null;
        mineBodyView.setOnClickListener(null);
        mineBodyView = null;
        propBtnView.setOnClickListener(null);
        propBtnView = null;
        vipBtnView.setOnClickListener(null);
        vipBtnView = null;
        newYearGiftBtnView.setOnClickListener(null);
        newYearGiftBtnView = null;

        // Superclass unbind runs last, after this subclass has released its own views.
        super.unbind();
    }
}
