/*
 * Binds ChooseCoverDialogFragment's cover image and its two buttons, sends clicks to cancel and
 * changePhoto, and reverses all of this in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.R;

public class ChooseCoverDialogFragment_ViewBinding implements Unbinder {
    private ChooseCoverDialogFragment target;

    private View cancelView;
    private View changePhotoView;

    /**
     * Each lookup throws if its id is missing or the view has the wrong type. The two clickable
     * views are kept so unbind can remove their listeners.
     */
    public ChooseCoverDialogFragment_ViewBinding(final ChooseCoverDialogFragment target, View source) {
        this.target = target;

        View view;
        target.coverIV = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIV'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'cancel'");
        target.cancelBtn = Utils.castView(view, R.id.btn_cancel, "field 'cancelBtn'", ScaleButton.class);
        cancelView = view;
        // The debounced listener ignores repeat clicks until it re-enables itself, so a double tap
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_photo, "field 'changePhotoBtn' and method 'changePhoto'");
        target.changePhotoBtn = Utils.castView(view, R.id.btn_change_photo, "field 'changePhotoBtn'", ScaleButton.class);
        changePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePhoto();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseCoverDialogFragment target = this.target;
        // Calling unbind twice throws; clearing target first is what makes that check work.
        // Nulling the fields and listeners then lets the views and the fragment be released
        // separately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverIV = null;
        target.cancelBtn = null;
        target.changePhotoBtn = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        changePhotoView.setOnClickListener(null);
        changePhotoView = null;
    }
}
