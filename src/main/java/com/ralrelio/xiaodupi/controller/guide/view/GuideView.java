/*
 * Overlay that draws guide holes over the screen. A MaskView is added first. setGuideHole then
 * walks the CropRegion list: it moves each rect up by the status bar height and, for scaled
 * regions, resizes it and pushes it back on screen. It passes the rect to the mask and adds an
 * ImageView with the region's drawable at that rect. Fixed regions also get a rotating glow tagged
 * circleTagPrefix plus the index, which scaleTaggedView can later enlarge. Rects are changed in
 * place, so the caller's CropRegion objects keep the adjusted coordinates.
 */
package com.ralrelio.xiaodupi.controller.guide.view;
import android.view.ViewGroup;
import unnamed.ImageSizeUtil;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import unnamed.CropRegion;
import unnamed.MaskView;
import unnamed.R;
import unnamed.ScreenUtils;

public class GuideView extends RelativeLayout {
    /**
     * Glow tags are this prefix plus the region's list index, e.g. "Circle0"; scaleTaggedView
     * needs the same string.
     */
    public static String circleTagPrefix = "Circle";
    private List<CropRegion> guideHoles;
    public MaskView maskView;
    /**
     * When true, each hole image shrinks by 2px in width and height and moves 1px right and down,
     * leaving a 1px border on every side.
     */
    public boolean useInset = false;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The mask is added first, so the hole images added later are drawn above it.
        this.maskView = new MaskView(context);
        addView(this.maskView);
    }

    public void setGuideHole(List<CropRegion> guideHoles) {
        this.guideHoles = guideHoles;
        for (int i = 0; i < this.guideHoles.size(); i++) {
            Rect rect = this.guideHoles.get(i).rect;
            // Both edges move by the same amount, so the height is unchanged: top 300 and bottom
            // 400 with a 60px bar become 240 and 340.
            rect.top -= ScreenUtils.getStatusBarHeight(getContext());
            rect.bottom -= ScreenUtils.getStatusBarHeight(getContext());
            float maskWidth = rect.width();
            float maskHeight = rect.height();
            // Above 1 means wider than tall. A zero-height rect gives Infinity (NaN if width is
            // also 0) instead of throwing.
            float maskRatio = maskWidth / maskHeight;
            // Only regions whose scale differs from the default are resized and kept on screen.
            if (this.guideHoles.get(i).scale != CropRegion.defaultScale) {
                // A dirty region skips the resize but still gets the on-screen shift below.
                if (!this.guideHoles.get(i).dirty) {
                    float resourceAspectRatio = ImageSizeUtil.getResourceAspectRatio(getContext(), this.guideHoles.get(i).index);
                    // Example: a 200x100 rect (ratio 2) with aspect 1.5 gives base 200x133.
                    // currentScale 1.2 makes width 240 and targetScale 1.5 makes height 199, so
                    // the rect grows 20px on each side and 49px above and below.
                    int originResourceWidth = maskRatio > 1.0f ? rect.width() : (int) (rect.height() * resourceAspectRatio);
                    int currentWidth = (int) (originResourceWidth * this.guideHoles.get(i).currentScale);
                    int originResourceHeight = maskRatio > 1.0f ? (int) (rect.width() / resourceAspectRatio) : rect.height();
                    int currentHeight = (int) (originResourceHeight * this.guideHoles.get(i).targetScale);
                    // Halving with integers keeps the centre; an odd difference loses 1px.
                    int deltaWidth = (currentWidth - rect.width()) / 2;
                    int deltaHeight = (currentHeight - rect.height()) / 2;
                    rect.left -= deltaWidth;
                    rect.right += deltaWidth;
                    rect.top -= deltaHeight;
                    rect.bottom += deltaHeight;
                }
                // Shift the hole back inside the screen along one overflowing edge.
                if (rect.left < 0) {
                    // Example: left -30 and right 170 become 0 and 200, so the width is kept.
                    rect.right += -rect.left;
                    rect.left = 0;
                } else if (rect.top < 0) {
                    rect.bottom += -rect.top;
                    rect.top = 0;
                } else if (rect.right > ScreenUtils.getScreenWidth(getContext())) {
                    rect.left -= rect.right - ScreenUtils.getScreenWidth(getContext());
                    rect.right = ScreenUtils.getScreenWidth(getContext());
                } else if (rect.bottom > ScreenUtils.getScreenHeight(getContext())) {
                    rect.top -= rect.bottom - ScreenUtils.getScreenHeight(getContext());
                    rect.bottom = ScreenUtils.getScreenHeight(getContext());
                }
            }
            this.maskView.setRect(rect);
            ImageView imageView = new ImageView(getContext());
            // The image size and position come from the final adjusted rect.
            LayoutParams params = new LayoutParams(rect.width() - (this.useInset ? 2 : 0), rect.height() - (this.useInset ? 2 : 0));
            params.setMargins((this.useInset ? 1 : 0) + rect.left, rect.top + (this.useInset ? 1 : 0), 0, 0);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(this.guideHoles.get(i).index);
            addView(imageView);
            if (this.guideHoles.get(i).fixed) {
                ImageView circleView = new ImageView(getContext());
                circleView.setBackgroundResource(R.drawable.yd_image_yindaoguang);
                LayoutParams circleLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                float resourceAspectRatio2 = ImageSizeUtil.getResourceAspectRatio(getContext(), R.drawable.yd_image_yindaoguang);
                // A tall hole (ratio below 1) fits the glow to the width, otherwise to the height,
                // and then the glow is cut to 80%. Example: 200x100 with glow aspect 1 gives
                // 100x100, then 80x80, centred at left+60 and top+10.
                int circleWidth = maskRatio < 1.0f ? params.width : (int) (params.height * resourceAspectRatio2);
                int circleHeight = maskRatio < 1.0f ? (int) (params.width / resourceAspectRatio2) : params.height;
                circleLayoutParams.width = (int) (circleWidth * 0.8f);
                circleLayoutParams.height = (int) (circleHeight * 0.8f);
                circleLayoutParams.setMargins(rect.left + (rect.width() - circleLayoutParams.width) / 2, (rect.height() - circleLayoutParams.height) / 2 + rect.top, 0, 0);
                circleView.setLayoutParams(circleLayoutParams);
                addView(circleView);
                // Type 1 is RELATIVE_TO_SELF, so the glow spins around its own centre. Repeat mode
                // 1 restarts it, and count -1 repeats it forever, one linear turn every 3.6
                // seconds.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(3600L);
                rotateAnimation.setRepeatMode(1);
                rotateAnimation.setRepeatCount(-1);
                circleView.startAnimation(rotateAnimation);
                // The suffix is the index in the whole list, not a count of fixed regions only.
                circleView.setTag(circleTagPrefix + i);
            }
        }
        // A single redraw after all rects have been set.
        this.maskView.invalidate();
    }

    /**
     * Scans children in add order and sets the first whose tag, turned into a string, equals the
     * argument to 2x scale. The scale is set rather than multiplied, so repeat calls stay at 2x;
     * with no match nothing changes.
     */
    public final void scaleTaggedView(String tag) {
        int count = getChildCount();
        int i = 0;
        while (true) {
            if (i >= count) {
                break;
            }
            View child = getChildAt(i);
            if (child.getTag() == null || !String.valueOf(child.getTag()).equals(tag)) {
                i++;
            } else {
                child.setScaleX(2.0f);
                child.setScaleY(2.0f);
                break;
            }
        }
    }
}
