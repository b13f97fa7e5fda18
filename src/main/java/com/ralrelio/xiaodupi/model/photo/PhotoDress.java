package com.ralrelio.xiaodupi.model.photo;

import android.graphics.Bitmap;

/**
 * 贴纸
 */
public class PhotoDress {
    /**
     * 贴纸 UI 的左边距离
     */
    public int marginLeft;
    /**
     * 贴纸 UI 的上边距离
     */
    public int marginTop;
    /**
     * 贴纸 UI 的右边距离
     */
    public int marginRight;
    /**
     * 贴纸 UI 的底部距离
     */
    public int marginBottom;
    /**
     * 贴纸的 X 轴坐标中心点
     */
    public int centerX;
    /**
     * 贴纸的 Y 轴坐标中心点
     */
    public int centerY;
    /**
     * The bitmap is never set from JSON here, and toString prints only the four margins.
     */
    public Bitmap bitmap;
    /**
     * 贴纸 URL 地址
     */
    public String image;
    /**
     * 贴纸旋转角度
     */
    public float rotation;
    /**
     * 贴纸缩放比例
     */
    public float scale;
    public float deleteScale;
    /**
     * 贴纸标签
     */
    public String tag;
    /**
     * 贴纸宽度
     */
    public int width;
    /**
     * 贴纸高度
     */
    public int height;
    /**
     * These screen and length values are plain fields that nothing in this class sets or checks.
     */
    public int screenWidth;
    public int screenHeight;
    public int totalLength;
    /**
     * 来自水印
     */
    public boolean isWatermark = false;

    @Override
    public String toString() {
        return "PhotoDress{" +
                "marginLeft=" + marginLeft +
                ", marginTop=" + marginTop +
                ", marginRight=" + marginRight +
                ", marginBottom=" + marginBottom +
                '}';
    }
}
