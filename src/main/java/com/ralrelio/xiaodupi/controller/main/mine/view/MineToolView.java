/*
 * Custom RelativeLayout that inflates a tool-bar layout into itself, binds its child views, sizes
 * a decorative image relative to screen width and tells a host fragment to go to the top when its
 * top button is touched. The fragment is held weakly, so this view does not keep it alive, and it
 * is supplied through setMineFragmentWeakReference before the button is used.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.MineFragment;

import java.lang.ref.WeakReference;

import unnamed.R;
import unnamed.DeviceUtils;
import unnamed.ViewSizeUtils;

public class MineToolView extends RelativeLayout implements View.OnTouchListener {
    @BindView(R.id.top_btn)
    public ScaleButton topBtn;

    @BindView(R.id.white_view)
    public View whiteView;

    @BindView(R.id.decorate)
    public ImageView decorateIV;

    private WeakReference<MineFragment> fragmentRef;

    public MineToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated children directly under this layout, which
        // ButterKnife.bind(this) then searches.
        inflater.inflate(R.layout.mine_tool_view, this, true);
        ButterKnife.bind(this);
        // The decorative image gets a smaller share of screen width on pads (0.10) than on phones
        // (0.14). The 1.0f argument is the same in both cases.
        if (DeviceUtils.isPad(getContext())) {
            ViewSizeUtils.setSizeByScreenWidth(decorateIV, 1.0f, 0.10f);
        } else {
            ViewSizeUtils.setSizeByScreenWidth(decorateIV, 1.0f, 0.14f);
        }
        topBtn.setOnTouchListener(this);
    }

    /**
     * Replaces the reference only when none exists or its fragment was collected. A live fragment
     * already held is kept even if a different one is passed.
     */
    public void setMineFragmentWeakReference(MineFragment fragment) {
        if (fragmentRef == null || fragmentRef.get() == null)
            fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Runs for every touch event on the button, down, move and up alike, so goTop can run several
     * times per gesture. Returning false leaves the event to the button's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.top_btn) {
            fragmentRef.get().goTop();
        }
        return false;
    }
}
