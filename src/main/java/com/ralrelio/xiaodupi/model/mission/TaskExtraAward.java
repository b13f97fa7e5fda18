/*
 * Gson model for one extra award of a task. Every value, including "num" and "is_percent", is kept
 * as a string, and only the image has accessors.
 */
package com.ralrelio.xiaodupi.model.mission;

import com.google.gson.annotations.SerializedName;

public class TaskExtraAward {

    @SerializedName(value = "is_percent")
    private String isPercent;

    @SerializedName(value = "award")
    private String award;

    @SerializedName(value = "image")
    private String image;


    @SerializedName(value = "award_type")
    private String awardType;

    @SerializedName(value = "num")
    private String num;


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


}
