/*
 * Gson-mapped data for preparing a crowdfunding share. It holds the goods name and price,
 * explanation and description texts, a list of share sources, the user's crowdfunding status and a
 * default source. The model, its nested GoodsInfo and UserCrowFunding all implement Serializable,
 * so the whole object can be written by Java serialization, for example as an Intent extra.
 */
package com.ralrelio.share.pay.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PrepareGoodsItemRaiseModel implements Serializable {

    public static final String SOURCE_WECHAT = "wechat";
    public static final String SOURCE_QQ = "qq";
    public static final String SOURCE_XDP = "xdp";

    @SerializedName(value = "goods_info")
    private GoodsInfo goodsInfo;
    @SerializedName(value = "explain")
    private String explain;
    @SerializedName(value = "crowfunding_describe")
    private String raiseDescribe;
    /**
     * Has no SerializedName, so Gson matches the JSON key "source" by the field name itself.
     */
    private List<String> source;
    //个人众筹信息
    @SerializedName(value = "user_crowfunding")
    private UserCrowFunding userCrowFunding;
    @SerializedName(value = "default_source")
    private String defaultSource;

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public String getExplain() {
        return explain;
    }

    public String getRaiseDescribe() {
        return raiseDescribe;
    }

    public List<String> getSource() {
        return source;
    }

    public UserCrowFunding getUserCrowFunding() {
        return userCrowFunding;
    }

    public String getDefaultSource() {
        return defaultSource;
    }

    /**
     * Read from goods_info. It implements Serializable because the outer model holds it as a field
     * and must itself stay serializable.
     */
    public static class GoodsInfo implements Serializable {

        private String name;
        /**
         * Kept as the string from the JSON; nothing here parses it as a number.
         */
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
