/*
 * Represents one gift with an id, a name, images, an order, a status, a creation time, a disabled
 * flag, a user count, a level and a zip location. It can be filled three ways: by Gson through the
 * annotated names, from a JSONObject, or by copying a GiftData record whose numeric values arrive
 * as strings. isGray and isChoosed are never read from any source; they start false and change
 * only by direct assignment.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.content.Context;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.model.IModel;

import java.util.Date;

import org.json.JSONObject;

import unnamed.DateUtil;
import unnamed.GiftData;
import com.google.gson.annotations.SerializedName;

public class Gift extends IModel {
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "image")
    public String image;
    @SerializedName(value = "small_image")
    public String smallImage;
    @SerializedName(value = "order_num")
    public int orderNum;
    @SerializedName(value = "status")
    public String status;
    /**
     * Has no SerializedName annotation, unlike the fields around it; both constructors fill it by
     * parsing create_datetime.
     */
    public Date createTime;
    public boolean disabled;
    public int userNumber;
    @SerializedName(value = "level")
    public int level;

    public boolean isGray = false;
    public boolean isChoosed = false;
    @SerializedName(value = "zip")
    public String zipUrl;

    public Gift() {
        super();
    }

    public Gift(Context context, JSONObject dict) {
        // A missing key does not throw; optString and optInt fall back to their default values.
        id = dict.optString("id");
        name = dict.optString("name");
        image = dict.optString("image");
        smallImage = dict.optString("small_image");
        orderNum = dict.optInt("order_num");
        status = dict.optString("status");
        String createAt = dict.optString("create_datetime");
        // Both constructors make the same DateUtil.parse call with the same two true flags, so
        // both paths read the date the same way.
        createTime = DateUtil.parse(createAt, true, true);
        // Only an integer 1 marks the gift disabled; a missing key or any other value leaves it
        // enabled.
        disabled = dict.optInt("disabled") == 1;
        userNumber = dict.optInt("user_number");
        level = dict.optInt("level");
        zipUrl = dict.optString("zip");
    }

    public Gift(GiftData giftData) {
        id = giftData.getId();
        name = giftData.getName();
        image = giftData.getImage();
        smallImage = giftData.getSmallImage();
        // Integer.valueOf throws NumberFormatException when the string is null or is not a decimal
        // integer, so a malformed order, user count or level aborts construction.
        orderNum = Integer.valueOf(giftData.getOrderNum());
        status = giftData.getStatus();
        String createAt = giftData.getCreateDatetime();
        createTime = DateUtil.parse(createAt, true, true);
        // TextUtils.equals accepts null, so a null disabled string gives false; only the exact
        // string "1" disables the gift.
        disabled = TextUtils.equals(giftData.getDisabled(), "1");
        userNumber = Integer.valueOf(giftData.getUserNumber());
        level = Integer.valueOf(giftData.getLevel());
        zipUrl = giftData.getZip();
    }

    @Override
    public String toString() {
        return "Gift{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", smallImage='" + smallImage + '\'' +
                ", orderNum=" + orderNum +
                ", status='" + status + '\'' +
                ", createTime=" + createTime +
                ", disabled=" + disabled +
                ", userNumber=" + userNumber +
                ", level=" + level +
                ", isGray=" + isGray +
                ", isChoosed=" + isChoosed +
                ", zip=" + zipUrl +
                '}';
    }
}
