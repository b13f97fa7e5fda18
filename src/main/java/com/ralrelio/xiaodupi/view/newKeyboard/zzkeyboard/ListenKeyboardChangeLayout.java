/*
 * Watches soft keyboard height through a KeyboardPopup created while attached to an Activity and
 * turns each height report into onKeyboardShown or onKeyboardHidden for the subclass. A positive
 * height counts as shown and is saved through KeyboardUtil when it differs from the last one; zero
 * or less counts as hidden. The watcher is shown after attach and dismissed on detach, and reports
 * are ignored while size watching is disabled.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.KeyboardPopup;
import unnamed.KeyboardUtil;
import unnamed.SelectionListener;

public abstract class ListenKeyboardChangeLayout extends RelativeLayout implements SelectionListener {

    private KeyboardPopup keyboardWatcher;

    private boolean sizeWatchEnabled = true;
    /**
     * Starts from the stored height so a report of the same height is not saved again.
     */
    private int lastKeyboardHeight;

    public ListenKeyboardChangeLayout(Context context) {
        this(context, null, 0);
    }

    public ListenKeyboardChangeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lastKeyboardHeight = KeyboardUtil.getKeyboardHeight(context);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Non-Activity contexts get no watcher, so onSelected is not driven from here.
        if (getContext() instanceof Activity) {
            keyboardWatcher = new KeyboardPopup((Activity) getContext());
            keyboardWatcher.selectionListener = this;
            // Showing is posted, so it runs on a later main-thread pass after the attach has
            // finished.
            post(new Runnable() {
                @Override
                public void run() {
                    keyboardWatcher.show();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null when the context was not an Activity.
        if (keyboardWatcher != null) {
            keyboardWatcher.dismissPopup();
        }
    }

    @Override
    public final void onSelected(int height) {
        if (sizeWatchEnabled) {
            //记录软键盘高度

            if (height > 0) {
                if (lastKeyboardHeight != height) {
                    lastKeyboardHeight = height;
                    KeyboardUtil.setKeyboardHeight(getContext(), height);
                }
                onKeyboardShown(height);
            } else {
                onKeyboardHidden();
            }
        }
    }

    /**
     * While false, onSelected drops every report, so neither callback fires and no height is
     * saved.
     */
    public void setSizeWatchEnabled(boolean sizeWatchEnabled) {
        this.sizeWatchEnabled = sizeWatchEnabled;
    }

    protected abstract void onKeyboardShown(int keyboardHeight);

    protected abstract void onKeyboardHidden();

}
