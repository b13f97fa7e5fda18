// Stand-in for SwipeBackHelper (com.jude), which no registry serves: one activity's swipe-back, done by a SwipeBackLayout around its content.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackPage {
    final Activity activity;
    private final SwipeBackLayout layout;
    private boolean enable = true;
    private float sensitivity = 0.5f;
    private boolean relateEnable;
    private int relateOffset;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
        layout = new SwipeBackLayout(activity);
        layout.mActivity = activity;
    }

    /** Moves the window's content into the swipe-back layout. */
    void attach() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
        decorView.removeView(decorChild);
        layout.addView(decorChild);
        layout.setContentView(decorChild);
        decorView.addView(layout);
        layout.setEnableGesture(enable);
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        layout.setEnableGesture(enable);
        return this;
    }

    /** Stored only: the edge that starts a swipe has one size here. */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        return this;
    }

    /** Stored only: the page below does not move along here. */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        this.relateEnable = enable;
        return this;
    }

    /** Stored only: the page below does not move along here. */
    public SwipeBackPage setSwipeRelateOffset(int offset) {
        this.relateOffset = offset;
        return this;
    }
}
