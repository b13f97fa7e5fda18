/*
 * Represents one shop product parsed from JSON with IModel's opt helpers. Price, counts and
 * timestamps are kept as raw strings and score is the only int. image_list is reduced to a list of
 * url strings. Order and ShopInfo build instances of it from nested JSON, and the report identity
 * is the id under type store_item.
 */
package com.ralrelio.xiaodupi.model.shop;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Reportable;

/**
 * 店铺商品信息
 */
public class ProductInfo extends IModel implements Reportable
{

    /**
     * Values of the status field for a product on sale and a sold-out product.
     */
    public static final String SOLD = "sold"; // 销售中  SOLD
    public static final String SOLD_OUT = "sold_out"; // 已售完   SOLD_OUT

    public String id;
    public String storeId;
    public String name;
    public String nameWord;
    public String firstImageUrl;
    public String price;
    public String num;
    public String soldNum;
    public String status;
    public String createDatetime;
    public String updateDatetime;
    public String egg;
    public String flower;
    /**
     * The only numeric field; it is printed by toString but has no getter.
     */
    public int score;

    /**
     * Stays null unless image_list is a non-empty array, so callers must check for null as well as
     * empty.
     */
    public ArrayList<String> imageList;

    /**
     * Leaves every string and imageList null and score at 0.
     */
    public ProductInfo() {

    }

    public ProductInfo(JSONObject json) {
        id = optString(json, "id");
        storeId = optString(json, "store_id");
        name = optString(json, "name");
        nameWord = optString(json, "name_word");
        firstImageUrl = optString(json, "first_image_url");
        price = optString(json, "price");
        num = optString(json, "num");
        soldNum = optString(json, "sold_num");
        status = optString(json, "status");
        createDatetime = optString(json, "create_datetime");
        updateDatetime = optString(json, "update_datetime");
        egg = optString(json, "egg");
        flower = optString(json, "flower");
        score = optInt(json, "score");

        JSONArray ja = optJSONArray(json,"image_list");
        // A missing or empty image_list skips the allocation, which is why imageList can be null.
        if (ja != null && ja.length() > 0) {
            imageList = new ArrayList<>();
            for (int i = 0; i < ja.length(); i++) {
                // One url per array element, in JSON order, so list indices match the server's
                // image order.
                JSONObject image = optJSONObject(ja,i);
                imageList.add(optString(image,"url"));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getName() {
        return name;
    }

    public String getNameWord() {
        return nameWord;
    }

    public String getFirstImageUrl() {
        return firstImageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getSoldNum() {
        return soldNum;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public String getEgg() {
        return egg;
    }

    public String getFlower() {
        return flower;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    @Override
    public String toString() {
        // Prints every field; some strings are quoted and others are not, and imageList prints
        // through ArrayList.toString, or as null.
        return "ProductInfo{" +
                ", id=" + id +
                ", storeId=" + storeId +
                ", name='" + name + '\'' +
                ", nameWord='" + nameWord + '\'' +
                ", firstImageUrl='" + firstImageUrl + '\'' +
                ", price=" + price +
                ", num=" + num +
                ", soldNum=" + soldNum +
                ", status='" + status + '\'' +
                ", createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", egg=" + egg +
                ", flower=" + flower +
                ", score=" + score +
                ", imageList=" + imageList +
                '}';
    }

    @Override
    public String getReportType() {
        return "store_item";
    }

    @Override
    public String getReportId() {
        return id;
    }

}
