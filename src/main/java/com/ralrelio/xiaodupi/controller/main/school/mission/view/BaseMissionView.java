/*
 * Abstract RelativeLayout base for mission views: on construction it inflates the layout chosen by
 * the subclass into itself, finds the shared image, content and bottom areas and the image by id,
 * and sizes the image area as a square 16 dp narrower than the screen width. A subclass supplies
 * the layout, which must contain all four ids used below.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.R;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;

public abstract class BaseMissionView extends RelativeLayout {

    private RelativeLayout imageLayout;
    public RelativeLayout contentLayout;
    private RelativeLayout bottomLayout;
    public RoundImageView missionImage;
    protected int screenWidth;
    protected int screenHeight;

    public AnimationEndListener animationEndListener;

    /**
     * Called from the constructor, before any subclass field initializers run, so an
     * implementation must not depend on its own fields.
     */
    protected abstract int getLayoutResId();

    public BaseMissionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (screenWidth == 0 || screenHeight == 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(getLayoutResId(), this, true);

            imageLayout = (RelativeLayout) findViewById(R.id.mission_image_layout);
            contentLayout = (RelativeLayout) findViewById(R.id.mission_content);
            bottomLayout = (RelativeLayout) findViewById(R.id.mission_bottom);
            missionImage = (RoundImageView) findViewById(R.id.mission_img);

            screenWidth = DeviceUtils.getScreenWidth(context);
            screenHeight = DeviceUtils.getScreenHeight(context);
            // If the 16 dp margin converts to 48 px, a 1080 px wide screen yields a 1032 by 1032
            // px image area.
            int missionSize = screenWidth;
            int margin = DensityUtils.dipToPx(getContext(), 16.0F);
            // The cast holds only while the image area's parent is a RelativeLayout; other layout
            // params make it throw ClassCastException.
            RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            fl.width = missionSize - margin;
            fl.height = missionSize - margin;
            imageLayout.setLayoutParams(fl);

            missionImage.setRectAdius(DensityUtils.dipToPx(context, 7.0F));
        }
    }

    public void setOnAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    public interface AnimationEndListener {
    }
}
