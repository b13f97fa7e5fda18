/*
 * SwipeMenuLayout that reports its menu width as the screen width minus 24dp, ignoring the menu
 * view it is given.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import unnamed.DensityUtil;

public class NewFriendSwipeLayout extends SwipeMenuLayout {

    public NewFriendSwipeLayout(Context context) {
        this(context, null);
    }

    public NewFriendSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewFriendSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final int getMenuWidth(ViewGroup menuView) {
        // E.g. if 24dp is 72px on a 1080px-wide screen, the menu width is 1008px.
        return getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(getContext(), 24);
    }
}
