package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.DisplayHolder;
import unnamed.KeyboardItem;
import unnamed.R;

/**
 * Pager adapter with one emotion picker page per entry in the keyboard view's filteredGroups; the
 * page count follows that list's size.
 */
final class NewKeyboardEmotionPagerAdapter extends FragmentPagerAdapter {
    final NewKeyboardView keyboardView;

    NewKeyboardEmotionPagerAdapter(NewKeyboardView view, FragmentManager fm) {
        super(fm);
        this.keyboardView = view;
    }

    @Override
    public final int getCount() {
        return this.keyboardView.filteredGroups.size();
    }

    @Override
    public final Fragment getItem(int i) {
        // Builds a fresh picker for the group at position i; system groups get a denser grid than
        // custom ones.
        Resources r = this.keyboardView.getResources();
        EmotionPickerFragment emotionPickerFragment = new EmotionPickerFragment();
        KeyboardItem item = (KeyboardItem) this.keyboardView.filteredGroups.get(i);
        ArrayList functionList = item.emoticons;
        if (item.isSystemEmoticon) {
            // System emoticons use 10 columns on tablets and 6 otherwise, with half the item space
            // passed as the fourth spacing argument.
            emotionPickerFragment.setEmotionData(functionList, DisplayHolder.isTablet ? 10 : 6, r.getDimensionPixelSize(R.dimen.chat_emotion_item_space), r.getDimensionPixelSize(R.dimen.chat_emotion_item_space) / 2, r.getDimensionPixelOffset(R.dimen.chat_emotion_padding_side), r.getDimensionPixelOffset(R.dimen.chat_emotion_first_row_margin_top), r.getDimensionPixelOffset(R.dimen.chat_emotion_row_space));
        } else {
            // Custom emoticons use 5 columns on tablets and 4 otherwise, with zero for that fourth
            // spacing argument.
            emotionPickerFragment.setEmotionData(functionList, DisplayHolder.isTablet ? 5 : 4, r.getDimensionPixelSize(R.dimen.chat_custom_emotion_item_space), 0, r.getDimensionPixelOffset(R.dimen.chat_custom_emotion_padding_side), r.getDimensionPixelOffset(R.dimen.chat_custom_emotion_first_row_margin_top), r.getDimensionPixelOffset(R.dimen.chat_custom_emotion_row_space));
            // Only custom pages receive the pager and sticky layout, so they can coordinate
            // scrolling with the collapsing header.
            emotionPickerFragment.emotionGroups = new ViewGroup[]{this.keyboardView.viewPagerStick, this.keyboardView.viewSticky};
            // Only the first page, when custom, is kept on the view; destroyItem clears it again
            // for position 0.
            if (i == 0) {
                this.keyboardView.emotionPickerFragment = emotionPickerFragment;
            }
        }
        emotionPickerFragment.showDescription = item.description;
        emotionPickerFragment.pickListener = this.keyboardView;
        return emotionPickerFragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        // Reattached pages skip getItem, so the listener cleared in destroyItem is restored here.
        if (object instanceof EmotionPickerFragment) {
            ((EmotionPickerFragment) object).pickListener = this.keyboardView;
        }
        return object;
    }

    @Override
    public final long getItemId(int position) {
        // A dropped page's fragment is found again by this id, so it names the group by its place
        // in emoticonGroups: filtering moves the groups to other positions. A group that
        // emoticonGroups no longer holds (the custom group, replaced until the next face tap) keeps
        // its position.
        int index = this.keyboardView.emoticonGroups.indexOf(this.keyboardView.filteredGroups.get(position));
        return index < 0 ? position : index;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE (-2) makes the ViewPager drop and rebuild every page on
        // notifyDataSetChanged; getItemId then finds each group's own page, so a changed group list
        // is always reloaded.
        return -2;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof Fragment) {
            // The page becoming primary is handed to the view, which can then hand its scrollable
            // content to the sticky layout.
            this.keyboardView.setScrollView((Fragment) object);
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Clears the listener so a destroyed page cannot call back into the keyboard view.
        if (object instanceof EmotionPickerFragment) {
            ((EmotionPickerFragment) object).pickListener = null;
        }
        if (position == 0) {
            this.keyboardView.emotionPickerFragment = null;
        }
    }
}
