/*
 * Connects MyExpressionActivity's view fields and its move, delete and edit-toggle handlers to
 * views found in the source view, and undoes all of it in unbind. The three clickable views are
 * kept here so their listeners can be removed later.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class MyExpressionActivity_ViewBinding implements Unbinder {
    private MyExpressionActivity target;
    private View moveView;
    private View deleteView;
    private View switchView;

    /**
     * Each lookup throws an exception naming the field or method if its id is missing or has the
     * wrong type, so the layout must contain all six ids.
     */
    public MyExpressionActivity_ViewBinding(final MyExpressionActivity target, View source) {
        this.target = target;
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
        // One lookup serves both the moveText field and the clickMove handler, so castView checks
        // the type separately.
        View view = Utils.findRequiredView(source, R.id.move_btn, "field 'moveText' and method 'clickMove'");
        target.moveText = Utils.castView(view, R.id.move_btn, "field 'moveText'", TextView.class);
        this.moveView = view;
        // DebouncingOnClickListener is ButterKnife's wrapper that drops clicks following too
        // quickly after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMove();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteText' and method 'clickDelete'");
        target.deleteText = Utils.castView(view, R.id.delete_btn, "field 'deleteText'", TextView.class);
        this.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDelete();
            }
        });
        // right_btn gets no field here; only the switchStatus handler is attached.
        view = Utils.findRequiredView(source, R.id.right_btn, "method 'switchStatus'");
        this.switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchStatus();
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null. Nulling the
     * fields and removing the listeners stops the views from keeping the activity reachable
     * through them.
     */
    @Override
    public void unbind() {
        MyExpressionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.gridView = null;
            target.titleText = null;
            target.editLayout = null;
            target.moveText = null;
            target.deleteText = null;
            this.moveView.setOnClickListener(null);
            this.moveView = null;
            this.deleteView.setOnClickListener(null);
            this.deleteView = null;
            this.switchView.setOnClickListener(null);
            this.switchView = null;
        }
    }
}
