/*
 * Connects GiftBagDialogFragment to its layout with ButterKnife, looking up and type-checking the
 * sheep image, list and close button into fragment fields and giving four views debouncing click
 * listeners. The close button and the main layout both forward to closeDialog, while the sheep
 * image and the bag layout forward to clickNoAction. unbind nulls the three fields and detaches
 * all four listeners, and it throws if called twice.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class GiftBagDialogFragment_ViewBinding implements Unbinder {
    private GiftBagDialogFragment target;

    /**
     * Each view given a listener is kept here so unbind can remove it; for the main layout and the
     * bag layout, these are the only references held.
     */
    private View viewSheepAnim;
    private View viewCloseBtn;
    private View viewGiftMainLayout;
    private View viewGiftBag;

    public GiftBagDialogFragment_ViewBinding(GiftBagDialogFragment target, View source) {
        this.target = target;

        View view;
        // The sheep image is both a bound field and a click target, so one lookup serves both and
        // the description string names each.
        view = Utils.findRequiredView(source, R.id.iv_sheep_anim, "field 'sheepAnimIV' and method 'clickNoAction'");
        target.sheepAnimIV = Utils.castView(view, R.id.iv_sheep_anim, "field 'sheepAnimIV'", ImageView.class);
        viewSheepAnim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNoAction();
            }
        });
        target.giftListRV = Utils.findRequiredViewAsType(source, R.id.rv_gift_list, "field 'giftListRV'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'closeDialog'");
        target.closeBtn = Utils.castView(view, R.id.btn_close, "field 'closeBtn'", ScaleButton.class);
        viewCloseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
        // The main layout has no fragment field; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.gift_main_layout, "method 'closeDialog'");
        viewGiftMainLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gift_bag, "method 'clickNoAction'");
        viewGiftBag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNoAction();
            }
        });
    }

    @Override
    public void unbind() {
        GiftBagDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeat unbind throw before it reaches the already cleared
        // listener fields.
        this.target = null;

        target.sheepAnimIV = null;
        target.giftListRV = null;
        target.closeBtn = null;

        viewSheepAnim.setOnClickListener(null);
        viewSheepAnim = null;
        viewCloseBtn.setOnClickListener(null);
        viewCloseBtn = null;
        viewGiftMainLayout.setOnClickListener(null);
        viewGiftMainLayout = null;
        viewGiftBag.setOnClickListener(null);
        viewGiftBag = null;
    }
}
