/*
 * Holds one food line of an eat entry, built from JSON or rebuilt from a Parcel. The JSON
 * constructor picks an image size by screen density, and writeToParcel and CREATOR must keep the
 * same field order.
 */
package com.ralrelio.xiaodupi.model.eat;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class Food extends IModel implements Parcelable {

    public String name;
    public String imageUrl;
    public String unit;
    public int calorie;
    public int count;
    public String quantity;

    public Food() {
    }

    public Food(Context c, JSONObject json) {
        name = json.optString("food_name");
        // A density of 2 or less takes the 160 image and anything higher takes the 240 one: 1.5 or
        // 2.0 gives food_image_160, and 3.0 gives food_image_240. The "" fallback keeps imageUrl
        // non-null when the key is missing, and EatItem relies on this when it calls equals on it.
        float density = c.getResources().getDisplayMetrics().density;
        if (density <= 2) {
            imageUrl = json.optString("food_image_160", "");
        } else {
            imageUrl = json.optString("food_image_240", "");

        }
        unit = json.optString("unit");
        calorie = json.optInt("calorie");
        count = json.optInt("food_count");
        quantity = json.optString("quantity");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is read back field by field in createFromParcel, so both must change
        // together.
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(unit);
        dest.writeInt(calorie);
        dest.writeInt(count);
        dest.writeString(quantity);
    }

    public static final Creator<Food> CREATOR = new Creator<Food>() {
        @Override
        public Food createFromParcel(Parcel in) {
            Food foot = new Food();
            foot.name = in.readString();
            foot.imageUrl = in.readString();
            foot.unit = in.readString();
            foot.calorie = in.readInt();
            foot.count = in.readInt();
            foot.quantity = in.readString();
            return foot;
        }

        @Override
        public Food[] newArray(int size) {
            return new Food[size];
        }
    };
}
