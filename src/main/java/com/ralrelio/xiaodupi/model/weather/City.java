/*
 * A city from the weather search, read from JSON through IModel's optString: area id, province,
 * city and district.
 */
package com.ralrelio.xiaodupi.model.weather;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * A city found by the weather city search.
 */
public class City extends IModel {
    private String areaId;
    private String province;
    private String city;
    private String district;

    public City(Context context, JSONObject json) {
        super(context, json);
        areaId = optString(json, "area_id");
        province = optString(json, "province");
        city = optString(json, "city");
        district = optString(json, "district");
    }

    public String getAreaId() {
        return areaId;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Province, city and district joined, leaving out an empty part or one the name already holds
     * (for example the city of a municipality).
     */
    public String getCityTotalName() {
        StringBuilder name = new StringBuilder(province);
        for (String part : new String[]{city, district}) {
            // indexOf of an empty part returns 0, so an empty part is never appended, and any part
            // already found inside the name is skipped. For example, province Beijing, city
            // Beijing and district Haidian give BeijingHaidian.
            if (name.indexOf(part) < 0) {
                name.append(part);
            }
        }
        return name.toString();
    }
}
