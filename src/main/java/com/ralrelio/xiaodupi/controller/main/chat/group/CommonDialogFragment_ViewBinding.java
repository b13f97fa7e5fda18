/*
 * Connects a CommonDialogFragment to its inflated views. The constructor looks up the content text
 * and image by id and puts debounced click listeners on the cancel and affirm buttons, which call
 * the fragment's clickCancel and clickAffirm. unbind reverses this by nulling the fragment's view
 * fields and removing both listeners. It may run once; a second call throws because target is
 * already null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class CommonDialogFragment_ViewBinding implements Unbinder {
    private CommonDialogFragment target;

    /**
     * Kept only so unbind can remove the listeners from the same two button views.
     */
    private View btnCancelView;
    private View btnAffirmView;

    public CommonDialogFragment_ViewBinding(final CommonDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
        target.ivDialogImg = Utils.findRequiredViewAsType(source, R.id.iv_dialog_img, "field 'ivDialogImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_affirm, "method 'clickAffirm'");
        btnAffirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAffirm();
            }
        });
    }

    @Override
    public void unbind() {
        CommonDialogFragment target = this.target;
        // target doubles as the bound flag: it is null only after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogContent = null;
        target.ivDialogImg = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnAffirmView.setOnClickListener(null);
        btnAffirmView = null;
    }
}
