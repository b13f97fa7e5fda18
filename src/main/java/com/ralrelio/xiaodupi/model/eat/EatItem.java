/*
 * Holds one user's food entry: the JSON constructor reads a server object into public fields,
 * works out the viewer's vote and orders the foods, and the Parcelable pair copies the same fields
 * through a Parcel so the entry can pass between Android components. writeToParcel and
 * CREATOR.createFromParcel must write and read fields in the same order. createTime is filled only
 * from JSON and is not parceled. The Reportable methods supply the fixed type "wish" and the entry
 * id.
 */
package com.ralrelio.xiaodupi.model.eat;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.CacheListObject;
import com.ralrelio.component.base.model.user.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateFormatter;
import unnamed.Reportable;

public class EatItem extends IModel implements Parcelable, Reportable, CacheListObject {
    /**
     * The viewer's own vote on this entry. Its ordinal is what gets parceled, so reordering the
     * constants changes how already-parceled values are read back.
     */
    public enum VoteStatus {
        NONE,
        EAT,
        NOT_EAT,
    }
    public String itemId;
    public String content;
    public User user;
    public List<Food>foodList = new ArrayList<>();
    public int agreeEat;
    public int disagreeEat;
    public int commentNum;
    public VoteStatus voteStatus;
    public int calorie; //大卡
    public int runTime; //跑多久
    public float reduceWeight; //可以减多少肥
    public String shareKey;
    public Date time;
    public String calorieUnit;
    public String calorieQuantity;
    public boolean isMine;
    public String shareUrl;
    public boolean isHot;
    public String method;
    /**
     * Millisecond form of create_datetime. Only the JSON constructor sets it and writeToParcel
     * skips it, so a copy rebuilt through CREATOR holds 0.
     */
    public long createTime;

    /**
     * Leaves every field at its default and voteStatus null. CREATOR uses it and then fills the
     * fields from the Parcel.
     */
    public EatItem() {
    }

    public EatItem(Context c, JSONObject json) {
        super(c, json);
        this.itemId = json.optString("id", "");
        user = new User(c, json);
        content = json.optString("wish");
        agreeEat = json.optInt("agree");
        disagreeEat = json.optInt("disagree");
        commentNum = json.optInt("comment_num");
        shareKey = json.optString("share_key");
        isMine = optBoolean(json,"is_mine");
        boolean mineAgree = optBoolean(json,"mine_agree");
        boolean mineDisagree = optBoolean(json,"mine_disagree");
        // Two flags map to three states: only disagree set gives NOT_EAT, only agree set gives
        // EAT, and both set or both clear give NONE.
        if (!mineAgree && mineDisagree) {
            voteStatus = VoteStatus.NOT_EAT;
        } else if (mineAgree && !mineDisagree) {
            voteStatus = VoteStatus.EAT;
        } else {
            voteStatus = VoteStatus.NONE;
        }
        time = DateFormatter.parse(json.optString("create_datetime"), true);
        // A present, non-null share_url wins. Otherwise new_share_url is used.
        if (!json.isNull("share_url")) {
            shareUrl = json.optString("share_url", "");
        } else {
            shareUrl = json.optString("new_share_url");
        }
        method = json.optString("method_title");

        JSONObject foodArea = json.optJSONObject("food");
        createTime = DateFormatter.parse(json.optString("create_datetime"), true).getTime();

        // If the food object or its list is absent, the exception this raises is caught and
        // printed. That leaves foodList empty and calorie, runTime, reduceWeight and the two unit
        // strings at their defaults.
        try {
            JSONArray array = foodArea.optJSONArray("list");
            // Foods with an image come first in their original order, then those with an empty
            // imageUrl, also in order. For example, [A no image, B image, C image] ends as [B, C,
            // A].
            List<Food>notHotFoodList = new ArrayList<Food>();
            for (int i = 0; i < array.length(); i++) {
                Food food = new Food(c, array.optJSONObject(i));
                if (food.imageUrl.equals("")) {
                    notHotFoodList.add(food);
                } else {
                    foodList.add(food);
                }
            }
            foodList.addAll(notHotFoodList);
            calorie = foodArea.optInt("total");
            runTime = foodArea.optInt("run");
            reduceWeight = (float)foodArea.optDouble("weight");
            calorieUnit = foodArea.optString("unit");
            calorieQuantity = foodArea.optString("quantity");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getItemId() {
        return itemId;
    }

    /**
     * Zero gives an empty string, below 10000 gives the plain number, and larger counts use 万 (ten
     * thousand). 20500 has remainder 500 < 1000, giving "2万". 25000 has remainder 5000, giving
     * "2.5万" through the one-decimal format.
     */
    public String getCommentNumStr() {
        if (commentNum == 0) {
            return "";
        }
        if (commentNum < 10000) {
            return "" + commentNum;
        }
        if (commentNum%10000 < 1000) {
            return commentNum/10000 + "万";
        }
        return String.format("%.1f万", commentNum/10000f);
    }

    @Override
    public String getReportType() {
        return "wish";
    }

    @Override
    public String getReportId() {
        return itemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(itemId);
        dest.writeInt(agreeEat);
        dest.writeInt(disagreeEat);
        dest.writeInt(commentNum);
        dest.writeInt(voteStatus.ordinal());
        dest.writeTypedList(foodList);
        dest.writeInt(calorie);
        dest.writeInt(runTime);
        dest.writeFloat(reduceWeight);
        dest.writeString(shareKey);
        dest.writeLong(time!=null?time.getTime():0);
        dest.writeString(calorieUnit);
        dest.writeString(calorieQuantity);
        dest.writeParcelable(user, flags);
        dest.writeInt(isMine?1:0);
        dest.writeString(shareUrl);
        dest.writeInt(isHot?1:0);
        dest.writeString(method);
    }

    public static final Creator<EatItem> CREATOR = new Creator<EatItem>() {
        @Override
        public EatItem createFromParcel(Parcel in) {
            EatItem eatItem = new EatItem();
            eatItem.content = in.readString();
            eatItem.itemId = in.readString();
            eatItem.agreeEat = in.readInt();
            eatItem.disagreeEat = in.readInt();
            eatItem.commentNum = in.readInt();
            // The stored ordinal indexes values(), so it relies on the same enum order on both
            // sides.
            eatItem.voteStatus = VoteStatus.values()[in.readInt()];
            in.readTypedList(eatItem.foodList, Food.CREATOR);
            eatItem.calorie = in.readInt();
            eatItem.runTime = in.readInt();
            eatItem.reduceWeight = in.readFloat();
            eatItem.shareKey = in.readString();
            // A value of 0 marks a missing time, and time then stays null. A real epoch-zero date
            // also comes back as null.
            long time = in.readLong();
            if (time != 0) {
                eatItem.time = new Date(time);
            }
            eatItem.calorieUnit = in.readString();
            eatItem.calorieQuantity = in.readString();
            eatItem.user = in.readParcelable(User.class.getClassLoader());
            eatItem.isMine = in.readInt() == 1;
            eatItem.shareUrl = in.readString();
            eatItem.isHot = in.readInt() == 1;
            eatItem.method = in.readString();
            return eatItem;

        }

        @Override
        public EatItem[] newArray(int size) {
            return new EatItem[size];
        }
    };
}
