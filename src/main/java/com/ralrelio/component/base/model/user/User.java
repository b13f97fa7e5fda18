/*
 * Holds a user's profile, weight goal, level, VIP, social and gift data. It is filled either by
 * the JSONObject constructor, which reads snake_case keys field by field, or through the
 * @SerializedName names used by Gson. When the payload has an exp object, the JSON constructor
 * also replaces the shared MissionExpHolder.missionExp, so building a User has a global side
 * effect. writeToParcel and CREATOR move only a subset of fields across a Parcel, in one fixed
 * order. updateUser copies a profile subset from a fresher instance into this one.
 */
package com.ralrelio.component.base.model.user;

import com.google.gson.annotations.SerializedName;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.level.LevelExp;
import com.ralrelio.component.base.model.level.LevelMapChange;
import com.ralrelio.component.base.model.mission.MissionExp;
import com.ralrelio.component.base.model.prop.PropInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import unnamed.DateFormatter;
import unnamed.MissionExpHolder;
import unnamed.UserManager;
import unnamed.Reportable;
import unnamed.JsonConverter;

public class User extends IModel implements Parcelable, Reportable {

    /**
     * Gson reads any listed alternate key into the field, so uid fills userId as well.
     */
    @SerializedName(value = "userId", alternate = {"uid"})
    public String userId;
    @SerializedName(value = "username", alternate = {"nickname"})
    public String username;
    /**
     * The JSON constructor takes image_small first and uses image only when that is empty.
     */
    @SerializedName(value = "avatarUrl", alternate = {"image_small", "image"})
    public String avatarUrl;
    // 头像边框
    @SerializedName(value = "avatarBorder", alternate = {"avatar_border"})
    public String avatarBorder;
    public String largeAvatarUrl;

    public int targetWeight;//目标体重
    public int loseWeight;  //减重差
    public double nowWeight;
    public LevelMapChange levelMapChange; //用户等级
    public boolean isUnsigned;
    @SerializedName(value = "gender", alternate = {"xdp_gender"})
    public int gender;//性别
    /**
     * These are the values for gender; the JSON constructor uses GENDER_GIRL (0) when xdp_gender
     * is null or a boolean string.
     */
    public static final int GENDER_GIRL = 0;
    public static final int GENDER_BOY = 1;
    public String wardrobe;                 // 衣柜
    public long wardrobeTime;               // 衣柜的时间戳
    public boolean hpReduceFinish;//当前减肥生命值减少任务完成情况
    public boolean hpAddFinish; //减肥生命值增加任务是否完成
    /**
     * Defaults to "0"; isBanned is true only when this holds exactly "1".
     */
    public String disabled = "0";  // 是否异常用户如  0 正常 1异常
    public String createDatetime;

    public List<Occupation> occupationList;// user职位  image_small:图片地址    show_name：职位名称
    public List<HomeItem> homeItems;//首页Item 样式
    public List<HomeDecorationItem> decorationItems;//首页装饰数据

    public boolean isNew;  //是否是新手用户

    public String vipBorder;

    @SerializedName(value = "vipLevel", alternate = {"vip_level"})
    public int vipLevel;

    public String mediaName;

    public String sign; //个性签名
    public String voiceSignContent; //语音签名内容
    public int voiceSignDuration;   //语音签名时长

    public int likeCount;   // 点赞的数量
    public boolean isLikeFinish;    //当前是否点赞成功
    public boolean isFriendStar;    //是否是好友的明星user

    public int selfNum; // 自己点赞的次数
    public int selfLimit;   // 自己可点赞最大的次数

    public int illegalStatus;
    public int relation;

    public boolean isHadVip;
    public List<Gift> giftList; // 礼物列表

    public String storeId;
    public String storeName;
    public String remark;

    public VisitInfo visitInfo;
    public StateInfo stateInfo;
    public String relationName;     // 用户关系名字
    public String birthday;         // 生日
    public String battleLevel;
    public int isLunar;             // 0-公历，1-农历

    public String mediaImage;

    /**
     * Returns an empty string instead of the avatar when teenager mode is on (UserManager.flagged) and
     * illegalStatus is positive, e.g. in that mode with illegalStatus 2 gives "". Callers get "" rather
     * than null in that case.
     */
    public String getTeenagerAvatarImage() {
        return (UserManager.INSTANCE.flagged && illegalStatus > 0) ? "" : avatarUrl;
    }

