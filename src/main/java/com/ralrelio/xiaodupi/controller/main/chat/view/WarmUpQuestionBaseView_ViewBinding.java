/*
 * Binds WarmUpQuestionBaseView's question text and avatar, and routes clicks on the avatar and on
 * the message container to clickAvatar and clickQuestion. The avatar view serves as both field and
 * click target, while rl_message is looked up only for its listener. Both click views are kept so
 * that unbind can detach their listeners after nulling the fields. A second unbind throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class WarmUpQuestionBaseView_ViewBinding implements Unbinder {
    private WarmUpQuestionBaseView target;

    private View avatarClickView;
    private View questionClickView;

    public WarmUpQuestionBaseView_ViewBinding(final WarmUpQuestionBaseView target, View source) {
        this.target = target;

        target.question = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'question'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarView' and method 'clickAvatar'");
        target.avatarView = Utils.castView(view, R.id.avatar, "field 'avatarView'", RoundedAvatarView.class);
        avatarClickView = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another one, so
        // a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAvatar();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_message, "method 'clickQuestion'");
        questionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickQuestion();
            }
        });
    }

    @Override
    public void unbind() {
        WarmUpQuestionBaseView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.question = null;
        target.avatarView = null;

        // Detaching the listeners means the views no longer reach the anonymous listener classes,
        // which hold a reference to the target view.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        questionClickView.setOnClickListener(null);
        questionClickView = null;
    }
}
