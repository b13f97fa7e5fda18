/*
 * Hides the search hint layout while the search box has focus and shows it again when focus
 * leaves.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {
    final GroupDeleteMemberActivity activity;

    SearchFocusListener(GroupDeleteMemberActivity activity) {
        this.activity = activity;
    }

    @Override public final void onFocusChange(View v, boolean hasFocus) {
        activity.searchMarkLL.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
    }
}
