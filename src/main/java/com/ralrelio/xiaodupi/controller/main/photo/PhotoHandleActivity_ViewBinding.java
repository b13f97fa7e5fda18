/*
 * Connects PhotoHandleActivity's view fields and click handlers to the views under a source
 * layout, following ButterKnife's Unbinder contract. The constructor looks up each id under source
 * and casts it to the field's type. For clickable ids it installs a debouncing listener that
 * forwards to the matching method on target, and keeps that view in a private field. unbind later
 * uses those fields to detach the listeners and clears target's view fields. Some ids, such as
 * btn_dress, watermark, btn_filter and left_btn, get only a click handler and no field on target.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PhotoHandleActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private PhotoHandleActivity target;
    /**
     * These view fields are held only so unbind can remove their click listeners; target never
     * sees them.
     */
    private View viewRlContent;
    private View viewRlTop;
    private View viewRlBottom;
    private View viewSvOutContent;
    private View viewDressBtn;
    private View viewWatermark;
    private View viewFilterBtn;
    private View viewLeftBtn;
    private View viewFinishBtn;

    public PhotoHandleActivity_ViewBinding(PhotoHandleActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView;
        // the quoted text names the field in that error.
        target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recycler_view, "field 'photoRecyclerView'", RecyclerView.class);
        target.rlSticker = Utils.findRequiredViewAsType(source, R.id.rl_sticker, "field 'rlSticker'", RelativeLayout.class);
        target.stickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.sticker_recycler_view, "field 'stickerRecyclerView'", RecyclerView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        // A single lookup serves both the field and the click handler, so the error text names
        // both.
        View view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'clickRlContent'");
        // The view is already found, so castView only checks and casts the type.
        target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        this.viewRlContent = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-arms, so a quick
        // double tap calls clickRlContent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickRlContent();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'clickRlTop'");
        target.rlTop = Utils.castView(view2, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        this.viewRlTop = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickRlTop();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'clickRlBottom'");
        target.rlBottom = Utils.castView(view3, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        this.viewRlBottom = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickRlBottom();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.sv_out_content, "field 'svOutContent' and method 'clickSvOutContent'");
        target.svOutContent = Utils.castView(view4, R.id.sv_out_content, "field 'svOutContent'", ScrollView.class);
        this.viewSvOutContent = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickSvOutContent();
            }
        });
        target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler_view, "field 'filterRecyclerView'", RecyclerView.class);
        View view5 = Utils.findRequiredView(source, R.id.btn_finish, "field 'finishBtn' and method 'clickFinishBtn'");
        target.finishBtn = Utils.castView(view5, R.id.btn_finish, "field 'finishBtn'", ScaleButton.class);
        this.viewFinishBtn = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickFinishBtn();
            }
        });
        target.watermarkCheck = Utils.findRequiredViewAsType(source, R.id.watermark_check, "field 'watermarkCheck'", ImageView.class);
        // No field on target receives btn_dress; the view is kept here only so its listener can be
        // cleared.
        View view6 = Utils.findRequiredView(source, R.id.btn_dress, "method 'clickDressBtn'");
        this.viewDressBtn = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickDressBtn();
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.watermark, "method 'clickWatermark'");
        this.viewWatermark = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickWatermark();
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.btn_filter, "method 'clickFilterBtn'");
        this.viewFilterBtn = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickFilterBtn();
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.left_btn, "method 'clickLeftBtn'");
        this.viewLeftBtn = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickLeftBtn();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be nulled before the fields are cleared, so any later
        // unbind call sees null and throws.
        PhotoHandleActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.photoRecyclerView = null;
            target.rlSticker = null;
            target.stickerRecyclerView = null;
            target.ivContent = null;
            target.rlContent = null;
            target.rlTop = null;
            target.rlBottom = null;
            target.svOutContent = null;
            target.rlFilter = null;
            target.filterRecyclerView = null;
            target.finishBtn = null;
            target.watermarkCheck = null;
            // Each anonymous listener captures target, so clearing the listeners stops these views
            // from keeping the activity reachable.
            this.viewRlContent.setOnClickListener(null);
            this.viewRlContent = null;
            this.viewRlTop.setOnClickListener(null);
            this.viewRlTop = null;
            this.viewRlBottom.setOnClickListener(null);
            this.viewRlBottom = null;
            this.viewSvOutContent.setOnClickListener(null);
            this.viewSvOutContent = null;
            this.viewFinishBtn.setOnClickListener(null);
            this.viewFinishBtn = null;
            this.viewDressBtn.setOnClickListener(null);
            this.viewDressBtn = null;
            this.viewWatermark.setOnClickListener(null);
            this.viewWatermark = null;
            this.viewFilterBtn.setOnClickListener(null);
            this.viewFilterBtn = null;
            this.viewLeftBtn.setOnClickListener(null);
            this.viewLeftBtn = null;
            return;
        }
        // Reached only when target is already null, that is, when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
