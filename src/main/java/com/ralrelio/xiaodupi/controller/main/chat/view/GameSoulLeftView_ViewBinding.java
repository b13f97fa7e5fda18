/*
 * Adds the tap handler of the received game-soul bubble to the base game-soul binding.
 * content_layout gets a debounced listener calling ClickGameSoul, and unbind removes it before the
 * parent bindings are cleared.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class GameSoulLeftView_ViewBinding extends GameSoulBaseView_ViewBinding {
    private GameSoulLeftView target;

    private View viewContentLayout;

    public GameSoulLeftView_ViewBinding(final GameSoulLeftView target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The parent binding already stores content_layout as a field; it is looked up again here
        // only to attach the click listener, next to the long-click listener set by
        // GameSoulBaseView.
        view = Utils.findRequiredView(source, R.id.content_layout, "method 'ClickGameSoul'");
        viewContentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ClickGameSoul();
            }
        });
    }

    @Override
    public void unbind() {
        // Checks this class's own target field, separate from the parent's, so a repeated unbind
        // is caught at this level before the parent is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewContentLayout.setOnClickListener(null);
        viewContentLayout = null;

        super.unbind();
    }
}
