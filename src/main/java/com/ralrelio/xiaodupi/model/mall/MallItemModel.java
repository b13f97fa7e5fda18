/*
 * Gson-mapped shape of one shop section: an id, a name, a type, and the wardrobe entries it
 * offers. Each entry carries pricing, purchase state and display info nested under wardrobe_info.
 */
package com.ralrelio.xiaodupi.model.mall;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.SerializedName;

public class MallItemModel {
    public String id;
    public String name;
    public String type;

    /**
     * Gson fills this list from either the "wardrobes" key or the "result" key, so both response
     * shapes map to this one field.
     */
    @SerializedName(value = "wardrobes", alternate = "result")
    public List<WardrobesEntity> wardrobes;

    public static class WardrobesEntity {
        public static final String TYPE_SOLD_OUT = "0";
        public static final String TYPE_NEW = "1";
        public String id;

        @SerializedName("wardrobe_id")
        public String wardrobeId;

        @SerializedName("mall_id")
        public String mallId;

        /**
         * Kept as a string, unlike isBought, which Gson reads as an int.
         */
        @SerializedName("is_new")
        public String isNew;

        /**
         * MallModel overwrites this with the key of the section the entry was found in.
         */
        @SerializedName("type")
        public String type;

        @SerializedName("is_bought")
        public int isBought;

        @SerializedName("original_price")
        public String originalPrice;

        public String price;

        @SerializedName("wardrobe_info")
        public WardrobeInfoEntity wardrobeInfo;

        public static class WardrobeInfoEntity {
            public String id;

            @SerializedName("show_name")
            public String showName;

            public String image;

            @SerializedName("image_large")
            public String imageLarge;
        }
    }
}
