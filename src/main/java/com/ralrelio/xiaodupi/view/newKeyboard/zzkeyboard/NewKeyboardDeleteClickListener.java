/*
 * Turns a click into a backspace in NewKeyboardView's etChat.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.view.KeyEvent;
import android.view.View;

/**
 * Delete button handler that sends a single DEL key-down to the chat field, like a backspace.
 */
final class NewKeyboardDeleteClickListener implements View.OnClickListener {

    final NewKeyboardView view;

    NewKeyboardDeleteClickListener(NewKeyboardView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        // onKeyDown is called directly with no matching key-up, so each click deletes once and
        // never repeats.
        view.etChat.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

}
