/*
 * Describes one reward: image, optional large image, name, count, a type tag and optional update
 * info. Each constructor fills a different subset of these. type stays null unless the (name, num,
 * type) constructor or setType supplies it.
 */
package com.ralrelio.xiaodupi.model.mission;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonConverter;
import unnamed.R;

public class Award extends IModel implements Serializable {

    public String image;
    /**
     * Filled only by the (image, imageLage, name) constructor.
     */
    public String imageLage;//大版本的缩略图
    public String name;
    public int num;
    private String type;
    /**
     * Tags that CommonAward uses to tell common awards and homepage gifts apart from other
     * entries.
     */
    public static final String AWARD_TYPE_COMMON = "awardTypeCommon";
    public static final String AWARD_TYPE_GIFT = "awardTypeGift";
    private UpdateInfo updateInfo;

    public static String TYPE_ITEM_CONSUMABLE = "item_consumable";
    public static String TYPE_DRAW_TICKET = "draw_ticket";

    public Award() {

    }

    public Award(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        image = jsonObject.optString("image");
        name = jsonObject.optString("name");
        num = jsonObject.optInt("num");
    }


    public Award(String image, String name) {
        this.image = image;
        this.name = name;
    }

    public Award(String image, String name, JSONObject jsonObject) {
        this.image = image;
        this.name = name;
        // update_info is parsed only when the key is present and not JSON null. Its string form
        // goes through JsonConverter into an UpdateInfo; otherwise updateInfo stays null.
        if (!jsonObject.isNull("update_info")) {
            String updateInfoJsonString = IModel.optString(jsonObject, "update_info");
            updateInfo = JsonConverter.Holder.INSTANCE.fromJson(updateInfoJsonString, UpdateInfo.class);
        }
    }

    public Award(String image, String name, int num) {
        this.image = image;
        this.name = name;
        this.num = num;
    }

    public Award(String image, String imageLage, String name) {
        this.image = image;
        this.name = name;
        this.imageLage = imageLage;
    }

    public Award(String name, int num, String type) {
        this.name = name;
        this.num = num;
        this.type = type;
    }

    public static Award generateDrawTicket(int num) {
        String image = "drawable://" + R.drawable.award_pic_draw_ticket;
        String name = "魔法石";
        return new Award(image, name, num);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }
}
