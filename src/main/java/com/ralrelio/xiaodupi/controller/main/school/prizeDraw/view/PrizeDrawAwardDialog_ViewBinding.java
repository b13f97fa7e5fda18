/*
 * Wires the dialog's annotated fields to its layout views and connects the two buttons to their
 * click handlers. The constructor looks up each required view by id, casts it, and stores it on
 * the dialog. The get and left buttons get debouncing listeners that call getCloth and
 * clickLeftBtn. unbind undoes all of this once: it clears every field and listener, and it throws
 * if called again.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.R;

public class PrizeDrawAwardDialog_ViewBinding implements Unbinder
{
    private PrizeDrawAwardDialog target;
    private View getBtnView;
    private View leftBtnView;

    /**
     * Every view here is required; Butter Knife throws if an id is missing or has the wrong type,
     * naming the field in the message.
     */
    public PrizeDrawAwardDialog_ViewBinding(final PrizeDrawAwardDialog target, View source)
    {
        this.target = target;
        target.emitBg = Utils.findRequiredViewAsType(source, R.id.star_emit_view, "field 'emitBg'", RelativeLayout.class);
        target.testImg = Utils.findRequiredViewAsType(source, R.id.source_img, "field 'testImg'", ImageView.class);
        target.upgradeBgLight = Utils.findRequiredViewAsType(source, R.id.upgrade_bg_light, "field 'upgradeBgLight'", ImageView.class);
        target.clothName = Utils.findRequiredViewAsType(source, R.id.cloth_name, "field 'clothName'", TextView.class);
        target.signCircle = Utils.findRequiredViewAsType(source, R.id.sign_circle, "field 'signCircle'", ImageView.class);
        target.signSquare = Utils.findRequiredViewAsType(source, R.id.sign_square, "field 'signSquare'", ImageView.class);
        target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingImg'", ImageView.class);
        // The button view is kept in getBtnView so unbind can remove its listener later.
        View view = Utils.findRequiredView(source, R.id.get_btn, "field 'getBtn' and method 'getCloth'");
        target.getBtn = Utils.castView(view, R.id.get_btn, "field 'getBtn'", ScaleButton.class);
        this.getBtnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers one capture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View param1)
            {
                target.getCloth();
            }
        });
        target.ivPrizeDraw = Utils.findRequiredViewAsType(source, R.id.iv_prize_draw, "field 'ivPrizeDraw'", RoundImageView.class);
        view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'clickLeftBtn'");
        target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", ScaleButton.class);
        this.leftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View param1)
            {
                target.clickLeftBtn();
            }
        });
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", RelativeLayout.class);
        target.rlPrizeDraw = Utils.findRequiredViewAsType(source, R.id.rl_prize_draw, "field 'rlPrizeDraw'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        // Nulling target first makes a second unbind throw instead of clearing fields twice.
        PrizeDrawAwardDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.emitBg = null;
        target.testImg = null;
        target.upgradeBgLight = null;
        target.clothName = null;
        target.signCircle = null;
        target.signSquare = null;
        target.loadingImg = null;
        target.getBtn = null;
        target.ivPrizeDraw = null;
        target.leftBtn = null;
        target.rootView = null;
        target.rlPrizeDraw = null;

        // Removing the listeners stops the views from holding the dialog through their click
        // callbacks.
        this.getBtnView.setOnClickListener(null);
        this.getBtnView = null;
        this.leftBtnView.setOnClickListener(null);
        this.leftBtnView = null;
    }
}
