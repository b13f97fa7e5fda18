/*
 * Binds an EmojiMineActivity's views from a root view using ButterKnife helpers. The constructor
 * looks up each required view by id, casts it and stores it in the activity's fields. For the add,
 * cancel and delete buttons it also attaches debounced click listeners that call the activity's
 * handlers. unbind undoes this: it nulls the fields and detaches the listeners, and it may run
 * only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class EmojiMineActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; null here means the bindings are already
     * cleared.
     */
    private EmojiMineActivity target;
    /**
     * The clickable views are kept apart from the activity fields so unbind can still detach their
     * listeners after those fields are nulled.
     */
    private View btnAddView;
    private View btnCancelView;
    private View btnDeleteView;

    public EmojiMineActivity_ViewBinding(final EmojiMineActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent from source; the description string is used
        // only in that error message.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'clickAddOrDelete'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ScaleButton.class);
        btnAddView = view;
        // ButterKnife's debouncing listener filters rapid repeat taps before calling the
        // activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickAddOrDelete();
            }
        });
        // These two views get no listener, so a combined lookup and cast is enough and no
        // reference is kept for unbind.
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
        target.llCancelOrDelete = Utils.findRequiredViewAsType(source, R.id.ll_cancel_or_delete, "field 'llCancelOrDelete'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'clickBtnCancel'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ScaleButton.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickBtnCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'clickBtnDelete'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ScaleButton.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickBtnDelete();
            }
        });
    }
    @Override
    public void unbind() {
        EmojiMineActivity target = this.target;
        // Calling unbind a second time fails here, because the line below has already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnAdd = null;
        target.noDataView = null;
        target.llCancelOrDelete = null;
        target.btnCancel = null;
        target.btnDelete = null;
        // Removing the listeners drops the anonymous listeners, which reference the activity, from
        // the views.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
