/*
 * Binds ChatNewMessageItemView's root and NewMessageView fields from a source view and routes
 * debounced clicks on the root to clickRootView. Each lookup throws, naming the field, when the
 * layout lacks the id or the view has the wrong type. unbind clears both fields and the click
 * listener, and throws if it is called twice.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.NewMessageView;

import unnamed.R;

public class ChatNewMessageItemView_ViewBinding implements Unbinder {
    private ChatNewMessageItemView target;
    private View viewRoot;

    public ChatNewMessageItemView_ViewBinding(final ChatNewMessageItemView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'clickRootView'");
        target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        // Held so unbind can detach the click listener after the target has been released.
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickRootView();
            }
        });
        target.newMessageView = Utils.findRequiredViewAsType(source, R.id.new_message_view, "field 'newMessageView'", NewMessageView.class);
    }

    @Override
    public void unbind() {
        ChatNewMessageItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.newMessageView = null;

        viewRoot.setOnClickListener(null);
        viewRoot = null;
    }
}
