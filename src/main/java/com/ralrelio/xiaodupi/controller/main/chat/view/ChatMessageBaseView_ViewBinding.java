/*
 * Connects ChatMessageBaseView's three fields and its avatar handlers to views found under a
 * source view, and undoes this in unbind. Each lookup throws, naming the field, when the layout
 * lacks the id or the view has the wrong type. Avatar taps go through DebouncingOnClickListener,
 * which drops rapid repeat clicks. Long presses return longClickAvatar's result, so the press is
 * consumed only when that method says so.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class ChatMessageBaseView_ViewBinding implements Unbinder {
    private ChatMessageBaseView target;
    private View viewAvatar;

    public ChatMessageBaseView_ViewBinding(final ChatMessageBaseView target, View source) {
        this.target = target;

        View view;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.station_sending_progressbar, "field 'progressBar'", ProgressBar.class);
        target.failImg = Utils.findRequiredView(source, R.id.station_chat_fail_img, "field 'failImg'");
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarView', method 'clickAvatar', and method 'longClickAvatar'");
        target.avatarView = Utils.castView(view, R.id.avatar, "field 'avatarView'", RoundedAvatarView.class);
        // Kept so unbind can remove both listeners after the target's field has been cleared.
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickAvatar();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clicked) {
                return target.longClickAvatar();
            }
        });
    }

    @Override
    public void unbind() {
        ChatMessageBaseView target = this.target;
        // A second unbind throws, because the target field also serves as the bound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.failImg = null;
        target.avatarView = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar.setOnLongClickListener(null);
        viewAvatar = null;
    }
}
