/*
 * Connects an EditLabelDialog to the views of its layout. The constructor looks up each required
 * view and stores the typed ones in the dialog's fields. It routes clicks on the sure and back
 * buttons, and touches on the root view, to the dialog's methods. unbind later undoes all of this,
 * and it may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emotion.editlabel;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;

import unnamed.R;

public class EditLabelDialog_ViewBinding implements Unbinder {
    private EditLabelDialog target;
    /**
     * Kept only so unbind can detach its listener; the back and root views are held for the same
     * reason.
     */
    private View btnSureView;
    private View btnBackView;
    private View rootView;

    @SuppressLint("ClickableViewAccessibility")
    public EditLabelDialog_ViewBinding(final EditLabelDialog target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field and method that need this view and goes into the error
        // thrown when the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'clickBtnSure'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", ScaleButton.class);
        btnSureView = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so one
        // tap calls clickBtnSure once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnSure();
            }
        });
        target.etEmoticonsLabel = Utils.findRequiredViewAsType(source, R.id.et_emoticons_label, "field 'etEmoticonsLabel'", EmoticonsEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBtnBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtnBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.root_view, "method 'touchRootView'");
        rootView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // The dialog's return value decides whether the touch is consumed or passed on.
                return target.touchRootView();
            }
        });
    }

    @Override
    public void unbind() {
        EditLabelDialog target = this.target;
        // target doubles as the bound flag, so a second unbind fails here instead of touching
        // views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSure = null;
        target.etEmoticonsLabel = null;

        btnSureView.setOnClickListener(null);
        btnSureView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        rootView.setOnTouchListener(null);
        rootView = null;
    }
}
