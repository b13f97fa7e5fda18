/*
 * Extends the base feedback binding. The base constructor binds its own content_text field first.
 * This binder then binds the avatar and the subclass's textView. Unbind clears these two before
 * handing off to the base unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class FeedBackChatRightView_ViewBinding extends FeedBackChatBaseView_ViewBinding {
    private FeedBackChatRightView target;

    public FeedBackChatRightView_ViewBinding(FeedBackChatRightView target, View source) {
        super(target, source);

        this.target = target;

        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", RoundedAvatarView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackChatRightView target = this.target;
        // A second call throws. Clearing target first keeps this guard correct.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.textView = null;

        super.unbind();
    }
}
