/*
 * Binds NewMessageView's count and title views by id, failing at construction if either is missing
 * or of another type. unbind nulls both once; a second call throws because the target is cleared
 * first.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class NewMessageView_ViewBinding implements Unbinder {
    private NewMessageView target;

    public NewMessageView_ViewBinding(NewMessageView target, View source) {
        this.target = target;

        target.numText = Utils.findRequiredViewAsType(source, R.id.num_text, "field 'numText'", TextView.class);
        target.messageTitle = Utils.findRequiredViewAsType(source, R.id.text, "field 'messageTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NewMessageView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numText = null;
        target.messageTitle = null;
    }
}
