/*
 * Draws a pull-to-refresh header for SmartRefreshLayout. As the user drags, onMoving steps a
 * static image through five drawables by pull percent, pushes the header down once the pull passes
 * its full height, and tells a DPSmartRefreshLayout parent how tall a background band to paint.
 * onInitialized must run before onMoving so the parent reference is set. onStartAnimator then
 * hides the static image and plays the frame animation, and onFinish restores the static image.
 */
package com.ralrelio.xiaodupi.view.recycerview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import unnamed.R;

public class DPRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Frame animation taken from ivAnim's background, so the layout must give that view an
     * AnimationDrawable background or the constructor's cast fails.
     */
    private AnimationDrawable loadingAnim;
    private SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_antenna)
    ImageView ivAntenna;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;

    public DPRefreshHeader(Context context) {
        this(context, null);
    }

    public DPRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_xdp_refresh_header, this);
        // Binding must follow inflation so the two ImageViews exist when their fields are filled,
        // and the animation lookup below relies on ivAnim being set.
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        loadingAnim = (AnimationDrawable) ivAnim.getBackground();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as it is pulled, rather than staying
        // fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public final void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        refreshLayout = (SmartRefreshLayout) kernel.getRefreshLayout();
    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Past a full pull the header is pushed down by its own height; at or below 1.0 it stays
        // in its normal place.
        if (percent > 1.0F) {
            setTranslationY(height);
        } else {
            setTranslationY(0);
        }
        // Each band of 0.1 picks one image; for example, percent 1.25 falls in [1.2, 1.3) and
        // shows loading_star3. Below 0, or from 1.5 up, no branch runs, so the image set last
        // stays.
        if (percent >= 0.0F && percent < 1.1F) {
            ivAntenna.setBackgroundResource(R.drawable.loading_star5);
        } else if (percent >= 1.1F && percent < 1.2F) {
            ivAntenna.setBackgroundResource(R.drawable.loading_star4);
        } else if (percent >= 1.2F && percent < 1.3F) {
            ivAntenna.setBackgroundResource(R.drawable.loading_star3);
        } else if (percent >= 1.3F && percent < 1.4F) {
            ivAntenna.setBackgroundResource(R.drawable.loading_star2);
        } else if (percent >= 1.4F && percent < 1.5F) {
            ivAntenna.setBackgroundResource(R.drawable.loading_star1);
        }

        // Only a DPSmartRefreshLayout paints a band, and its height follows the current drag
        // offset in pixels.
        if (refreshLayout instanceof DPSmartRefreshLayout) {
            ((DPSmartRefreshLayout) refreshLayout).setHeaderBgHeight(offset);
        }
    }

    @Override
    public final void onReleased(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public final void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        ivAntenna.setVisibility(View.INVISIBLE);
        ivAnim.setVisibility(View.VISIBLE);
        loadingAnim.start();
    }

    @Override
    public final int onFinish(RefreshLayout layout, boolean success) {
        ivAntenna.setVisibility(View.VISIBLE);
        ivAnim.setVisibility(View.INVISIBLE);
        loadingAnim.stop();
        return 0;
    }

    @Override
    public final void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public final void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
