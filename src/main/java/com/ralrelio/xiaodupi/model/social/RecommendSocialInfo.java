/*
 * Gson model for one recommended relation, bound to JSON keys through @SerializedName. Relation
 * details come from a nested social_info object, and three getters read through it.
 */
package com.ralrelio.xiaodupi.model.social;

import com.ralrelio.component.base.model.base.UserInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 推荐社交关系信息
 *
 */
public class RecommendSocialInfo {
    /**
     * Known values of charmStatus; compare them with equals against getCharmStatus().
     */
    public static final String CHARM_STATUS_NEW = "new";
    public static final String CHARM_STATUS_APPLY = "apply";
    public static final String CHARM_STATUS_FINISH = "finish";

    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("charm_name")
    private String charmName;
    @SerializedName("rest_time")
    private long restTime;
    @SerializedName("charm_status")
    private String charmStatus;
    @SerializedName("social_info")
    private SocialInfo socialInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getCharmName() {
        return charmName;
    }

    public long getRestTime() {
        return restTime;
    }

    public String getCharmStatus() {
        return charmStatus;
    }

    /**
     * This getter and the next two read through socialInfo, so they need social_info to have been
     * present in the parsed JSON.
     */
    public int getSocialId() {
        return socialInfo.getSocialId();
    }

    public String getSocialName() {
        return socialInfo.getSocialName();
    }

    public int getDirection() {
        return socialInfo.getDirection();
    }

    /**
     * Non-static inner holder for the nested social_info object; direction and id are bound as
     * ints here, unlike the string fields of the other social models.
     */
    class SocialInfo {
        @SerializedName("social")
        private String socialName;
        @SerializedName("object_direction")
        private int direction;
        @SerializedName("social_id")
        private int socialId;

        /**
         * Only Gson is meant to build this holder, which it can do through the private no-argument
         * constructor by reflection.
         */
        private SocialInfo() {}

        public int getSocialId() {
            return socialId;
        }

        public String getSocialName() {
            return socialName;
        }

        public int getDirection() {
            return direction;
        }
    }
}
