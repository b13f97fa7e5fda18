/*
 * Gson-mapped holder of a city, a system location city and a list read from location_list.
 */
package com.ralrelio.xiaodupi.model.photo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PhotoGuideLocation {
    public String city;
    public String systemLocationCity;
    @SerializedName("location_list")
    public List<String> locationList;
}
