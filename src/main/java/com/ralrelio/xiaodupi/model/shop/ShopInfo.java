/*
 * Models a shop with its owner, sales counters, products and an optional friend status, parsed
 * from JSON and passed as a Parcelable. The JSON constructor reads with org.json, uses Gson only
 * for friend_info, and swaps a blank description for DEFAULT_DESCRIPTION. Only id, uid, icon, name
 * and description go through the Parcel, in that order. An unparcelled shop therefore has zero
 * counters and null userInfo, productList and friendInfo. Equality is by id.
 */
package com.ralrelio.xiaodupi.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonConverter;
import com.google.gson.annotations.SerializedName;

/**
 * 商店信息
 */
public class ShopInfo extends IModel implements Parcelable
{

    /**
     * Shown when the desc value is empty or only whitespace.
     */
    public static final String DEFAULT_DESCRIPTION = "这家伙很懒的噢！什么都不愿意写～";
    /**
     * These names serve Gson mapping of this class; the JSON constructor reads the same keys by
     * hand.
     */
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "uid")
    public String uid;
    @SerializedName(value = "icon")
    public String icon;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "desc")
    public String description;

    public int flowerCount;
    public int eggCount;
    public int saleNum;
    public int saleGold;
    public int score;

    public UserInfo userInfo;

    public List<ProductInfo> productList;

    private FriendInfo friendInfo;

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }

    public void setFriendInfo(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    public ShopInfo()
    {

    }

    public ShopInfo(JSONObject json)
    {

        id = json.optString("id");
        uid = json.optString("uid");
        name = json.optString("name");
        description = json.optString("desc");
        icon = json.optString("icon");

        // 售卖数量
        saleNum = json.optInt("sale_num");
        // 鸡蛋
        eggCount = json.optInt("egg");
        // 鲜花
        flowerCount = json.optInt("flower");
        // 销售额金币
        saleGold = json.optInt("sale_gold");
        // 店铺评分
        score = json.optInt("score");

        userInfo = new UserInfo(optJSONObject(json, "user_info"));

        // 商品列表
        productList = new ArrayList<>();
        // item_list is optional; when it is missing the product list stays empty.
        JSONArray productArray = optJSONArray(json, "item_list");
        // The null check sits in the loop condition, so a missing item_list runs no iterations.
        for (int i=0; productArray != null && i<productArray.length(); i++) {
            JSONObject productJson = productArray.optJSONObject(i);
            ProductInfo productInfo = new ProductInfo(productJson);
            productList.add(productInfo);
        }

        // Trimming first means whitespace-only text is replaced too, e.g. "  " becomes
        // DEFAULT_DESCRIPTION.
        if (description.trim().equals("")) {
            description = DEFAULT_DESCRIPTION;
        }

        // friend_info is optional; when it is missing friendInfo stays null.
        JSONObject friendJson = optJSONObject(json, "friend_info");
        // The friend_info object is turned back into a JSON string and handed to
        // JsonConverter.Holder.INSTANCE.fromJson to build a FriendInfo.
        friendInfo = friendJson == null ? null : JsonConverter.Holder.INSTANCE.fromJson(friendJson.toString(),FriendInfo.class);
    }

    @Override
    public boolean equals(Object o) {
        // A null or non-ShopInfo argument fails the instanceof test and returns false; otherwise
        // only ids are compared.
        if (o instanceof ShopInfo) {
            ShopInfo info = (ShopInfo) o;
            return id.equals(info.id);
        } else {
            return false;
        }
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Writes five strings in the exact order readFromParcel reads them; counters, userInfo,
        // productList and friendInfo are not written.
        parcel.writeString(id);
        parcel.writeString(uid);
        parcel.writeString(icon);
        parcel.writeString(name);
        parcel.writeString(description);
    }

    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>()
    {
        public ShopInfo createFromParcel(Parcel in) {
            ShopInfo info = new ShopInfo();
            info.readFromParcel(in);
            return info;
        }

        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };

    /**
     * Must read in the same order as writeToParcel: id, uid, icon, name, description.
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        uid = in.readString();
        icon = in.readString();
        name = in.readString();
        description = in.readString();
    }
}
