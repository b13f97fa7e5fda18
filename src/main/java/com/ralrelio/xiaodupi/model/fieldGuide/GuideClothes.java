/*
 * Holds one garment shown in a theme guide, read from a JSON object in the constructor. status and
 * userStatus stay raw strings, to be compared with the constants declared here.
 */
package com.ralrelio.xiaodupi.model.fieldGuide;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * 引导界面中的服饰
 * <p/>
 */
public class GuideClothes extends IModel {

    /**
     * 表示已经完成
     */
    public static final String USER_STATUS_FINISH = "finish";

    /**
     * 该服饰是灰色品阶
     */
    public static final String STATUS_APPROVED = "approved";

    /**
     * 该服饰处于黑色品阶
     */
    public static final String STATUS_SHADOW = "shadow";

    /**
     * 服装的ID
     */
    public String id;

    /**
     * 主题ID
     */
    public String themeId;

    /**
     * 这件衣服用户有多少
     */
    public int userClothesNumber;

    /**
     * 这件衣服的总数量
     */
    public int clothesNumber;

    /**
     * 服装图片
     */
    public String image;

    /**
     * 服装名称
     */
    public String name;

    /**
     * 1. approved  表示该服饰是灰色品阶
     * <p/>
     * 2. shadow    表示该服饰处于黑色品阶
     */
    public String status;

    /**
     * 可能为空
     * <p/>
     * 如果为finish，表示这件服饰已经完成
     */
    public String userStatus;

    /**
     * Each field uses an opt getter, so a missing key gives an empty string or 0 rather than an
     * exception. This means userStatus is "" rather than null when absent. Compare it with
     * USER_STATUS_FINISH by equals, not by a null check.
     */
    public GuideClothes(Context context, JSONObject jsr) {
        super(context, jsr);
        id = jsr.optString("id");
        themeId = jsr.optString("theme_id");
        userClothesNumber = jsr.optInt("user_clothes_number");
        clothesNumber = jsr.optInt("clothes_number");
        image = jsr.optString("image");
        name = jsr.optString("name");
        status = jsr.optString("status");
        userStatus = jsr.optString("user_status");
    }
}
