package com.ralrelio.xiaodupi.model.chat;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonKey;

/**
 * Response model for chat card owners; nested entities are pre-created so unset JSON keys leave
 * empty objects rather than nulls.
 */
public class ChatCardsOwnerInfo {

    public int status;

    public DataEntity data;

    public static class DataEntity {
        /**
         * Starts as an empty list, so an absent "owner_info_array" yields no entries instead of
         * null.
         */
        @JsonKey("owner_info_array")
        public List<OwnerInfoArrayEntity> ownerInfoArray = new ArrayList<>();

        public static class OwnerInfoArrayEntity {

            public AwardEntity award = new AwardEntity();
            public int uid;

            @JsonKey("user_info")
            public UserInfoEntity userInfo = new UserInfoEntity();

            @JsonKey("received_award")
            public ReceivedAwardEntity receivedAward = new ReceivedAwardEntity();
            public int relation;
            /**
             * Filled from "start_datetime" and kept as the raw string; nothing here parses it.
             */
            @JsonKey("start_datetime")
            public String battleTime;

            public static class AwardEntity {
                public int gold;
                public int exp;
            }

            public static class UserInfoEntity {
                @JsonKey("xdp_gender")
                public int xdpGender;
                @JsonKey("sign")
                public String sign = "";
                public String nickname;
                @JsonKey("media_name")
                public String mediaName;
                public String image;
                @JsonKey("avatar_border")
                public String avatarBorder;
                public int uid;
                @JsonKey("vip_level")
                public int vipLevel;
                public int level;
            }

            public static class ReceivedAwardEntity {
                public int gold;
                public int exp;
            }
        }
    }
}
