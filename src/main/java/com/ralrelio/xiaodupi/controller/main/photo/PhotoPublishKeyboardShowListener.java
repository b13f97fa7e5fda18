/*
 * Keyboard listener for the publish screen. When the keyboard appears it smoothly scrolls so the
 * text input sits at the top; hiding the keyboard does nothing.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;

/** While the keyboard is up, the text being typed is scrolled into view. */
final class PhotoPublishKeyboardShowListener implements KeyboardLayout.OnKeyboardShowListener {
    final PhotoPublishActivity activity;

    PhotoPublishKeyboardShowListener(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(int height) {
        // The keyboard height is ignored; the scroll target is always the input's top edge within
        // the scroll view.
        activity.scrollView.smoothScrollTo(0, activity.textInput.getTop());
    }

    @Override
    public final void onHide() {
    }
}
