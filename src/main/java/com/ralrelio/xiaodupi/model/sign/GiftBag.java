/*
 * Gson model of one gift bag in the benefit list: its id, its image, and two int flags read from
 * is_finished and not_have_get.
 */
package com.ralrelio.xiaodupi.model.sign;

import com.google.gson.annotations.SerializedName;

/**
 * One gift bag of the benefit list: its image, whether it is used up and whether it has an
 * unclaimed gift (1 = yes).
 */
public class GiftBag {

    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "image")
    private String image;
    @SerializedName(value = "is_finished")
    private int isFinished;
    @SerializedName(value = "not_have_get")
    private int notHaveGet;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public int getNotHaveGet() {
        return notHaveGet;
    }

    /**
     * Only notHaveGet has a setter, so the unclaimed flag can change on the client while the other
     * fields stay as parsed.
     */
    public void setNotHaveGet(int notHaveGet) {
        this.notHaveGet = notHaveGet;
    }
}
