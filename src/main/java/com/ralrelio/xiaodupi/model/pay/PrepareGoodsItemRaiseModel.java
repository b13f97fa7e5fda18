/*
 * Serializable, read-only holder for goods name and price, two explanation texts, crowdfunding
 * state, the list of sources and a default source. Fields take their keys from @aig annotations.
 * GoodsInfo and UserCrowFunding are Serializable too, so every referenced model type supports Java
 * serialization.
 */
package com.ralrelio.xiaodupi.model.pay;

import java.io.Serializable;
import java.util.List;

import unnamed.aig;

public class PrepareGoodsItemRaiseModel implements Serializable {
    public static final String SOURCE_XDP = "xdp";
    public static final String SOURCE_WECHAT = "wechat";
    public static final String SOURCE_QQ = "qq";
    @aig(a = "goods_info")
    private GoodsInfo goodsInfo;
    @aig(a = "explain")
    private String explain;
    @aig(a = "crowfunding_describe")
    private String raiseDescribe;
    private List<String> source;
    @aig(a = "user_crowfunding")
    private UserCrowFunding userCrowFunding;
    @aig(a = "default_source")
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
     * Nested value pair for goods name and price. Price is kept as text and never parsed into a
     * number.
     */
    public static class GoodsInfo implements Serializable {
        private String name;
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
