/*
 * Holds a gift record and its per-day entries as plain Gson-bound data with no logic of its own.
 * Gson fills each field by reflection from the snake_case JSON key named in its SerializedName
 * annotation, and the nested DetailListInfoBean type receives each element of the detail_list_info
 * array. The getters and setters only read and write the fields, and toString prints every field
 * for logging.
 */
package com.ralrelio.xiaodupi.model.sign;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GiftDetail {

    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "benefit_id")
    private String benefitId;
    @SerializedName(value = "image")
    private String image;
    /**
     * Kept as an int rather than a boolean, so the JSON value is read as a number; when the key is
     * absent Gson leaves it at 0.
     */
    @SerializedName(value = "is_now_page")
    private int isNowPage;
    /**
     * Stays null, not empty, when the JSON has no detail_list_info key, so callers iterating it
     * must check for null first.
     */
    @SerializedName(value = "detail_list_info")
    private List<DetailListInfoBean> detailListInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBenefitId() {
        return benefitId;
    }

    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsNowPage() {
        return isNowPage;
    }

    public void setIsNowPage(int isNowPage) {
        this.isNowPage = isNowPage;
    }

    /**
     * Returns the field itself, so changes made to the returned list show up in this object.
     */
    public List<DetailListInfoBean> getDetailListInfo() {
        return detailListInfo;
    }

    public void setDetailListInfo(List<DetailListInfoBean> detailListInfo) {
        this.detailListInfo = detailListInfo;
    }

    @Override
    public String toString() {
        // The list is appended through its own toString, and a null list prints as null.
        return "GiftDetail{" +
                "id='" + id + '\'' +
                ", benefitId='" + benefitId + '\'' +
                ", image='" + image + '\'' +
                ", isNowPage=" + isNowPage +
                ", detailListInfo=" + detailListInfo +
                '}';
    }

    /**
     * One element of detail_list_info; it is declared static so Gson can create it without an
     * enclosing GiftDetail instance.
     */
    public static class DetailListInfoBean {

        @SerializedName(value = "id")
        private String id;
        @SerializedName(value = "benefit_id")
        private String benefitId;
        @SerializedName(value = "award")
        private String award;
        @SerializedName(value = "award_type")
        private String awardType;
        /**
         * Stored as text even though it names a count, so callers must parse it before doing
         * arithmetic with it.
         */
        @SerializedName(value = "num")
        private String num;
        @SerializedName(value = "show_award_name")
        private String showAwardName;
        @SerializedName(value = "show_award_pic")
        private String showAwardPic;
        /**
         * Kept as raw text; no state values are interpreted in this class.
         */
        @SerializedName(value = "state")
        private String state;
        /**
         * An int, unlike the other fields of the row, so an absent day key reads as 0 rather than
         * null.
         */
        @SerializedName(value = "day")
        private int day;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBenefitId() {
            return benefitId;
        }

        public void setBenefitId(String benefitId) {
            this.benefitId = benefitId;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public String getAwardType() {
            return awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getShowAwardName() {
            return showAwardName;
        }

        public void setShowAwardName(String showAwardName) {
            this.showAwardName = showAwardName;
        }

        public String getShowAwardPic() {
            return showAwardPic;
        }

        public void setShowAwardPic(String showAwardPic) {
            this.showAwardPic = showAwardPic;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        @Override
        public String toString() {
            return "DetailListInfoBean{" +
                    "id='" + id + '\'' +
                    ", benefitId='" + benefitId + '\'' +
                    ", award='" + award + '\'' +
                    ", awardType='" + awardType + '\'' +
                    ", num='" + num + '\'' +
                    ", showAwardName='" + showAwardName + '\'' +
                    ", showAwardPic='" + showAwardPic + '\'' +
                    ", state='" + state + '\'' +
                    ", day=" + day +
                    '}';
        }
    }
}
