/*
 * Builds the sticker view in code. The picture is inset by half a handle on each side, so the 24
 * dp rotate handle, aligned to the bottom-right, overlaps the picture's corner instead of covering
 * it. setCheck switches a 1 dp white stroke background and the handle together, and every new view
 * starts unchecked. The public position and touch fields are plain storage that this class never
 * reads.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A figure or sticker of the photo studio: its picture, and while it is checked a frame with the
 * rotate handle at the lower right corner. The screen drags, rotates and scales it and keeps its
 * touch state here: centre and radius (half the diagonal) in the parent, the last and the first
 * raw touch points, and whether the touch has moved it.
 */
public class TakePictureView extends RelativeLayout {
    public ImageView ivPicture;
    public ImageView ivRotate;
    public int centerX;
    public int centerY;
    public int radius;
    public int lastX;
    public int lastY;
    public float startRawX;
    public float startRawY;
    public boolean moved;
    /**
     * Background used only while checked; when unchecked the background is null.
     */
    private final GradientDrawable frame = new GradientDrawable();

    public TakePictureView(Context context) {
        this(context, null);
    }

    public TakePictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 24 dp in pixels: at density 2 the handle is 48 px and each picture margin is 24 px.
        int handle = (int) (24 * getResources().getDisplayMetrics().density);
        ivPicture = new ImageView(context);
        LayoutParams pictureParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pictureParams.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(ivPicture, pictureParams);
        ivRotate = new ImageView(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#ff8a65"));
        ivRotate.setImageDrawable(dot);
        LayoutParams rotateParams = new LayoutParams(handle, handle);
        rotateParams.addRule(ALIGN_PARENT_RIGHT);
        rotateParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(ivRotate, rotateParams);
        // Stroke width is 1 dp. Only a stroke is set on this drawable.
        frame.setStroke((int) getResources().getDisplayMetrics().density, Color.WHITE);
        setCheck(false);
    }

    public void setCheck(boolean checked) {
        setBackground(checked ? frame : null);
        // INVISIBLE rather than GONE keeps the handle's space, so the view's size stays the same
        // when it is checked or unchecked.
        ivRotate.setVisibility(checked ? VISIBLE : INVISIBLE);
    }
}
