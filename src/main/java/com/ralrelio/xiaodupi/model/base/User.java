/*
 * Models a user profile. The JSON constructor fills nearly every field from a server object
 * through org.json and the IModel helpers, and builds nested models such as PropInfo, gifts and
 * home items. While parsing, it posts a MissionExp event when an exp object is present. A Parcel
 * carries only a subset of fields, in a fixed order shared by writeToParcel and CREATOR.
 * updateUser copies editable profile fields from a freshly fetched User into an existing one.
 */
package com.ralrelio.xiaodupi.model.base;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.model.IModel;
import com.ralrelio.xiaodupi.model.level.LevelMapChange;
import com.ralrelio.xiaodupi.model.mine.Gift;
import com.ralrelio.xiaodupi.model.mine.HomeDecorationItem;
import com.ralrelio.xiaodupi.model.mine.HomeItem;
import com.ralrelio.xiaodupi.model.mine.Occupation;
import com.ralrelio.xiaodupi.model.mine.StateInfo;
import com.ralrelio.xiaodupi.model.mine.VisitInfo;
import com.ralrelio.xiaodupi.model.mission.MissionExp;
import com.ralrelio.xiaodupi.model.prop.PropInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import unnamed.JsonUtils;
import unnamed.NetworkUtils;
import unnamed.TimeUtils;

public class User extends IModel implements Parcelable {
    public static final int GENDER_GIRL = 0;
    public static final int GENDER_BOY = 1;

    public String avatarUrl;
    public String createDatetime;
    /**
     * This defaults to "0" only for User objects made with the empty constructor; the JSON
     * constructor overwrites it with "" when the key is absent.
     */
    public String disabled = "0";
    public String largeAvatarUrl;
    public String userId;
    public String username;
    public String reduceId;
    public String wardrobe;
    public String avatarBorder;
    public String vipBorder;
    public String mediaName;
    public String sign;
    public String voiceSignContent;
    public String mediaImage;
    public String storeId;
    public String remark;
    public String relationName;
    public String birthday;
    public String battleLevel;

    public List<Occupation> occupationList;
    public List<HomeItem> homeItems;
    public List<HomeDecorationItem> decorationItems;
    public List<Gift> giftList;

    public int targetWeight;
    public int loseWeight;
    public int healthPoint;
    /**
     * Holds GENDER_GIRL (0) or GENDER_BOY (1) when the server sends those codes.
     */
    public int gender;
    public int reduceTimes;
    public int needGold;
    public int selfNum;
    public int selfLimit;
    public int relation;
    public int gold;
    public int vipLevel;
    public int voiceSignDuration;
    public int likeCount;
    public int isLunar;
    public int illegalStatus;

    /**
     * Stays 0 when wardrobe_time is missing or TimeUtils.a yields null.
     */
    public long wardrobeTime;

    public double nowWeight;

    public boolean isFriend;
    public boolean isInvite;
    public boolean isBlackList;

    public boolean hpAddFinish;
    public boolean hpReduceFinish;
    public boolean isNew;
    public boolean isUnsigned;
    public boolean isLikeFinish;
    public boolean isFriendStar;
    public boolean isHadVip;

    public PropInfo propInfo;
    public LevelMapChange levelMapChange;

    public VisitInfo visitInfo;
    public StateInfo stateInfo;
    public int clothesTotalCount;

    public User() {

    }

