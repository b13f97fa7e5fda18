/*
 * A pull-to-refresh header that fills itself from the view_game_entry_header layout and registers
 * as a PtrUiHandler. Every handler callback is an empty final method, so the header shows static
 * content and does not react to reset, prepare, begin, complete or position changes.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout;

import unnamed.PtrIndicator;
import unnamed.PtrUiHandler;
import unnamed.R;

public class GameEntryHeaderView extends RelativeLayout implements PtrUiHandler {

    public GameEntryHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root with attachToRoot true adds the inflated children straight into
        // this RelativeLayout.
        inflater.inflate(R.layout.view_game_entry_header, this, true);
    }

    /**
     * The callbacks are final, so a subclass cannot give the header behaviour through them.
     */
    @Override
    public final void onUiReset(PtrFrameLayout frame) {
    }

    @Override
    public final void onUiPrepare(PtrFrameLayout frame) {
    }

    @Override
    public final void onUiBegin(PtrFrameLayout frame) {

    }

    @Override
    public final void onUiComplete(PtrFrameLayout frame) {

    }

    @Override
    public final void onUiPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
    }
}