    /**
     * Applies the same teenager-mode rule as getTeenagerAvatarImage, but to largeAvatarUrl.
     */
    public String getLargeTeenagerAvatarImage() {
        return (UserManager.INSTANCE.flagged && illegalStatus > 0) ? "" : largeAvatarUrl;
    }
    /**
     * isblacklist	是否是黑名单(0为不是黑名单，1为是黑名单）
     */
    public boolean isBlackList;

    public int gold;
    /**
     * user_add_limit	生命值增加/减少的次数
     */
    public int reduceTimes;

    public String reduceId;
    /**
     * reduce_item_info    减少减肥生命值需要使用道具的信息,包括金币和ID
     */
    public int needGold;

    /**
     * healthPoint :  生命值
     * clothesTotalCount :衣服的总数
     */
    public int healthPoint;
    public int clothesTotalCount;

    public PropInfo propInfo;

    //user数据内部维护更新
    public void updateUser(User user) {
        // Only these profile fields are copied; userId, gender, the lists and every other field
        // keep this instance's values. A null argument throws NullPointerException.
        this.avatarUrl = user.avatarUrl;
        this.largeAvatarUrl = user.largeAvatarUrl;
        this.username = user.username;
        this.targetWeight = user.targetWeight;
        this.loseWeight = user.loseWeight;
        this.nowWeight = user.nowWeight;
        this.avatarBorder = user.avatarBorder;
        this.sign = user.sign;
        this.voiceSignContent = user.voiceSignContent;
        this.voiceSignDuration = user.voiceSignDuration;
        this.vipLevel = user.vipLevel;
        this.illegalStatus = user.illegalStatus;
    }

    public boolean isFriend;//是否是好友
    public boolean isInvite;

    public User() {

    }

