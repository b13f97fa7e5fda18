package com.ralrelio.xiaodupi.model.mission;

import unnamed.JsonField;

/**
 * An extra award entry. All fields are kept as strings, including is_percent and num.
 */
public class TaskExtraAward {

    @JsonField(value = "is_percent")
    private String isPercent;

    @JsonField(value = "award")
    private String award;

    @JsonField(value = "image")
    private String image;


    @JsonField(value = "award_type")
    private String awardType;

    @JsonField(value = "num")
    private String num;


    /**
     * image is the only field with accessors here.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


}
