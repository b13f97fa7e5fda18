// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: the default refresh header, a spinner that grows with the pull.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

public class ArrowRefreshHeader extends LinearLayout implements IRefreshHeader {
    private final int refreshingHeight;
    private int state = STATE_NORMAL;

    /**
     * Holds only a spinner, unlike the library's header, which also shows an arrow and status
     * text.
     */
    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshingHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Height changes at once here, where the library's header animates back, and refreshComplete
     * overwrites DONE with NORMAL immediately.
     */
    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    @Override
    public void onReset() {
        state = STATE_NORMAL;
        setVisibleHeight(0);
    }

    @Override
    public void onPrepare() {
        state = STATE_RELEASE_TO_REFRESH;
    }

    @Override
    public void onRefreshing() {
        state = STATE_REFRESHING;
        setVisibleHeight(refreshingHeight);
    }

    @Override
    public void onMove(float offSet, float sumOffSet) {
        if (state != STATE_REFRESHING && (getVisibleHeight() > 0 || offSet > 0)) {
            setVisibleHeight(getVisibleHeight() + (int) offSet);
            if (getVisibleHeight() > refreshingHeight) {
                onPrepare();
            } else {
                state = STATE_NORMAL;
            }
        }
    }

    @Override
    public boolean onRelease() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            onRefreshing();
            return true;
        }
        if (state != STATE_REFRESHING) {
            onReset();
        }
        return false;
    }

    @Override
    public void refreshComplete() {
        state = STATE_DONE;
        onReset();
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public int getVisibleHeight() {
        return getLayoutParams() == null ? 0 : getLayoutParams().height;
    }
}
