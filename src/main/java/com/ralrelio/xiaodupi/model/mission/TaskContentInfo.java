package com.ralrelio.xiaodupi.model.mission;

import unnamed.JsonField;

/**
 * What a task shows: its text, its card image and the image of its gift.
 */
public class TaskContentInfo {

    @JsonField(value = "content")
    private String content;

    @JsonField(value = "card_image")
    private String cardImage;

    @JsonField(value = "gift_image")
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
