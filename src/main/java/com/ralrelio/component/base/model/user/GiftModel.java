/*
 * Gift description bound by Gson to the server's JSON, with most values kept as raw strings. It
 * also holds purchase counters, a crowd-funding count and link, and an expiry time. As an
 * IDPPaySuccessUrlModel, it supplies a display name, image and animation zip to the payment flow.
 * It can be copied with clone. Gift's GiftModel constructor turns this raw form into typed fields.
 */
package com.ralrelio.component.base.model.user;

import com.google.gson.annotations.SerializedName;

public class GiftModel implements IDPPaySuccessUrlModel, Cloneable {

    /**
     * Numeric and flag values such as level, order_num, user_number and disabled arrive here as
     * strings. Readers must convert them, as Gift does with Integer.valueOf and TextUtils.equals.
     */
    @SerializedName(value = "begin_datetime")
    private String beginDatetime;
    @SerializedName(value = "create_datetime")
    private String createDatetime;
    @SerializedName(value = "disabled")
    private String disabled;
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "image")
    private String image;
    @SerializedName(value = "is_rmb_pay")
    private String isRmbPay;
    @SerializedName(value = "level")
    private String level;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "order_num")
    private String orderNum;
    @SerializedName(value = "rmb_price")
    private String rmbPrice;
    @SerializedName(value = "small_image")
    private String smallImage;
    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "user_number")
    private String userNumber;
    @SerializedName(value = "zip")
    private String zipUrl;
    @SerializedName(value = "crowd_funding_url")
    private String crowdFundingUrl;

    /**
     * Gson parses this straight into a long, unlike the string-typed datetimes above.
     */
    @SerializedName(value = "expire_time")
    private long expireTime;

    @SerializedName(value = "buy_limit")
    private int buyLimit;
    @SerializedName(value = "buy_num")
    private int buyNum;

    @SerializedName(value = "crowd_funding_num")
    private int crowdFundingNum;

    public GiftModel() {
    }

    public String getBeginDatetime() {
        return beginDatetime;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getDisabled() {
        return disabled;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIsRmbPay() {
        return isRmbPay;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getRmbPrice() {
        return rmbPrice;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getStatus() {
        return status;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    /**
     * Puts the Chinese word for gift and a middle dot before the name. A null name is printed as
     * "null" because of string concatenation.
     */
    @Override
    public String getDPPayName() {
        return "礼物·" + name;
    }

    @Override
    public String getDPPayImage() {
        return image;
    }

    @Override
    public String getDPPayLottie() {
        return zipUrl;
    }

    /**
     * Offers no extra tip text. The showSureBtn override below returns true in every case.
     */
    @Override
    public String getExtraTips() {
        return null;
    }

    @Override
    public boolean showSureBtn() {
        return true;
    }

    public int getCrowdFundingNum() {
        return crowdFundingNum;
    }

    public void setCrowdFundingNum(int crowdFundingNum) {
        this.crowdFundingNum = crowdFundingNum;
    }

    /**
     * Made public so callers outside the class can copy a model. super.clone makes a shallow
     * field-by-field copy. Every field is a String or a primitive, so the copy shares no mutable
     * state with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public String getCrowdFundingUrl() {
        return crowdFundingUrl;
    }

    public void setCrowdFundingUrl(String crowdFundingUrl) {
        this.crowdFundingUrl = crowdFundingUrl;
    }
}