    /**
     * Parses the server payload after the IModel constructor runs; a null json returns early and
     * leaves every field at its default.
     */
    public User(Context context, JSONObject json) {
        super(context, json);

        if (json == null) {
            return;
        }

        this.disabled = optString(json, "disabled");
        this.userId = optString(json, "uid");
        // xdp_gender may arrive as a number, a numeric string or a boolean string; for example "1"
        // gives 1, while "true" and "false" both give 0.
        if (!json.isNull("xdp_gender")) {
            if (TextUtils.isEmpty(optString(json, "xdp_gender"))) {
                this.gender = optInt(json, "xdp_gender");
            } else {
                String gender_ = optString(json, "xdp_gender");
                if (gender_.equals("false") || gender_.equals("true")) {
                    this.gender = 0;
                } else {
                    this.gender = Integer.valueOf(gender_);
                }
            }
        } else {
            this.gender = 0;
        }
        if (!json.isNull("exp")) {
            // Replaces the shared MissionExpHolder.missionExp, so the last User parsed with an exp
            // object sets it for everyone.
            MissionExpHolder.missionExp = new MissionExp(context, optJSONObject(json, "exp"));
        }
        this.levelMapChange = new LevelMapChange(context, json);

        // A null or empty nickname becomes a fixed placeholder name, so username is never empty
        // after this constructor.
        if(json.isNull("nickname")||json.optString("nickname").equals("")){
            this.username = "外星人";
        }else{
            this.username = json.optString("nickname");
        }
        this.avatarUrl = json.optString("image_small");
        if(TextUtils.isEmpty(this.avatarUrl)){
            this.avatarUrl = json.optString("image");
        }
        this.createDatetime = json.optString("create_datetime");

        // density is the scale factor, for example 2.0 on xhdpi and 3.0 on xxhdpi. At 2.0 or below
        // image_640 is used, so 3.0 picks image_1080; when the key is absent, avatarUrl is used.
        float dpi = context.getResources().getDisplayMetrics().density;
        if(dpi <= 2) {
            this.largeAvatarUrl = json.optString("image_640", this.avatarUrl);
        } else {
            this.largeAvatarUrl = json.optString("image_1080", this.avatarUrl);
        }

        this.loseWeight = json.optInt("lose_weight");
        this.targetWeight = json.optInt("target_weight");
        this.nowWeight = json.optDouble("weight", 0);

        this.isUnsigned = json.optBoolean("isUnsigned");

        this.healthPoint = json.optInt("health_point");
        this.clothesTotalCount = json.optInt("total_count");
        JSONObject object = json.optJSONObject("item_status");
        if (object != null) {
            this.propInfo = new PropInfo(context, object);
        }

        // An integer flag becomes true only on exactly 1; 0, 2 or a missing key all give false.
        this.isFriend = json.optInt("is_friend") == 1;
        this.isInvite = (json.optInt("is_invite") == 1);
        isBlackList = json.optInt("is_blacklist") == 1;
        reduceTimes = json.optInt("user_add_limit");

        // needGold and reduceId stay 0 and null when reduce_item_info is absent.
        JSONObject needTemp = json.optJSONObject("reduce_item_info");
        if (needTemp != null) {
            needGold = needTemp.optInt("gold");
            reduceId = needTemp.optString("id");
        }

        // Using has instead of optString alone keeps an absent key apart from an empty value: a
        // missing key gives null, an empty value gives "".
        if (json.has("wardrobe")) {
            wardrobe = json.optString("wardrobe");
        } else {
            wardrobe = null;
        }

        String wardrobeTimeStr = json.optString("wardrobe_time");
        // wardrobeTime stays 0 when the timestamp does not parse; otherwise it takes the parsed
        // value's getTime().
        if (DateFormatter.parse(wardrobeTimeStr, true) != null) {
            wardrobeTime = DateFormatter.parse(wardrobeTimeStr, true).getTime();
        }

        this.avatarBorder = json.optString("avatar_border");
        hpAddFinish = json.optInt("is_hp_wish_add_finish") == 1;
        hpReduceFinish = json.optInt("is_hp_wish_reduce_finish") == 1;

        JSONArray temp = json.optJSONArray("occupation_list");
        // occupationList is non-null after parsing and empty when occupation_list is missing.
        occupationList = new ArrayList<>();

        if (temp != null) {
            for (int n = 0; n < temp.length(); n++) {
                JSONObject obj = temp.optJSONObject(n);
                Occupation occupation = new Occupation(obj.optString("image_small"),obj.optString("show_name"));
                occupationList.add(occupation);
            }
        }

        // Each element is wrapped in a HomeItem, in array order.
        JSONArray homeItemJSONArray = optJSONArray(json, "home_items");
        homeItems = new ArrayList<>();
        for (int i = 0; i < homeItemJSONArray.length(); i++) {
            JSONObject jsonObject = optJSONObject(homeItemJSONArray, i);
            homeItems.add(new HomeItem(jsonObject));
        }

        JSONArray decorationItemArray = optJSONArray(json, "decoration_items");
        decorationItems = new ArrayList<>();
        for (int i = 0; i < decorationItemArray.length(); i ++) {
            JSONObject jsonObject = optJSONObject(decorationItemArray, i);
            // Each decoration entry is turned back into a string and mapped by JsonConverter into
            // a HomeDecorationItem.
            decorationItems.add(JsonConverter.Holder.INSTANCE.fromJson(jsonObject.toString(), HomeDecorationItem.class));
        }

        isNew = json.optBoolean("is_novice_user");

        this.vipLevel = json.optInt("vip_level");

        mediaName = json.optString("media_name");

        this.sign = json.optString("sign");

        this.voiceSignContent = json.optString("voice_content");
        this.voiceSignDuration = json.optInt("voice_duration");

        this.likeCount = json.optInt("like");
        isLikeFinish = json.optInt("is_like_finish") == 1;
        isFriendStar = json.optInt("is_friend_star") == 1;

        selfNum = json.optInt("self_like_num");
        selfLimit = json.optInt("self_like_limit");

        relation = json.optInt("relation");

        isHadVip = optBoolean(json, "is_had_vip");

        // giftList is non-null even without gifts; entries come from the nested gift_list.result
        // array, not from gift_list itself.
        giftList = new ArrayList<>();
        JSONObject jsonResult = json.optJSONObject("gift_list");
        if (jsonResult != null) {
            JSONArray gitList = jsonResult.optJSONArray("result");
            if (gitList != null) {
                for (int i = 0; i < gitList.length(); i++) {
                    JSONObject result = gitList.optJSONObject(i);
                    Gift gift = new Gift(context, result);
                    giftList.add(gift);
                }
            }
        }
        storeId = optString(json, "store_id");
        storeName = optString(json, "store_name");
        remark = optString(json, "remark");

        JSONObject visitInfo_ = json.optJSONObject("visit_info");
        if(visitInfo_ != null) {
            visitInfo = new VisitInfo(visitInfo_);
        }

        JSONObject stateInfo_ = json.optJSONObject("state_info");
        if (stateInfo_ != null) {
            stateInfo = new StateInfo(stateInfo_);
        }

        // The relation label is read from the key object.
        relationName = optString(json, "object");
        birthday = optString(json, "birthday");
        battleLevel = optString(json, "battle_level");
        isLunar = optInt(json, "is_lunar");
        mediaImage = optString(json, "media_image");
        illegalStatus = optInt(json, "illegal_status");
    }

