/*
 * A pull-down panel whose content and handle slide together on the Y axis, between a closed offset
 * and zero, and which holds two health buttons. The constructor measures the content to compute
 * handleOffset and places both views at the closed position. Clicking the handle toggles open
 * through setOpen, which animates both views to the new position. Button clicks are forwarded to a
 * DrawerListener if one is set, and updateHealthButtons only swaps the buttons' backgrounds.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.LayoutWidthCalculator;
import unnamed.R;

public class OtherUserDrawerView extends ConstraintLayout {

    @BindView(R.id.reduce_health_btn)
    ScaleButton reduceHealthBtn;
    @BindView(R.id.add_health_btn)
    ScaleButton addHealthBtn;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.iv_handle)
    ScaleButton ivHandle;

    /**
     * Distance in pixels that the content and handle are pushed up when closed; it is set once in
     * the constructor.
     */
    private int handleOffset;

    /**
     * Starts false to match the closed translation the constructor applies.
     */
    private boolean open = false;

    private DrawerListener listener;


    public OtherUserDrawerView(Context context) {
        this(context, null);
    }

    public OtherUserDrawerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherUserDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_other_user_drawer, this);
        ButterKnife.bind(this);

        // start closed: shift the content up by its height minus the visible part
        handleOffset = (int) (LayoutWidthCalculator.measureSize(clContent)[1]
                - getResources().getDimension(R.dimen.accurate_20dp)) + 1;
        // Example: content measured at 300 px tall with the dimension at 40 px gives 300 − 40 + 1
        // = 261, so both views start 261 px up. The float difference is truncated before the 1 is
        // added.
        clContent.setTranslationY(-handleOffset);
        ivHandle.setTranslationY(-handleOffset);
    }

    public interface DrawerListener {
        void onReduceHealthClick();

        void onAddHealthClick();
    }

    public void setUserOtherDrawerViewListener(DrawerListener listener) {
        this.listener = listener;
    }

    /**
     * Only the backgrounds change; both buttons stay clickable and still call the listener
     * whichever state is shown.
     */
    public final void updateHealthButtons(boolean reduceEnabled, boolean addEnabled) {
        if (reduceEnabled) {
            reduceHealthBtn.setBackgroundResource(R.drawable.img_gerenzhuye_zhizhi);
        } else {
            reduceHealthBtn.setBackgroundResource(R.drawable.img_gerenzhuye_zhizhi_hui);
        }

        if (addEnabled) {
            addHealthBtn.setBackgroundResource(R.drawable.img_gerenzhuye_daoluan);
        } else {
            addHealthBtn.setBackgroundResource(R.drawable.img_gerenzhuye_daoluan_hui);
        }
    }

    @OnClick(R.id.iv_handle)
    public void onClickHandle() {
        setOpen(!open);
    }

    @OnClick(R.id.reduce_health_btn)
    void clickReduceHealth() {
        if (listener != null) {
            listener.onReduceHealthClick();
        }
    }

    @OnClick(R.id.add_health_btn)
    void clickAddHealth() {
        if (listener != null) {
            listener.onAddHealthClick();
        }
    }

    /**
     * Both animations use the same target, so the handle stays aligned with the content. Calling
     * this with the current state re-runs the animation to where the views already are.
     */
    public void setOpen(boolean open) {
        this.open = open;
        ivHandle.setBackgroundResource(open ? R.drawable.img_gerenzhuye_shangla : R.drawable.img_gerenzhuye_xiala);

        float value = open ? 0 : -handleOffset;
        clContent.animate()
                .setInterpolator(new DecelerateInterpolator())
                .translationY(value)
                .start();
        ivHandle.animate()
                .setInterpolator(new DecelerateInterpolator())
                .translationY(value)
                .start();
    }
}
