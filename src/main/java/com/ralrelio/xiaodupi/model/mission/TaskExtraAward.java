package com.ralrelio.xiaodupi.model.mission;

import unnamed.ApiField;

/**
 * An extra award entry. All fields are kept as strings, including is_percent and num.
 */
public class TaskExtraAward {

    @ApiField(value = "is_percent")
    private String isPercent;

    @ApiField(value = "award")
    private String award;

    @ApiField(value = "image")
    private String image;


    @ApiField(value = "award_type")
    private String awardType;

    @ApiField(value = "num")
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
