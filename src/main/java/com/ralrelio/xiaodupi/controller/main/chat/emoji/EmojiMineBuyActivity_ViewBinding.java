/*
 * Binds EmojiMineBuyActivity's noDataView from the root view and nulls it again on unbind; unbind
 * may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class EmojiMineBuyActivity_ViewBinding implements Unbinder {
    private EmojiMineBuyActivity target;

    public EmojiMineBuyActivity_ViewBinding(EmojiMineBuyActivity target, View source) {
        this.target = target;
        // Throws if no_data_view is missing from source or is not a RelativeLayout.
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
    }
    @Override
    public void unbind() {
        EmojiMineBuyActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.noDataView = null;
    }
}
