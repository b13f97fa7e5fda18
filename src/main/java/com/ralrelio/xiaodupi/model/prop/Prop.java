/*
 * Model of an owned item read from JSON: id, texts, images, count, remaining seconds, a use type
 * with its value, an item type and an expiry. The JSON constructor copies each key through
 * org.json opt methods. The no-arg constructor builds an instance whose hasData is false. isUsing
 * combines useType, expireTime and lastTime, and getItemId serves avt with the id as a string.
 */
package com.ralrelio.xiaodupi.model.prop;

import android.content.Context;

import com.ralrelio.xiaodupi.model.IModel;

import org.json.JSONObject;

import unnamed.avt;

public class Prop extends IModel implements avt {

    public final static String PROP_TYPE_EXP = "exp";
    public final static String PROP_TYPE_HP = "hp";
    public final static String PROP_TYPE_GOLD = "gold";
    public final static String USE_TYPE_DELAY = "delay";
    public final static String USE_TYPE_NOW = "realtime";
    /**
     * True for instances built from JSON; the no-arg constructor sets it false to mark an instance
     * without data.
     */
    private boolean hasData = true;
    private int id;
    private String summary;
    private String imageSmall;
    private String image;
    private int count;
    private int lastTime;
    private String name;
    private String useType;
    /**
     * Read with optDouble and narrowed to float, so a missing key gives NaN.
     */
    private float useTypeValue;
    private String propType;
    private int expireTime;

    public Prop() {
        hasData = false;
    }

    public Prop(Context context, JSONObject data) {
        super(context, data);
        this.id = data.optInt("id");
        this.summary = data.optString("summary");
        this.imageSmall = data.optString("image_small");
        this.image = data.optString("image");
        this.count = data.optInt("count");
        // lastTime comes from last_second and expireTime from expire; isUsing compares the two.
        this.lastTime = data.optInt("last_second");
        this.name = data.optString("name");
        this.useType = data.optString("use_type");
        this.useTypeValue = (float)data.optDouble("use_type_value");
        this.propType = data.optString("item_type");
        this.expireTime = data.optInt("expire");
    }

    public float getUseTypeValue() {
        return useTypeValue;
    }

    public String getUseType() {
        return useType;
    }

    public String getPropType() {
        return propType;
    }

    public int getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isHasData() {
        return hasData;
    }

    /**
     * Only delay items can be active, and an expireTime of zero means not active. Otherwise the
     * item is active while expireTime is at most lastTime: expire 3600 with last_second 5000 gives
     * true, and with last_second 100 gives false. Any other use type returns false.
     */
    public boolean isUsing() {
        if (useType.equals(USE_TYPE_DELAY)) {
            if (expireTime == 0) {
                return false;
            }
            return expireTime <= lastTime;
        } else {
            return false;
        }
    }

    @Override
    public String getItemId() {
        // Concatenating with an empty string converts the int, so id 42 gives "42".
        return "" + id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setUseTypeValue(float useTypeValue) {
        this.useTypeValue = useTypeValue;
    }

    public void setPropType(String propType) {
        this.propType = propType;
    }
}
