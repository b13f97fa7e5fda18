/*
 * Gson model of what a task displays: its content text plus two image addresses, one for the task
 * card and one for the task's gift.
 */
package com.ralrelio.xiaodupi.model.mission;

import com.google.gson.annotations.SerializedName;

/**
 * What a task shows: its text, its card image and the image of its gift.
 */
public class TaskContentInfo {

    @SerializedName(value = "content")
    private String content;

    @SerializedName(value = "card_image")
    private String cardImage;

    @SerializedName(value = "gift_image")
    private String giftImage;

    public String getContent() {
        return content;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getGiftImage() {
        return giftImage;
    }
}
