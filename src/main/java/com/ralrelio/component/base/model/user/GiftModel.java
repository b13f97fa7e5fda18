package com.ralrelio.component.base.model.user;

import unnamed.JsonField;

/**
 * Numeric server fields other than expire_time, buy_limit, buy_num and crowd_funding_num stay
 * strings; Gift(GiftModel) converts them.
 */
public class GiftModel implements IDPPaySuccessUrlModel, Cloneable {

    @JsonField(value = "begin_datetime")
    private String beginDatetime;
    @JsonField(value = "create_datetime")
    private String createDatetime;
    @JsonField(value = "disabled")
    private String disabled;
    @JsonField(value = "id")
    private String id;
    @JsonField(value = "image")
    private String image;
    @JsonField(value = "is_rmb_pay")
    private String isRmbPay;
    @JsonField(value = "level")
    private String level;
    @JsonField(value = "name")
    private String name;
    @JsonField(value = "order_num")
    private String orderNum;
    @JsonField(value = "rmb_price")
    private String rmbPrice;
    @JsonField(value = "small_image")
    private String smallImage;
    @JsonField(value = "status")
    private String status;
    @JsonField(value = "user_number")
    private String userNumber;
    @JsonField(value = "zip")
    private String zipUrl;
    @JsonField(value = "crowd_funding_url")
    private String crowdFundingUrl;

    @JsonField(value = "expire_time")
    private long expireTime;

    @JsonField(value = "buy_limit")
    private int buyLimit;
    @JsonField(value = "buy_num")
    private int buyNum;

    @JsonField(value = "crowd_funding_num")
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

    @Override
    public String getDPPayName() {
        // The pay name is a fixed prefix plus the gift name; a null name shows as "null".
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

    @Override
    public String getExtraTips() {
        // No extra tips are shown for gifts, and the confirm button is always shown.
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
