/*
 * Gson model of a coin-mall product: its id, name, image, original price, new flag and description
 * images. Only the new flag can change after parsing.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * 嘟币商城商品
 */
public class XdpCoinProductInfo {
    //商品ID
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    //原价
    @SerializedName("original_coin")
    private String originPrice;

    //新品标记 1为新
    @SerializedName("is_new")
    private int isNew;

    //商品介绍图
    @SerializedName("describes")
    private ArrayList<XdpCoinProductDescribe> describes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public float getOriginPrice() {
        // Parses the price text into a float, for example "12.5" gives 12.5f; text that isn't a
        // number makes Float.valueOf throw NumberFormatException.
        return Float.valueOf(originPrice);
    }

    public boolean getIsNew() {
        // Only 1 means new; 0, a missing key or any other value reads as false.
        return isNew == 1;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public ArrayList<XdpCoinProductDescribe> getDescribes() {
        return describes;
    }
}
