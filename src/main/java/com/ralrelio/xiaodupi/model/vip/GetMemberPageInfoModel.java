/*
 * Gson model for the VIP purchase page, holding the list of purchasable memberships. Each
 * MemberShop supplies its name, image and tips to the payment screen through PayImageProvider.
 * generateDPPayModel then packs one plan into a ShareParams for a single-unit purchase. Prices
 * arrive as strings and are converted only at that point.
 */
package com.ralrelio.xiaodupi.model.vip;

import java.math.BigDecimal;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.PayImageProvider;
import unnamed.R;
import unnamed.ShareParams;

/**
 * VIP会员开通页面提供数据
 *
 */

public class GetMemberPageInfoModel {

    @SerializedName("member_shop_list")
    private List<MemberShop> memberShopList;

    public List<MemberShop> getMemberShopList() {
        return memberShopList;
    }

    /**
     * All fields are filled by Gson from the keys named in the annotations; crowdFundingUrl is the
     * only one with a setter.
     */
    public static class MemberShop implements PayImageProvider {
        @SerializedName("id")
        private String id;
        @SerializedName("member_id")
        private String memberId;
        @SerializedName("name")
        private String name;
        @SerializedName("apple_key")
        private String appleKey;
        @SerializedName("purchase_price")
        private String purchasePrice;
        @SerializedName("sell_price")
        private String sellPrice;
        @SerializedName("status")
        private String status;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;
        @SerializedName("expire_time")
        private String expireTime;
        @SerializedName("is_selected")
        private int isSelected;
        @SerializedName("crowd_funding_url")
        private String crowdFundingUrl;

        public String getAppleKey() {
            return appleKey;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getId() {
            return id;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getName() {
            return name;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdateDatetime() {
            return updateDatetime;
        }

        /**
         * is_selected is an int flag; only 1 counts as selected, so 0 or any other value gives
         * false.
         */
        public boolean isSelected() {
            return isSelected == 1;
        }

        public String getCrowdFundingUrl() {
            return crowdFundingUrl;
        }

        public void setCrowdFundingUrl(String crowdFundingUrl) {
            this.crowdFundingUrl = crowdFundingUrl;
        }

        /**
         * Wraps the plan name, e.g. name "年度" gives "VIP·年度会员".
         */
        @Override
        public String getDPPayName() {
            return "VIP·" + name + "会员";
        }

        /**
         * The same drawable is returned for every plan.
         */
        @Override
        public int getDPPayImage() {
            return R.drawable.vip_image_liwutu;
        }

        @Override
        public String getExtraTips() {
            return "～恭喜成为VIP会员～";
        }

        /**
         * Returning false asks the payment screen not to show its confirm button for membership
         * purchases.
         */
        @Override
        public boolean showSureBtn() {
            return false;
        }

        /**
         * Builds the order payload for one unit of this plan, with type "member" and the plan id.
         */
        public ShareParams generateDPPayModel() {
            ShareParams shareParams = new ShareParams();
            shareParams.type = "member";
            shareParams.name = getName() + "会员";
            // sell_price must be a decimal string: "68.00" becomes 68.0f, while null or
            // non-numeric text makes BigDecimal throw.
            shareParams.price = new BigDecimal(getSellPrice()).floatValue();
            shareParams.count = 1;
            shareParams.id = getId();

            return shareParams;
        }
    }
}
