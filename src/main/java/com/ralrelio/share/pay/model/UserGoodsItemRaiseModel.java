/*
 * Holds the image and url of a crowdfunded item as read by Gson. Only image has a non-null
 * default.
 */
package com.ralrelio.share.pay.model;

import com.google.gson.annotations.SerializedName;

public class UserGoodsItemRaiseModel {

    @SerializedName(value = "image")
    private String image = "";//被众筹的装扮图片
    @SerializedName(value = "url")
    private String url;    //被众筹的装扮地址

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
