/*
 * Builds a pet figure from JSON sized for the current device. It picks the small or full image by
 * display density, and scales the server's width and height to the screen width.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.ScreenUtils;

public class Boy extends IModel {


    public Boy() {
    }

    public Boy(Context context, JSONObject json) {
        float density = context.getResources().getDisplayMetrics().density;

        id = json.optString("id");
        icon = json.optString("icon");
        // Densities up to 2 use image_small; anything higher uses the full image.
        if (density <= 2) {
            image = json.optString("image_small");
        } else {
            image = json.optString("image");
        }

        // The centre coordinates are kept as sent and are not scaled by the ratio.
        centerX = json.optInt("center_x");
        centerY = json.optInt("center_y");

        int screenWidth = ScreenUtils.getScreenWidth(context);

        ScreenUtils.getScreenHeight(context);

        ScreenUtils.getNavigationBarHeight(context);

        int rawWidth = json.optInt("width");
        int rawHeight = json.optInt("height");

        // sizes from the server are given for a 1242px wide screen
        float ratio = screenWidth / 1242.0F;

        // For example, on a 1080px-wide screen the ratio is about 0.8696, so a raw width of 600
        // becomes 521 after the cast truncates.
        width = (int) (rawWidth * ratio);
        height = (int) (rawHeight * ratio);

        vipLevel = json.optInt("vip_level");
    }


    public String id;//宠物ID
    public String icon;//小狗图标
    public String image;//小狗全身图
    public int centerX;//X轴坐标
    public int centerY;//Y轴坐标
    public int width;//宽度
    public int height;//高度
    public boolean isChecked;//是否佩戴
    public int vipLevel;//充值等级

}
