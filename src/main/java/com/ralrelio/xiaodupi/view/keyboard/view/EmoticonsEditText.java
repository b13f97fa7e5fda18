/*
 * Extends the newer keyboard's EmoticonsEditText with "@" friend mentions. A text watcher calls
 * the StartFriendListener when a single "@" is typed and mentions are enabled. The owner then
 * picks a friend and calls appendAtFriend with the name. That method reuses the "@" left before
 * the cursor, so the full flow produces one "@name " and not "@@name ".
 */
package com.ralrelio.xiaodupi.view.keyboard.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import unnamed.SpanLock;

/**
 * The emoticon input field of the older (v1) inputs: emoticon codes show as images and, while "@"
 * is enabled, typing "@" asks the listener to pick a friend, whose name appendAtFriend then puts
 * after it.
 */
public class EmoticonsEditText extends com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText {

    /**
     * On by default; setIsAtEnable(false) stops the "@" trigger but leaves appendAtFriend working.
     */
    private boolean atEnabled = true;
    private StartFriendListener startFriendListener;

    public EmoticonsEditText(Context context) {
        this(context, null);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Added in the constructor, so every instance gets this filter before any text arrives.
        addEmoticonFilter(new SpanLock());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means exactly one character was inserted at start, so a pasted "a@b"
                // or a deletion does not trigger the picker.
                if (atEnabled && startFriendListener != null && count == 1 && s.charAt(start) == '@') {
                    startFriendListener.onStart();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setIsAtEnable(boolean enabled) {
        atEnabled = enabled;
    }

    public void setStartFriendActivityListener(StartFriendListener listener) {
        startFriendListener = listener;
    }

    /**
     * Puts "@name " at the cursor; an "@" just typed before the cursor is reused.
     */
    public void appendAtFriend(String nickName) {
        Editable text = getText();
        int cursor = Math.max(getSelectionStart(), 0);
        // For text "hi @" with the cursor at 4, atTyped is true and "abc " is inserted, giving "hi
        // @abc "; without the "@" the insert is "@abc ".
        boolean atTyped = cursor > 0 && text.charAt(cursor - 1) == '@';
        String insert = (atTyped ? "" : "@") + nickName + " ";
        text.insert(cursor, insert);
        // The cursor ends after the trailing space, ready for the next word.
        setSelection(cursor + insert.length());
    }

    public interface StartFriendListener {
        void onStart();
    }
}
