/*
 * Connects PhotoMenuView's annotated handlers to views found under a source view, and detaches
 * them again. The constructor looks up each view, keeps a reference to it, and installs a click or
 * touch listener that calls back into the target. unbind removes those listeners and references
 * and may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoMenuView_ViewBinding implements Unbinder {
    /**
     * The view whose handlers are called; it is set to null by unbind, which marks the binding as
     * cleared.
     */
    private PhotoMenuView target;

    /**
     * These references are kept only so unbind can remove the listeners it installed.
     */
    private View viewRlBg;
    private View viewRlRoot;
    private View viewBtnNew;
    private View viewBtnHot;
    private View viewBtnNow;
    private View viewBtnTopic;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoMenuView_ViewBinding(PhotoMenuView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the quoted method when the id is
        // not found under source, so the layout must contain all six ids.
        view = Utils.findRequiredView(source, R.id.rl_bg, "method 'closeView'");
        viewRlBg = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled, so a quick double tap on a button starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeView();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_new, "method 'clickNew'");
        viewBtnNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNew();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hot, "method 'clickHot'");
        viewBtnHot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHot();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_now, "method 'clickNow'");
        viewBtnNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_topic, "method 'clickTopic'");
        viewBtnTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTopic();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_root, "method 'onTouchRoot'");
        viewRlRoot = view;
        // The touch listener is a plain OnTouchListener with no debouncing, and it returns the
        // handler's result, which is false, so the event is not consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouchRoot();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed so the views stop calling into the target after unbinding.
        viewRlBg.setOnClickListener(null);
        viewRlBg = null;
        viewBtnNew.setOnClickListener(null);
        viewBtnNew = null;
        viewBtnHot.setOnClickListener(null);
        viewBtnHot = null;
        viewBtnNow.setOnClickListener(null);
        viewBtnNow = null;
        viewBtnTopic.setOnClickListener(null);
        viewBtnTopic = null;
        viewRlRoot.setOnTouchListener(null);
        viewRlRoot = null;
    }
}
