/*
 * Connects a MineBoyGuideView to its inflated views. The constructor fills all seven ImageView
 * fields and attaches debouncing click listeners to the mine frame, the gift frame and the root
 * view. unbind nulls the fields and detaches those listeners once.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class MineBoyGuideView_ViewBinding implements Unbinder {
    private MineBoyGuideView target;

    private View frameGiftView;
    private View frameMineView;
    private View rootView;

    public MineBoyGuideView_ViewBinding(final MineBoyGuideView target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the ivFrameMine field and the onClickReward handler.
        // castView throws IllegalStateException if the view found is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_frame_mine, "field 'ivFrameMine' and method 'onClickReward'");
        target.ivFrameMine = Utils.castView(view, R.id.iv_frame_mine, "field 'ivFrameMine'", ImageView.class);
        // The view is kept so unbind can remove its listener after the field has been nulled.
        frameMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReward();
            }
        });
        // The gift frame follows the same pattern: one lookup supplies the field and the
        // onClickMall handler.
        view = Utils.findRequiredView(source, R.id.iv_frame_gift, "field 'ivFrameGift' and method 'onClickMall'");
        target.ivFrameGift = Utils.castView(view, R.id.iv_frame_gift, "field 'ivFrameGift'", ImageView.class);
        frameGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMall();
            }
        });
        // These four ImageViews are only bound as fields and have no click handlers.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
        target.ivGiftTop = Utils.findRequiredViewAsType(source, R.id.iv_gift_top, "field 'ivGiftTop'", ImageView.class);
        target.ivMineGuide = Utils.findRequiredViewAsType(source, R.id.iv_mine_guide, "field 'ivMineGuide'", ImageView.class);
        // root_view is bound only for its click and has no field on the target. It is kept here in
        // rootView so the listener can be removed later.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'onClickEmpty'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEmpty();
            }
        });
    }

    @Override
    public void unbind() {
        MineBoyGuideView target = this.target;
        // Clearing target first makes a repeated unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFrameMine = null;
        target.ivFrameGift = null;
        target.ivLeft = null;
        target.ivTop = null;
        target.ivCenter = null;
        target.ivGiftTop = null;
        target.ivMineGuide = null;

        // The clickable views are detached after the fields are nulled, because unbind holds them
        // in its own references.
        frameMineView.setOnClickListener(null);
        frameMineView = null;
        frameGiftView.setOnClickListener(null);
        frameGiftView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
