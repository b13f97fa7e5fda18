/*
 * Extends the base chat message binding with the bubble container of a game-soul message. The
 * superclass binds the shared views first, then content_layout is stored on the target.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import unnamed.R;

public class GameSoulBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    private GameSoulBaseView target;

    public GameSoulBaseView_ViewBinding(GameSoulBaseView target, View source) {
        super(target, source);

        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GameSoulBaseView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This level's field is cleared first, and then super.unbind runs its own repeat check and
        // clears the shared fields.
        this.target = null;

        target.contentLayout = null;

        super.unbind();
    }
}
