/*
 * Binds ReportDialog's two check images and two buttons from a source view and routes their clicks
 * to clickOne, clickTwo, clickCancel and clickOk. For each id it finds the required view, casts it
 * to the field's class, keeps the view in its own field and attaches a DebouncingOnClickListener.
 * unbind clears the dialog's fields, detaches each listener and drops its view reference; it
 * throws when it is called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class ReportDialog_ViewBinding implements Unbinder {
    private ReportDialog target;

    /**
     * These references are kept apart from the dialog's fields so that unbind can still detach the
     * listeners after those fields have been nulled.
     */
    private View checkOneView;
    private View checkTwoView;
    private View cancelView;
    private View okView;

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public ReportDialog_ViewBinding(final ReportDialog target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the click method, and it appears in the
        // exception raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.check_one, "field 'checkOneImg' and method 'clickOne'");
        target.checkOneImg = Utils.castView(view, R.id.check_one, "field 'checkOneImg'", ImageView.class);
        checkOneView = view;
        // DebouncingOnClickListener drops clicks that arrive before its queued re-enable runs on
        // the main thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOne();
            }
        });
        view = Utils.findRequiredView(source, R.id.check_two, "field 'checkTwoImg' and method 'clickTwo'");
        target.checkTwoImg = Utils.castView(view, R.id.check_two, "field 'checkTwoImg'", ImageView.class);
        checkTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTwo();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'clickCancel'");
        target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", ScaleButton.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'clickOk'");
        target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", ScaleButton.class);
        okView = view;
        // The same debouncing covers OK, so a fast double tap sends a single report request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOk();
            }
        });
    }

    @Override
    public void unbind() {
        ReportDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkOneImg = null;
        target.checkTwoImg = null;
        target.cancelBtn = null;
        target.okBtn = null;

        // Each listener is removed before its view reference is dropped, so the view can no longer
        // call into the released dialog.
        checkOneView.setOnClickListener(null);
        checkOneView = null;
        checkTwoView.setOnClickListener(null);
        checkTwoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
