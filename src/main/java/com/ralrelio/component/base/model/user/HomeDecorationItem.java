/*
 * Holds one decoration entry (bubble, background, face or avatar by its type string), as mapped by
 * Gson from the keys in the @SerializedName annotations, plus a nested Extra block with colours, a
 * URL, particle data and animation lists. Beyond plain accessors, the type string drives
 * isBigItem, the labelled purchase name, the image chosen for the purchase result and the extra
 * tip. isRmbPay decides which current-price field isZeroPrice checks. Implementing
 * IDPPaySuccessUrlModel lets the same object supply a purchase-success view with its name, image,
 * tips and a lottie path.
 */
package com.ralrelio.component.base.model.user;

import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HomeDecorationItem extends IModel implements IDPPaySuccessUrlModel {
    /**
     * Values of the type field, matched with TextUtils.equals or a switch in the methods below, so
     * they must equal the type strings in the parsed data exactly.
     */
    public final static String TAB_BUBBLE = "bubble";
    public final static String TAB_MINE_BG = "background";
    public final static String TAB_FACE = "face";
    public final static String TAB_AVATAR_BG = "avatar";

    public final static String DEFAULT_DECORATE_ID = "0";

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("image")
    private String image;

    @SerializedName("image_pad")
    private String imagePad;

    @SerializedName("small_image")
    private String smallImage;

    /**
     * May be absent; getDPPayImage null-checks it before reading its url.
     */
    @SerializedName("extra")
    private Extra extra;

    /**
     * Prices are kept as strings, so any comparison of them, as in isZeroPrice, is textual rather
     * than numeric.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("current_price")
    private String currentPrice;

    /**
     * The rmb_ pair is the price set that isZeroPrice consults when isRmbPay() is true.
     */
    @SerializedName("rmb_price")
    private String rmbPrice;

    @SerializedName("rmb_current_price")
    private String rmbCurrentPrice;

    /**
     * Flag fields such as is_vip, is_bought and is_new stay ints here; only is_rmb_pay is turned
     * into a boolean, by isRmbPay().
     */
    @SerializedName("is_vip")
    private int isVip;

    @SerializedName("status")
    private String status;

    @SerializedName("create_datetime")
    private String createDatetime;

    @SerializedName("update_datetime")
    private String updateDatetime;

    @SerializedName("is_bought")
    private int isBought;

    @SerializedName("is_new")
    private int isNew;

    @SerializedName("is_rmb_pay")
    private int isRmbPay;

    @SerializedName("name")
    private String name;

    @SerializedName("end_datetime")
    private String endDatetime;

    @SerializedName("new_small_image")
    private String newSmallImage;

    @SerializedName("crowd_funding_url")
    private String crowdFundingUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImagePad() {
        return imagePad;
    }

    public void setImagePad(String imagePad) {
        this.imagePad = imagePad;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public int getIsBought() {
        return isBought;
    }

    public void setIsBought(int isBought) {
        this.isBought = isBought;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getRmbPrice() {
        return rmbPrice;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the exact value 1 counts as true; 0, 2 or a missing key (which leaves the int at 0) all
     * give false.
     */
    public boolean isRmbPay() {
        return isRmbPay == 1;
    }

    public String getEndDatetime() {
        return endDatetime;
    }

    public String getRmbCurrentPrice() {
        return rmbCurrentPrice;
    }

    public String getNewSmallImage() {
        return newSmallImage;
    }

    /**
     * Inner class for the "extra" block; getDPPayImage reads its url for avatar items, and
     * ItemInfo reads its bgColor.
     */
    public class Extra {
        @SerializedName("url")
        private String url;

        @SerializedName("bg_color")
        private String bgColor;

        @SerializedName("text_color")
        private String textColor;

        @SerializedName("bubble_info")
        private BubbleInfo bubbleInfo;

        @SerializedName("particle_info")
        ParticleInfo particleInfo;

        @SerializedName("animation_list")
        private List<BubbleAnimation> bubbleAnimations;

        @SerializedName("bg_animation_list")
        private List<BackgroundAnimation> backgroundAnimations;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public BubbleInfo getBubbleInfo() {
            return bubbleInfo;
        }

        public void setBubbleInfo(BubbleInfo bubbleInfo) {
            this.bubbleInfo = bubbleInfo;
        }

        public List<BubbleAnimation> getBubbleAnimations() {
            return bubbleAnimations;
        }

        public void setBubbleAnimations(List<BubbleAnimation> bubbleAnimations) {
            this.bubbleAnimations = bubbleAnimations;
        }

        public ParticleInfo getParticleInfo() {
            return particleInfo;
        }

        public void setParticleInfo(ParticleInfo particleInfo) {
            this.particleInfo = particleInfo;
        }

        public List<BackgroundAnimation> getBackgroundAnimations() {
            return backgroundAnimations;
        }

        public void setBackgroundAnimations(List<BackgroundAnimation> backgroundAnimations) {
            this.backgroundAnimations = backgroundAnimations;
        }
    }

    /**
     * True for the bubble and background types only; face, avatar, null or any other type give
     * false, and TextUtils.equals handles a null type without throwing.
     */
    public boolean isBigItem() {
        return TextUtils.equals(type, TAB_BUBBLE) || TextUtils.equals(type, TAB_MINE_BG);
    }

    /**
     * Compares the current price in the active currency with the literal "0": with isRmbPay 1 and
     * rmbCurrentPrice "0" it returns true, but "0.00" or a null price gives false, and price and
     * rmbPrice are never looked at.
     */
    public boolean isZeroPrice() {
        if (isRmbPay()) {
            return TextUtils.equals(rmbCurrentPrice, "0");
        } else {
            return TextUtils.equals(currentPrice, "0");
        }
    }

    /**
     * Particle effect settings from the "particle_info" key: a resource URL, an XML string and the
     * is_top int, kept as given.
     */
    public class ParticleInfo {
        @SerializedName("particle_url")
        String particleUrl;

        @SerializedName("particle_xml")
        String particleXml;

        @SerializedName("is_top")
        int isTop;

        public String getParticleUrl() {
            return particleUrl;
        }

        public void setParticleUrl(String particleUrl) {
            this.particleUrl = particleUrl;
        }

        public String getParticleXml() {
            return particleXml;
        }

        public void setParticleXml(String particleXml) {
            this.particleXml = particleXml;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }
    }

    public String getCrowdFundingUrl() {
        return crowdFundingUrl;
    }

    public void setCrowdFundingUrl(String crowdFundingUrl) {
        this.crowdFundingUrl = crowdFundingUrl;
    }

    public boolean selected;

    @Override
    public String getDPPayName() {
        // Builds the purchase name by joining the label for the type and the name with a middle
        // dot: type "face" with name "Heart" gives STRING_FACE + "·Heart". A type that matches no
        // case leaves the prefix empty.
        String prefix = "";
        switch (type) {
            case HomeDecorationItem.TAB_AVATAR_BG:
                prefix = HomeDecorationItem.STRING_AVATAR;
                break;
            case HomeDecorationItem.TAB_MINE_BG:
                prefix = HomeDecorationItem.STRING_BACKGROUND;
                break;
            case HomeDecorationItem.TAB_BUBBLE:
                prefix = HomeDecorationItem.STRING_BUBBLE;
                break;
            case HomeDecorationItem.TAB_FACE:
                prefix = HomeDecorationItem.STRING_FACE;
                break;
        }
        // The isEmpty check makes an unmatched type return the name alone, with no leading dot.
        return !TextUtils.isEmpty(prefix) ? (prefix + "·" + name) : name;
    }

    @Override
    public String getDPPayImage() {
        // Avatar items use the Extra url, or "" when extra is missing; every other type uses
        // smallImage, which may itself be null.
        return TextUtils.equals(getType(), TAB_AVATAR_BG) ? (getExtra() != null ? getExtra().getUrl() : "") : smallImage;
    }

    @Override
    public boolean showSureBtn() {
        // Decorations always request the button, whatever their type or price.
        return true;
    }

    @Override
    public String getDPPayLottie() {
        // No lottie animation is supplied; callers get an empty string rather than null.
        return "";
    }

    @Override
    public String getExtraTips() {
        // Face items get no extra tip; every other type gets the same fixed notice text.
        return TextUtils.equals(getType(), TAB_FACE)? "" : "～已经自动更换啦～";
    }

    /**
     * Display labels that getDPPayName puts in front of the name, one for each TAB_ type value.
     */
    public static final String STRING_BUBBLE = "气泡";
    public static final String STRING_AVATAR = "头像框";
    public static final String STRING_BACKGROUND = "背景";
    public static final String STRING_FACE = "表情";
}
