package com.ralrelio.xiaodupi.model.chat;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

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
        @JsonField("owner_info_array")
        public List<OwnerInfoArrayEntity> ownerInfoArray = new ArrayList<>();

        public static class OwnerInfoArrayEntity {

            public AwardEntity award = new AwardEntity();
            public int uid;

            @JsonField("user_info")
            public UserInfoEntity userInfo = new UserInfoEntity();

            @JsonField("received_award")
            public ReceivedAwardEntity receivedAward = new ReceivedAwardEntity();
            public int relation;
            /**
             * Filled from "start_datetime" and kept as the raw string; nothing here parses it.
             */
            @JsonField("start_datetime")
            public String battleTime;

            public static class AwardEntity {
                public int gold;
                public int exp;
            }

            public static class UserInfoEntity {
                @JsonField("xdp_gender")
                public int xdpGender;
                @JsonField("sign")
                public String sign = "";
                public String nickname;
                @JsonField("media_name")
                public String mediaName;
                public String image;
                @JsonField("avatar_border")
                public String avatarBorder;
                public int uid;
                @JsonField("vip_level")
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
