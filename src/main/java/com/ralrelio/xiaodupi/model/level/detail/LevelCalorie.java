/*
 * Holds one food item read from JSON: its unit, calorie, count, quantity and added flag. It passes
 * between components as a Parcelable and is written back to JSON by toJson. The Parcel form
 * carries six fields, written by writeToParcel and read back in the same order by CREATOR. Status
 * and type travel only through toJson.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class LevelCalorie extends IModel implements Parcelable {

    public String name;

    public String unit;

    public int calorie;

    public int count;

    /**
     * 份量
     */
    public float quantity;

    /**
     * 0: 未添加, 1 已添加
     */
    public int checked;

    public String status;

    /**
     * Meal tag such as "breakfast". RestaurantRecipe sets it after construction; it is not read
     * from JSON.
     */
    public String type;

    public static final Creator<LevelCalorie> CREATOR = new
            Creator<LevelCalorie>() {
                @Override
                public LevelCalorie createFromParcel(final Parcel in) {
                    // Reads must follow the exact order of writeToParcel. Status and type are not
                    // in the Parcel, so a copy read back has them null.
                    LevelCalorie result = new LevelCalorie();
                    result.name = in.readString();
                    result.unit = in.readString();
                    result.calorie = in.readInt();
                    result.count = in.readInt();
                    result.quantity = in.readFloat();
                    result.checked = in.readInt();
                    return result;
                }

                @Override
                public LevelCalorie[] newArray(final int size) {
                    return new LevelCalorie[size];
                }
            };

    public LevelCalorie() { }

    public LevelCalorie(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        name = jsonObject.optString("name");
        unit = jsonObject.optString("unit");
        calorie = jsonObject.optInt("calorie");
        count = jsonObject.optInt("count");
        // A missing or non-numeric quantity becomes 0, and the double is narrowed to float.
        quantity = (float) jsonObject.optDouble("quantity", 0);
        checked = jsonObject.optInt("checked");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(name);
        dest.writeString(unit);
        dest.writeInt(calorie);
        dest.writeInt(count);
        dest.writeFloat(quantity);
        dest.writeInt(checked);
    }

    /**
     * Writes status and type but not count. A null status or type leaves its key out, because
     * JSONObject.put with a null value removes the mapping. If a put throws, the exception is
     * printed and the partly filled object is still returned.
     */
    public JSONObject toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("name", name);
            jo.put("unit", unit);
            jo.put("quantity", quantity);
            jo.put("calorie", calorie);
            jo.put("checked", checked);
            jo.put("status", status);
            jo.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jo;
    }
}