    //toJsonString
    public String toJson() {
        // Delegates to the shared JsonConverter instance, the same one used for decoration items.
        return JsonConverter.Holder.INSTANCE.toJson(this);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only shifts every later read. Fields that are not parceled keep the no-arg
     * constructor's defaults.
     */
    public static final Creator<com.ralrelio.component.base.model.user.User> CREATOR = new Creator<com.ralrelio.component.base.model.user.User>() {
        @Override
        public com.ralrelio.component.base.model.user.User createFromParcel(Parcel in) {
            com.ralrelio.component.base.model.user.User user = new com.ralrelio.component.base.model.user.User();
            user.userId = in.readString();
            user.username = in.readString();
            user.avatarUrl = in.readString();
            user.largeAvatarUrl = in.readString();
            user.targetWeight = in.readInt();
            user.loseWeight = in.readInt();
            user.nowWeight = in.readDouble();
            // Booleans travel as ints, 1 for true.
            user.isUnsigned = in.readInt() == 1;
            user.avatarBorder = in.readString();
            user.sign = in.readString();
            user.voiceSignContent = in.readString();
            user.voiceSignDuration = in.readInt();
            user.vipLevel = in.readInt();
            user.mediaName = in.readString();
            user.gender = in.readInt();
            // Nested Parcelables are read with their own class's loader, and a null written by
            // writeParcelable reads back as null.
            user.visitInfo = in.readParcelable(com.ralrelio.component.base.model.user.VisitInfo.class.getClassLoader());
            user.stateInfo = in.readParcelable(StateInfo.class.getClassLoader());
            user.disabled = in.readString();
            user.relationName = in.readString();
            user.birthday = in.readString();
            user.battleLevel = in.readString();
            user.isLunar = in.readInt();
            user.mediaImage = in.readString();
            user.illegalStatus = in.readInt();
            return user;
        }

        @Override
        public com.ralrelio.component.base.model.user.User[] newArray(int i) {
            return new com.ralrelio.component.base.model.user.User[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must mirror createFromParcel. healthPoint, gold, levelMapChange and all
        // lists are not written, so a copy rebuilt from a Parcel has them at defaults.
        parcel.writeString(userId);
        parcel.writeString(username);
        parcel.writeString(avatarUrl);
        parcel.writeString(largeAvatarUrl);
        parcel.writeInt(targetWeight);
        parcel.writeInt(loseWeight);
        parcel.writeDouble(nowWeight);
        parcel.writeInt(isUnsigned ? 1 : 0);
        parcel.writeString(avatarBorder);
        parcel.writeString(sign);
        parcel.writeString(voiceSignContent);
        parcel.writeInt(voiceSignDuration);
        parcel.writeInt(vipLevel);
        parcel.writeString(mediaName);
        parcel.writeInt(gender);
        parcel.writeParcelable(visitInfo, 1);
        parcel.writeParcelable(stateInfo, 1);
        parcel.writeString(disabled);
        parcel.writeString(relationName);
        parcel.writeString(birthday);
        parcel.writeString(battleLevel);
        parcel.writeInt(isLunar);
        parcel.writeString(mediaImage);
        parcel.writeInt(illegalStatus);
    }

    @Override
    public String toString() {
        // This debug text leaves out the lists and most social fields.
        return "User{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", avatarBorder=" + avatarBorder +
                ", largeAvatarUrl='" + largeAvatarUrl + '\'' +
                ", healthPoint=" + healthPoint +
                ", targetWeight=" + targetWeight +
                ", loseWeight=" + loseWeight +
                ", nowWeight=" + nowWeight +
                ", levelMapChange=" + levelMapChange +
                ", isUnsigned=" + isUnsigned +
                ", illegalStatus=" + illegalStatus +
                '}';
    }

    public void setStateInfo(StateInfo stateInfo) {
        this.stateInfo = stateInfo;
    }

    /**
     * Returns the level of the last LevelExp in levelMapChange, so levels [1, 2, 3] give 3; with
     * no map or an empty list it returns 1.
     */
    public int getLevel() {
        if(levelMapChange != null && levelMapChange.levelExps != null && levelMapChange.levelExps.size() > 0) {
            int index = levelMapChange.levelExps.size() - 1;
            return levelMapChange.levelExps.get(index).level;
        }
        return 1;
    }

    public boolean isBanned() {
        // Only the exact string "1" counts as banned.
        return disabled.equals("1");
    }

    @Override
    public String getReportType() {
        return "user";
    }

    @Override
    public String getReportId() {
        return userId;
    }

    public String getDisplayName() {
        // A non-empty remark overrides username, so a remark "Coach" shows instead of the
        // nickname; a null or "" remark falls back to username.
        return TextUtils.isEmpty(remark) ? username : remark;
    }
}
