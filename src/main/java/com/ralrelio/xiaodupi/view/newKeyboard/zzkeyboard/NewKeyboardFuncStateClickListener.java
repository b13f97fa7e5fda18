/*
 * Forwards a click to the listener of one KeyboardLayout.FuncState, given at construction.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.view.View;

/**
 * Click handler that calls the func state's listener if one is set. The view field is kept but not
 * read here.
 */
final class NewKeyboardFuncStateClickListener implements View.OnClickListener {

    final NewKeyboardView view;
    final KeyboardLayout.FuncState config;

    NewKeyboardFuncStateClickListener(NewKeyboardView view, KeyboardLayout.FuncState config) {
        this.view = view;
        this.config = config;
    }

    @Override
    public final void onClick(View v) {
        if (config.listener != null) {
            config.listener.onFuncStateChanged();
        }
    }

}