    public User(Context context, JSONObject jObject) {
        super(context, jObject);
        JSONObject object = jObject;
        disabled = optString(object, "disabled");
        userId = optString(object, "uid");
        // The gender rules work like this. An absent or null key gives GENDER_GIRL, and an empty
        // string goes through optInt, giving 0. A boolean such as "true" or "false" also gives
        // GENDER_GIRL, and any other text is parsed as an integer, so "1" gives GENDER_BOY. Text
        // that is not a whole number, such as "1.0", makes Integer.valueOf throw.
        if (object.isNull("xdp_gender")) {
            gender = GENDER_GIRL;
        } else {
            if (TextUtils.isEmpty(optString(object, "xdp_gender"))) {
                gender =  optInt(object, "xdp_gender");
            } else {
                String type = optString(object, "xdp_gender");
                if (type.equals("false") || type.equals("true")) {
                    gender = GENDER_GIRL;
                } else {
                    gender = Integer.valueOf(type);
                }
            }
        }

        if (!object.isNull("exp")) {
            // A MissionExp event is posted on every parse whose JSON has exp, so building a User
            // can also notify EventBus subscribers.
            EventBus.getDefault().post(new MissionExp(context, optJSONObject(object, "exp")));
        }
        // This is built from the whole user object, not a sub-object.
        levelMapChange = new LevelMapChange(context, jObject);

        // An empty or null nickname falls back to a fixed default name, so username is never null
        // after this constructor.
        if (!object.isNull("nickname") && !object.optString("nickname").equals("")) {
            username = object.optString("nickname");
        } else {
            username = "外星人";
        }

        avatarUrl = object.optString("image_small");
        createDatetime = object.optString("create_datetime");

        // The large avatar is chosen by screen density. At density 2.0 or below it uses image_640,
        // and above that (3.0, say) it uses image_1080. Either one falls back to the small avatar
        // URL when its key is missing.
        if (context.getResources().getDisplayMetrics().density <= 2) {
            largeAvatarUrl = object.optString("image_640", avatarUrl);
        } else {
            largeAvatarUrl = object.optString("image_1080", avatarUrl);
        }
        loseWeight = object.optInt("lose_weight");
        targetWeight = object.optInt("target_weight");
        nowWeight = object.optDouble("weight", 0.0d);
        isUnsigned = object.optBoolean("isUnsigned");
        healthPoint = object.optInt("health_point");
        clothesTotalCount = object.optInt("total_count");
        JSONObject itemsObject = object.optJSONObject("item_status");
        if (null != itemsObject) {
            propInfo = new PropInfo(context, itemsObject);
        }

        isFriend = object.optInt("is_friend") == 1;
        isInvite = object.optInt("is_invite") == 1;
        isBlackList = object.optInt("is_blacklist") == 1;
        reduceTimes = object.optInt("user_add_limit");

        JSONObject reduceItemObject = object.optJSONObject("reduce_item_info");
        if (null != reduceItemObject) {
            needGold = reduceItemObject.optInt("gold");
            reduceId = reduceItemObject.optString("id");
        }

        // Using has() keeps an absent key as null, so it stays distinct from a key present with an
        // empty value.
        if (object.has("wardrobe")) {
            wardrobe = object.optString("wardrobe");
        } else {
            wardrobe = null;
        }
        String wardrobeTimeStr = object.optString("wardrobe_time");
        if (TimeUtils.a(wardrobeTimeStr, true, true) != null) {
            wardrobeTime = TimeUtils.a(wardrobeTimeStr, true, true).getTime();
        }
        avatarBorder = object.optString("avatar_border");
        hpAddFinish = object.optInt("is_hp_wish_add_finish") == 1;
        hpReduceFinish = object.optInt("is_hp_wish_reduce_finish") == 1;

        // This list is always created, so callers get an empty list rather than null when
        // occupation_list is missing.
        JSONArray occupationArray = object.optJSONArray("occupation_list");
        occupationList = new ArrayList<>();
        if (null != occupationArray) {
            for (int i = 0; i < occupationArray.length(); i++) {
                JSONObject occupationObject = occupationArray.optJSONObject(i);
                Occupation occupation = new Occupation(occupationObject.optString("image_small"),
                        occupationObject.optString("show_name"));
                occupationList.add(occupation);
            }
        }

        // The null-safe helpers turn a missing array into an empty list and turn a non-object
        // element into an empty JSONObject passed to HomeItem.
        JSONArray homeItemsArray = optJSONArray(object, "home_items");
        homeItems = new ArrayList<>();
        for (int i = 0; i < homeItemsArray.length(); i++) {
            HomeItem homeItem = new HomeItem(optJSONObject(homeItemsArray, i));
            homeItems.add(homeItem);
        }

        JSONArray homeDecorationItemsArray = optJSONArray(object, "decoration_items");
        decorationItems = new ArrayList<>();
        for (int i = 0; i < homeDecorationItemsArray.length(); i++) {

            // Each element is turned back into JSON text before it goes to JsonUtils.a().a with
            // HomeDecorationItem.class.
            HomeDecorationItem decorationItem = JsonUtils.a().a(optJSONObject(homeDecorationItemsArray, i)
                    .toString(), HomeDecorationItem.class);
            decorationItems.add(decorationItem);
        }

        // org.json's optBoolean counts only true or "true" here, while isHadVip below uses
        // IModel.optBoolean and also accepts 1.
        isNew = object.optBoolean("is_novice_user");
        vipLevel = object.optInt("vip_level");
        mediaName = object.optString("media_name");
        sign = object.optString("sign");
        voiceSignContent = object.optString("voice_content");
        voiceSignDuration = object.optInt("voice_duration");

        likeCount = object.optInt("like");
        isLikeFinish = object.optInt("is_like_finish") == 1;
        isFriendStar = object.optInt("is_friend_star") == 1;
        selfNum = object.optInt("self_like_num");
        selfLimit = object.optInt("self_like_limit");
        relation = object.optInt("relation");
        isHadVip = optBoolean(object, "is_had_vip");

        giftList = new ArrayList<>();
        // Gifts come from the nested result array inside the gift_list object. If either level is
        // missing, the list is empty.
        JSONObject giftObject = object.optJSONObject("gift_list");
        if (null != giftObject) {
            JSONArray resultArray = giftObject.optJSONArray("result");
            if (null != resultArray) {
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject giftItemObject = resultArray.optJSONObject(i);
                    Gift gift = new Gift(context, giftItemObject);
                    giftList.add(gift);
                }
            }
        }

