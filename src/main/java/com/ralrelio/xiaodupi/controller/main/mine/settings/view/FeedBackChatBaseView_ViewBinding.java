/*
 * ButterKnife binder that runs the base chat binding first, then assigns content_text from the
 * source view to the feedback view's textView, and clears that field on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView_ViewBinding;

import unnamed.R;

public class FeedBackChatBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    private FeedBackChatBaseView target;

    public FeedBackChatBaseView_ViewBinding(FeedBackChatBaseView target, View source) {
        super(target, source);

        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackChatBaseView target = this.target;
        // A second unbind throws here. Clearing target before the fields keeps this guard correct.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        super.unbind();
    }
}
