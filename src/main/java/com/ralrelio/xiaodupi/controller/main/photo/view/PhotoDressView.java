/*
 * A sticker laid over a photo: an image with rotate and delete handles and an optional user-name
 * label. Its public fields carry placement and touch state that the code moving the sticker reads
 * and writes. setCheck shows or hides the selection frame and handles, and setUserName decides
 * whether the rotate handle may appear when selected. onSizeChanged records totalLength from the
 * first non-zero size, and later size changes leave it as is.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.R;

public class PhotoDressView extends RelativeLayout {

    /**
     * Placement and layering state owned by the caller; nothing in this class reads or writes
     * these fields.
     */
    public int id;
    public float rotation;
    public float scale;
    public int originX;
    public int originY;
    public int anchorIndex;
    public int layerIndex;
    public boolean selected;
    /** Center of the sticker in the photo area, and the half diagonal that hits it. */
    public int centerX;
    public int centerY;
    public int radius;
    /** Distance from the center to the rotate handle at scale 1; the rotate drag scales by it. */
    public int totalLength;
    /** Touch state of a drag: the last and the first point, and whether it moved past a tap. */
    public int lastX;
    public int lastY;
    public float downX;
    public float downY;
    public boolean moved;
    @BindView(R.id.iv)
    public ImageView ivPicture;
    /**
     * 旋转图标
     */
    @BindView(R.id.iv_rotate)
    public ImageView ivRotate;
    /**
     * 删除图标
     */
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;

    @BindView(R.id.user_name)
    MagicTextView userName; //用户名
    @BindView(R.id.sticker_layout)
    RelativeLayout stickerLayout;

    /**
     * Private to this view and not read by the methods here.
     */
    private int dressIndex = 0;

    private boolean hasUserName = false;

    public PhotoDressView(Context context) {
        this(context,null);
    }

    private PhotoDressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoDressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_photo_dress, this, true);
        ButterKnife.bind(this);


        // On tablets, each handle's left margin and its top or bottom margin become -25dp, pushing
        // the rotate handle up-left and the delete handle down-left so they overhang the sticker.
        if (DeviceUtils.isTablet(context)) {
            RelativeLayout.LayoutParams layoutParams1 = (LayoutParams) ivRotate.getLayoutParams();
            layoutParams1.setMargins(DensityUtils.dp2px(context, -25), DensityUtils.dp2px(context, -25), 0, 0);
            ivRotate.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = (LayoutParams) ivDelete.getLayoutParams();
            layoutParams2.setMargins(DensityUtils.dp2px(context, -25), 0, 0, DensityUtils.dp2px(context, -25));
            ivDelete.setLayoutParams(layoutParams2);
        }
    }

    public void setUserName(String name) {
        // A null name throws NullPointerException. An empty string hides the label and clears
        // hasUserName.
        if (name.length() > 0) {
            userName.setVisibility(VISIBLE);
            userName.setText(name);
            hasUserName = true;
        } else {
            userName.setVisibility(GONE);
            hasUserName = false;
        }
    }

    public void setCheck(boolean flag) {
        if (flag) {
            stickerLayout.setBackgroundResource(R.drawable.hy_icon_xuankuang);
            // While a user name is shown, a selected sticker keeps its rotate handle invisible and
            // shows only the delete handle.
            if (hasUserName) {
                ivRotate.setVisibility(INVISIBLE);
            } else {
                ivRotate.setVisibility(VISIBLE);
            }
            ivDelete.setVisibility(VISIBLE);
        } else {
            // Resource 0 removes the selection frame.
            stickerLayout.setBackgroundResource(0);
            ivRotate.setVisibility(INVISIBLE);
            ivDelete.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Set only while it is still 0, so the first non-zero layout fixes it. Example: a 100 by
        // 100 sticker gives sqrt(20000) / 2 ≈ 70.7, truncated to 70.
        if (totalLength == 0) {
            totalLength = (int) (Math.sqrt(w * w + h * h) / 2.0);
        }
    }
}
