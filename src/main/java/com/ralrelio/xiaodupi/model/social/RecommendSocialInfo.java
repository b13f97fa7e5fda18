package com.ralrelio.xiaodupi.model.social;

import com.ralrelio.component.base.model.base.UserInfo;

import unnamed.JsonField;

/**
 * 推荐社交关系信息
 *
 */
public class RecommendSocialInfo {
    /**
     * Values the server may send in charm_status. getCharmStatus returns the raw string, so
     * compare against these constants.
     */
    public static final String CHARM_STATUS_NEW = "new";
    public static final String CHARM_STATUS_APPLY = "apply";
    public static final String CHARM_STATUS_FINISH = "finish";

    @JsonField(name = "user_info")
    private UserInfo userInfo;
    @JsonField(name = "charm_name")
    private String charmName;
    @JsonField(name = "rest_time")
    private long restTime;
    @JsonField(name = "charm_status")
    private String charmStatus;
    @JsonField(name = "social_info")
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
     * The three social getters go through socialInfo and throw NullPointerException when the
     * payload had no social_info object.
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

    class SocialInfo {
        @JsonField(name = "social")
        private String socialName;
        @JsonField(name = "object_direction")
        private int direction;
        @JsonField(name = "social_id")
        private int socialId;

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
