/*
 * Adds no behavior of its own: each of the three constructors only forwards to the matching
 * WaveLoadingViewApi17 constructor, so state, animation and drawing are all inherited.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wave ball used from API 18 on; it draws the same way as WaveLoadingViewApi17.
 */
public class WaveLoadingViewApi18 extends WaveLoadingViewApi17 {
    public WaveLoadingViewApi18(Context context) {
        super(context);
    }

    public WaveLoadingViewApi18(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveLoadingViewApi18(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