        storeId = optString(object, "store_id");
        remark = optString(object, "remark");

        JSONObject visitInfoObject = object.optJSONObject("visit_info");
        if (null != visitInfoObject) {
            visitInfo = new VisitInfo(visitInfoObject);
        }
        JSONObject stateInfoObject = object.optJSONObject("state_info");
        if (null != stateInfoObject) {
            stateInfo = new StateInfo(stateInfoObject);
        }
        // relationName is read from the key "object".
        relationName = optString(object, "object");
        birthday = optString(object, "birthday");
        battleLevel = optString(object, "battle_level");
        isLunar = optInt(object, "is_lunar");
        mediaImage = optString(object, "media_image");
        illegalStatus = optInt(object, "illegal_status");
    }

    /**
     * Only avatar, name, weights, border, text and voice sign, VIP level and illegal status are
     * copied. Gold, gender, lists and the other fields keep their current values.
     */
    public void updateUser(User user) {
        avatarUrl = user.avatarUrl;
        largeAvatarUrl = user.largeAvatarUrl;
        username = user.username;
        targetWeight = user.targetWeight;
        loseWeight = user.loseWeight;
        nowWeight = user.nowWeight;
        avatarBorder = user.avatarBorder;
        sign = user.sign;
        voiceSignContent = user.voiceSignContent;
        voiceSignDuration = user.voiceSignDuration;
        vipLevel = user.vipLevel;
        illegalStatus = user.illegalStatus;
    }

    public String toJson() {
        return JsonUtils.a().a(this);
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        // The reads must follow writeToParcel's order field for field, so any field added to one
        // must be added at the same position in the other. Fields that are not parcelled come back
        // as defaults or null, including levelMapChange and every list.
        public User createFromParcel(Parcel in) {
            User user = new User();
            user.userId = in.readString();
            user.username = in.readString();
            user.avatarUrl = in.readString();
            user.largeAvatarUrl = in.readString();
            user.targetWeight = in.readInt();
            user.loseWeight = in.readInt();
            user.nowWeight = in.readDouble();
            // isUnsigned travels as an int, with 1 for true and 0 for false.
            user.isUnsigned = in.readInt() == 1;
            user.avatarBorder = in.readString();
            user.sign = in.readString();
            user.voiceSignContent = in.readString();
            user.voiceSignDuration = in.readInt();
            user.vipLevel = in.readInt();
            user.mediaName = in.readString();
            user.gender = in.readInt();
            user.visitInfo = in.readParcelable(VisitInfo.class.getClassLoader());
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

        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(avatarUrl);
        dest.writeString(largeAvatarUrl);
        dest.writeInt(targetWeight);
        dest.writeInt(loseWeight);
        dest.writeDouble(nowWeight);
        dest.writeInt(isUnsigned ? 1 : 0);
        dest.writeString(avatarBorder);
        dest.writeString(sign);
        dest.writeString(voiceSignContent);
        dest.writeInt(voiceSignDuration);
        dest.writeInt(vipLevel);
        dest.writeString(mediaName);
        dest.writeInt(gender);
        // Parcelable children are written inline, and readParcelable in CREATOR restores them with
        // their own class loaders.
        dest.writeParcelable(visitInfo, 1);
        dest.writeParcelable(stateInfo, 1);
        dest.writeString(disabled);
        dest.writeString(relationName);
        dest.writeString(birthday);
        dest.writeString(battleLevel);
        dest.writeInt(isLunar);
        dest.writeString(mediaImage);
        dest.writeInt(illegalStatus);
    }

    @Override
    public String toString() {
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

    public int getLevel() {
        int level = 1;
        // The level is that of the last entry in levelExps, or 1 when there is none, as for a
        // parcelled User, whose levelMapChange is null.
        if (levelMapChange != null && levelMapChange.levelExps != null && levelMapChange.levelExps.size() > 0) {
            level = levelMapChange.levelExps.get(levelMapChange.levelExps.size() - 1).level;
        }

        return level;
    }

    public boolean isBanned() {
        // Only the exact text "1" counts as banned; "" or "0" do not.
        if (disabled.equals("1")) {
            return true;
        }
        return false;
    }

    public String getTeenagerAvatarImage() {
        // When NetworkUtils.a().c() is true and illegalStatus is positive, it returns
        // NetworkUtils.a().d() instead of the user's own avatar URL. Otherwise it returns
        // avatarUrl.
        return NetworkUtils.a().c() && illegalStatus > 0 ? NetworkUtils.a().d() : avatarUrl;
    }

    public String getLargeTeenagerAvatarImage() {
        // This follows the same rule as getTeenagerAvatarImage but falls back to largeAvatarUrl.
        return NetworkUtils.a().c() && illegalStatus > 0 ? NetworkUtils.a().d() : largeAvatarUrl;
    }
}
