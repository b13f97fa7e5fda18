/*
 * Describes an inventory prop: its id, display text and images, how many are held, what it boosts
 * (propType holds "hp", "gold" or "exp"), and whether its effect is applied at once ("realtime")
 * or with a delay ("delay"). The JSON constructor fills every field from a server object. The
 * no-arg constructor makes a placeholder whose hasData is false. getItemId gives the numeric id as
 * a string for the CacheListObject side, and isUsing compares expireTime with lastTime for delayed
 * props.
 */
package com.ralrelio.component.base.model.prop;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.CacheListObject;

import org.json.JSONObject;

public class Prop extends IModel implements CacheListObject {
    private int id;
    private String summary;
    private String imageSmall;
    private String image;
    private int count;
    private int lastTime;
    private String name;
    private String useType;
    /**
     * Read with optDouble and narrowed to float. optDouble falls back to NaN when the key is
     * missing, so an absent "use_type_value" gives NaN here, not 0.
     */
    private float useTypeValue;
    private String propType;
    private int expireTime;


    public static final String PROP_TYPE_HP = "hp";
    public static final String PROP_TYPE_GOLD = "gold";
    public static final String PROP_TYPE_EXP = "exp";


    public static final String USE_TYPE_DELAY = "delay";
    public static final String USE_TYPE_NOW = "realtime";

    /**
     * True for every JSON-built prop. Only the no-arg constructor or setHasData clears it, which
     * marks the instance as a placeholder.
     */
    private boolean hasData = true;

    public Prop() {
        hasData = false;
    }

    public Prop(Context context, JSONObject json) {
        super(context, json);
        id = json.optInt("id");
        summary = json.optString("summary");
        imageSmall = json.optString("image_small");
        image = json.optString("image");
        count = json.optInt("count");
        // Taken from the "last_second" key. isUsing checks expireTime against this value.
        lastTime = json.optInt("last_second");
        name = json.optString("name");
        useType = json.optString("use_type");
        useTypeValue = (float) json.optDouble("use_type_value");
        propType = json.optString("item_type");
        expireTime = json.optInt("expire");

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
     * True only when useType is "delay", expireTime is nonzero and expireTime is not greater than
     * lastTime. For example, expireTime 300 with lastTime 600 gives true, expireTime 700 with
     * lastTime 600 gives false, and expireTime 0 always gives false.
     */
    public boolean isUsing() {

        return useType.equals(USE_TYPE_DELAY) && expireTime != 0 && expireTime <= lastTime;
    }

    @Override
    public String getItemId() {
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
