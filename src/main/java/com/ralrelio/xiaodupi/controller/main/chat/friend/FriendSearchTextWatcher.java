/*
 * Filters the friend list as the user types. onTextChanged chooses displayItems: search results
 * from searchFriendItems for non-empty text, or allFriends otherwise. From that choice it sets the
 * hint, the clear icon, the right button and the three empty or extra views, and it notifies the
 * adapter last. The other two TextWatcher callbacks do nothing.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the search box text and keeps the friend list, hint, clear icon and right button in step
 * with it on each keystroke.
 */
final class FriendSearchTextWatcher implements TextWatcher {
    final FriendListActivity activity;

    FriendSearchTextWatcher(final FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int n, final int n2, final int n3) {
        // Non-empty text shows filtered results; empty text restores the full list and hides the
        // clear icon with INVISIBLE (4) so the layout keeps its space.
        if (text.length() > 0) {
            this.activity.tvHint.setVisibility(8);
            // The search-more label quotes the typed text; it is only updated while text is
            // non-empty.
            this.activity.searchTextView.setText("\u641c\u7d22\u66f4\u591a\"" + text.toString() + "\" ");
            // The results are also kept in friendBackup, which this class only ever writes.
            this.activity.friendBackup = FriendListActivity.searchFriendItems(text.toString());
            this.activity.displayItems = this.activity.friendBackup;
            this.activity.rightButton.setVisibility(8);
            this.activity.ivClear.setVisibility(0);
        }
        else {
            this.activity.tvHint.setVisibility(0);
            // friendBackup still holds the last search results; clearing the text does not reset
            // it.
            this.activity.displayItems = this.activity.allFriends;
            this.activity.rightButton.setVisibility(0);
            this.activity.ivClear.setVisibility(4);
        }
        // An empty list with friends loaded means the search found nothing; an empty list with no
        // friends at all shows the no-friends view instead.
        if (this.activity.displayItems.size() == 0) {
            if (this.activity.allFriends.size() != 0) {
                // For example, with 12 friends and no match for the text, both the search-extra
                // layout and the no-search view are shown.
                this.activity.searchExtraLayout.setVisibility(0);
                this.activity.noSearchDataView.setVisibility(0);
            }
            else {
                // With no friends at all, searchExtraLayout and noSearchDataView keep whatever
                // visibility they had before.
                this.activity.noDataView.setVisibility(0);
            }
        }
        else {
            this.activity.noSearchDataView.setVisibility(8);
            // When there are results, the search-extra row is visible only while text is typed.
            this.activity.searchExtraLayout.setVisibility(text.length() > 0 ? 0 : 8);
            this.activity.noDataView.setVisibility(8);
        }
        // Must run after displayItems is swapped so the adapter redraws from the new list.
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }
}
