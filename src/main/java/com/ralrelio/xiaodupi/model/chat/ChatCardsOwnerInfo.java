/*
 * Gson mapping target for a response holding a status code and a list of owner entries. Each entry
 * has a user profile, award and received-award amounts, a relation value, a uid and a start time.
 * Fields without @SerializedName must match their JSON keys exactly.
 */
package com.ralrelio.xiaodupi.model.chat;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChatCardsOwnerInfo {

    public int status;

    public DataEntity data;

    public static class DataEntity {
        /**
         * If the key is missing, the empty list created here remains, so callers can iterate
         * without a null check in that case.
         */
        @SerializedName("owner_info_array")
        public List<OwnerInfoArrayEntity> ownerInfoArray = new ArrayList<>();

        public static class OwnerInfoArrayEntity {

            /**
             * The nested objects are created up front for the same reason: a missing key leaves an
             * empty object rather than null.
             */
            public AwardEntity award = new AwardEntity();
            public int uid;

            @SerializedName("user_info")
            public UserInfoEntity userInfo = new UserInfoEntity();

            @SerializedName("received_award")
            public ReceivedAwardEntity receivedAward = new ReceivedAwardEntity();
            public int relation;
            /**
             * The JSON key start_datetime is stored under the name battleTime and kept as the raw
             * string, not parsed.
             */
            @SerializedName("start_datetime")
            public String battleTime;

            public static class AwardEntity {
                public int gold;
                public int exp;
            }

            public static class UserInfoEntity {
                @SerializedName("xdp_gender")
                public int xdpGender;
                /**
                 * Defaults to an empty string when the key is absent.
                 */
                @SerializedName("sign")
                public String sign = "";
                public String nickname;
                @SerializedName("media_name")
                public String mediaName;
                public String image;
                @SerializedName("avatar_border")
                public String avatarBorder;
                public int uid;
                @SerializedName("vip_level")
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
