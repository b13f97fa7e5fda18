/*
 * Butter Knife binding that looks up the content and extra TextViews in the inflated view and
 * assigns them to the row's fields. unbind clears them again.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ChatReceiveRedPacketView_ViewBinding implements Unbinder {

    private ChatReceiveRedPacketView target;

    public ChatReceiveRedPacketView_ViewBinding(ChatReceiveRedPacketView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted field name appears in that error.
        target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
        target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);

    }

    @Override
    public void unbind() {
        ChatReceiveRedPacketView target = this.target;
        // The target is dropped after the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentText = null;
        target.tvExtra = null;
    }
}
