/*
 * Hides the soft keyboard whenever a move gesture runs over the member list, using the list's
 * window token.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardOnTouchListener implements View.OnTouchListener {
    final GroupDeleteMemberActivity activity;

    HideKeyboardOnTouchListener(GroupDeleteMemberActivity activity) {
        this.activity = activity;
    }

    @Override public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.friendListRV.getWindowToken(), 0);
        }
        // Returning false leaves the event to the list, so scrolling still works.
        return false;
    }
}
