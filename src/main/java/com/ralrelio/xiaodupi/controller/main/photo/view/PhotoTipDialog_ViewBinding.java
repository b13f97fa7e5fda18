/*
 * Binds PhotoTipDialog's fields to views inside the given source view and attaches debounced click
 * listeners that call its handlers for the three tip buttons, the close button, the root layout
 * and the dialog box. Each lookup throws if the view is missing or has the wrong type, and the
 * given text names the field or method in the error. The dialog box is looked up only for its
 * click and gets no field. unbind clears every field and listener, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PhotoTipDialog_ViewBinding implements Unbinder {
    private PhotoTipDialog target;
    /**
     * These view references exist only so unbind can remove their listeners.
     */
    private View viewDialogBox;
    private View viewRoot;
    private View viewCloseBtn;
    private View viewTipBtn1;
    private View viewTipBtn3;
    private View viewTipBtn2;

    public PhotoTipDialog_ViewBinding(final PhotoTipDialog target, View source) {
        this.target = target;
        // The three button containers and the three tip text views are bound as fields with no
        // handlers.
        target.rlBtn1 = Utils.findRequiredViewAsType(source, R.id.rl_btn_1, "field 'rlBtn1'", RelativeLayout.class);
        target.rlBtn2 = Utils.findRequiredViewAsType(source, R.id.rl_btn_2, "field 'rlBtn2'", RelativeLayout.class);
        target.rlBtn3 = Utils.findRequiredViewAsType(source, R.id.rl_btn_3, "field 'rlBtn3'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.tip_btn_1, "field 'tipBtn1' and method 'clickBtn1'");
        target.tipBtn1 = Utils.castView(view, R.id.tip_btn_1, "field 'tipBtn1'", ScaleButton.class);
        this.viewTipBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBtn1();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tip_btn_2, "field 'tipBtn2' and method 'clickBtn2'");
        target.tipBtn2 = Utils.castView(view1, R.id.tip_btn_2, "field 'tipBtn2'", ScaleButton.class);
        this.viewTipBtn2 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBtn2();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tip_btn_3, "field 'tipBtn3' and method 'clickBtn3'");
        target.tipBtn3 = Utils.castView(view2, R.id.tip_btn_3, "field 'tipBtn3'", ScaleButton.class);
        this.viewTipBtn3 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBtn3();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'clickCloesBtn'");
        target.closeBtn = Utils.castView(view3, R.id.close_btn, "field 'closeBtn'", ScaleButton.class);
        this.viewCloseBtn = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCloesBtn();
            }
        });
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tvTip2'", TextView.class);
        target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip_3, "field 'tvTip3'", TextView.class);
        // The root both becomes rootView, where the dialog attaches its explosion field, and
        // closes the dialog when clicked.
        View view5 = Utils.findRequiredView(source, R.id.rl_root, "field 'rootView' and method 'clickOutSide'");
        target.rootView = Utils.castView(view5, R.id.rl_root, "field 'rootView'", RelativeLayout.class);
        this.viewRoot = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOutSide();
            }
        });
        // No field receives this view; it is looked up only to get a click listener. If it sits
        // inside rl_root, taps on it stop at the box and do not trigger clickOutSide.
        View view6 = Utils.findRequiredView(source, R.id.dialog_box, "method 'clickDialogBox'");
        this.viewDialogBox = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDialogBox();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoTipDialog target = this.target;
        // target is null after an earlier unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rlBtn1 = null;
            target.rlBtn2 = null;
            target.rlBtn3 = null;
            target.tipBtn1 = null;
            target.tipBtn2 = null;
            target.tipBtn3 = null;
            target.closeBtn = null;
            target.tvTip1 = null;
            target.tvTip2 = null;
            target.tvTip3 = null;
            target.rootView = null;
            // Clearing the listeners drops each view's hold on the dialog through target.
            this.viewTipBtn1.setOnClickListener(null);
            this.viewTipBtn1 = null;
            this.viewTipBtn2.setOnClickListener(null);
            this.viewTipBtn2 = null;
            this.viewTipBtn3.setOnClickListener(null);
            this.viewTipBtn3 = null;
            this.viewCloseBtn.setOnClickListener(null);
            this.viewCloseBtn = null;
            this.viewRoot.setOnClickListener(null);
            this.viewRoot = null;
            this.viewDialogBox.setOnClickListener(null);
            this.viewDialogBox = null;
        }
    }
}
