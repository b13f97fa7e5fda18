/*
 * Filters the delete-member list as the user types; only onTextChanged acts, and the other two
 * callbacks are empty.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ralrelio.xiaodupi.model.chat.IMGroupMember;

import java.util.List;

final class SearchTextWatcher implements TextWatcher {
    final GroupDeleteMemberActivity activity;

    SearchTextWatcher(GroupDeleteMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the text restores the full-list adapter, whose member statuses were kept on the
        // shared objects.
        if (s.length() == 0) {
            activity.friendListRV.setAdapter(activity.defaultAdapter);
            activity.noSearchDataTV.setVisibility(View.GONE);
        } else {
            List<IMGroupMember> foundFriends =
                    GroupDeleteMemberActivity.findMembersByKeyword(activity, s.toString());
            // With no match only the no-data text is shown; the adapter stays as it was.
            if (foundFriends.size() == 0) {
                activity.noSearchDataTV.setVisibility(View.VISIBLE);
            } else {
                activity.noSearchDataTV.setVisibility(View.GONE);
                // A new adapter is built for each non-empty change; activity.new is needed because
                // MemberAdapter is an inner class of the activity.
                activity.searchAdapter = activity.new MemberAdapter(foundFriends);
                activity.friendListRV.setAdapter(activity.searchAdapter);
            }
        }
    }

    @Override public final void afterTextChanged(Editable s) {
    }
}
