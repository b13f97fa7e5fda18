package com.ralrelio.xiaodupi.model.xdpcoin;

import java.util.ArrayList;

import unnamed.JsonField;

/**
 * 嘟币商城商品
 */
public class XdpCoinProductInfo {
    //商品ID
    @JsonField(name = "id")
    private String id;

    @JsonField(name = "name")
    private String name;

    @JsonField(name = "image")
    private String image;

    //原价
    @JsonField(name = "original_coin")
    private String originPrice;

    //新品标记 1为新
    @JsonField(name = "is_new")
    private int isNew;

    //商品介绍图
    @JsonField(name = "describes")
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
        return Float.valueOf(originPrice);
    }

    public boolean getIsNew() {
        return isNew == 1;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public ArrayList<XdpCoinProductDescribe> getDescribes() {
        return describes;
    }
}
