package com.ralrelio.xiaodupi.model.mall;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.JsonField;

public class MallItemModel {
    public String id;
    public String name;
    public String type;

    /**
     * The list is read from "wardrobes", or from "result" when the payload uses that name instead.
     */
    @SerializedName(value = "wardrobes", alternate = "result")
    public List<WardrobesEntity> wardrobes;

    public static class WardrobesEntity {
        public static final String TYPE_SOLD_OUT = "0";
        public static final String TYPE_NEW = "1";
        public String id;

        @JsonField(name = "wardrobe_id")
        public String wardrobeId;

        @JsonField(name = "mall_id")
        public String mallId;

        @JsonField(name = "is_new")
        public String isNew;

        /**
         * MallModel overwrites this after parsing with the section name, so whatever the server
         * sends here is replaced.
         */
        @JsonField(name = "type")
        public String type;

        /**
         * Kept as an int here, while isNew stays a string that can be compared with TYPE_NEW or
         * TYPE_SOLD_OUT.
         */
        @JsonField(name = "is_bought")
        public int isBought;

        @JsonField(name = "original_price")
        public String originalPrice;

        public String price;

        @JsonField(name = "wardrobe_info")
        public WardrobeInfoEntity wardrobeInfo;

        public static class WardrobeInfoEntity {
            public String id;

            @JsonField(name = "show_name")
            public String showName;

            public String image;

            @JsonField(name = "image_large")
            public String imageLarge;
        }
    }
}
