/*
 * Looks up XDPLabItemView's three image views by id in the inflated layout and assigns them to its
 * fields, and unbind clears them again. It attaches no listeners, so there is nothing else to
 * detach.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class XDPLabItemView_ViewBinding implements Unbinder {
    private XDPLabItemView target;

    public XDPLabItemView_ViewBinding(XDPLabItemView target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes the lookup throw, naming the field from the
        // quoted text.
        target.selectBoxIv = Utils.findRequiredViewAsType(source, R.id.iv_select_box_xdplab_item, "field 'selectBoxIv'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.iv_content_xdplab_item, "field 'content'", ImageView.class);
        target.selectedIv = Utils.findRequiredViewAsType(source, R.id.iv_selected_xdplab_item, "field 'selectedIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        XDPLabItemView target = this.target;
        // A repeated unbind throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectBoxIv = null;
        target.content = null;
        target.selectedIv = null;
    }
}
