/*
 * Left-side variant of the warm-up question bubble; it only supplies its own layout through
 * getResId.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class WarmUpQuestionLeftView extends WarmUpQuestionBaseView {

    /**
     * Goes through the private byte-tagged constructor to the three-argument one with null
     * attributes and style 0.
     */
    public WarmUpQuestionLeftView(Context context) {
        this(context, (byte) 0);
    }

    private WarmUpQuestionLeftView(Context context, byte unused) {
        this(context, null, 0);
    }

    public WarmUpQuestionLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.view_chat_warm_up_question_left;
    }
}
