/*
 * Client-side gift record. It can be built from a raw JSON object, from a Gson-parsed GiftModel,
 * or left empty by the no-arg constructor for Gson to fill. Both converting constructors fill the
 * same fields: numeric values become ints, the disabled flag becomes a boolean that is true only
 * for 1, and create_datetime is parsed into a Date by DateFormatter. Neither constructor sets
 * isGray or isChoosed, which start false and are changed only by client code.
 */
package com.ralrelio.component.base.model.user;

import android.content.Context;
import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;

import java.util.Date;

import org.json.JSONObject;

import unnamed.DateFormatter;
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
    public Date createTime;
    public boolean disabled;
    public int userNumber;
    @SerializedName(value = "level")
    public int level;
    //客户端做的一些标识
    public boolean isGray = false;
    public boolean isChoosed = false;

    @SerializedName(value = "zip")
    public String zipUrl;

    public Gift() {

    }

    /**
     * Every key is read with an opt method, so a missing key gives "" for text and 0 for numbers
     * instead of throwing.
     */
    public Gift(Context context, JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        image = json.optString("image");
        smallImage = json.optString("small_image");
        orderNum = json.optInt("order_num");
        status = json.optString("status");
        createTime = DateFormatter.parse(json.optString("create_datetime"), true);
        // Only the number 1 counts as disabled. A 0, a missing key or any other value leaves
        // disabled false.
        disabled = json.optInt("disabled") == 1;
        userNumber = json.optInt("user_number");
        level = json.optInt("level");
        zipUrl = json.optString("zip");
    }

    /**
     * Integer.valueOf throws NumberFormatException when order_num, user_number or level is null or
     * not numeric text, so the model passed in must carry all three as digits. disabled is
     * compared as text, so only the string "1" sets it to true.
     */
    public Gift(GiftModel model) {
        id = model.getId();
        name = model.getName();
        image = model.getImage();
        smallImage = model.getSmallImage();
        orderNum = Integer.valueOf(model.getOrderNum());
        status = model.getStatus();
        createTime = DateFormatter.parse(model.getCreateDatetime(), true);
        disabled = TextUtils.equals(model.getDisabled(), "1");
        userNumber = Integer.valueOf(model.getUserNumber());
        level = Integer.valueOf(model.getLevel());
        zipUrl = model.getZipUrl();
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
