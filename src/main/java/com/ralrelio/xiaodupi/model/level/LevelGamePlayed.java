package com.ralrelio.xiaodupi.model.level;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * 闯关游戏的信息
 * <p/>
 */
public class LevelGamePlayed extends IModel implements Parcelable {

    /**
     * 游戏类型
     */
    public String levelGameType = "";
    /**
     * approved 代表审核通过
     */
    public String status;

    public String title = "";

    public String shareUrl = "";

    public String name = "";

    public String image = "";

    public String downloadUrl = "";

    public boolean isVoice = false;

    public int isNew = 0;

    public int showAwardTips = 0;

    private String gameTag = "";

    public LevelTag levelTag;

    public String rank = "";

    public int id = 0;

    public int disabled;

    private int orderNum;

    public int maxScore;

    public int selected = 0;

    public int level;

    public boolean isLock;

    public int ratio;

    /**
     * type is supplied by the caller and is not read from JSON.
     */
    public LevelGamePlayed(Context context, JSONObject jsr, String type) {
        super(context, jsr);

        this.levelGameType = type;

        this.id = jsr.optInt("id");
        // status is read from the key "approved".
        this.status = jsr.optString("approved");
        this.title = jsr.optString("title");
        this.shareUrl = jsr.optString("url");
        this.name = jsr.optString("name");
        this.image = jsr.optString("image");
        this.downloadUrl = jsr.optString("new_download_url");
        // isVoice is true only when "is_voice" reads as exactly "1".
        this.isVoice = TextUtils.equals(jsr.optString("is_voice"), "1");
        this.isNew = jsr.optInt("is_new");
        this.gameTag = jsr.optString("game_tag");
        this.levelTag = LevelTag.parser(gameTag);
        this.isLock = jsr.optInt("is_lock") == 1;
        this.level = jsr.optInt("level");
        this.ratio = jsr.optInt("ratio");
        this.orderNum = jsr.optInt("order_num");
        this.rank = jsr.optString("rank");
        this.maxScore = jsr.optInt("max_score");
        this.disabled = jsr.optInt("disabled");

        // The award tip flag comes from a preference keyed by the game name plus the current user
        // id, so it is tracked per user and per game. Any stored value above 0 sets showAwardTips
        // to 1.
        String k = UserManager.INSTANCE.getUser(context).userId;
        int visited = PreferenceUtils.get(context, name + k, 0);
        if (visited > 0) {
            this.showAwardTips = 1;
        } else {
            this.showAwardTips = 0;
        }
    }

    /**
     * Used by CREATOR. Fields not read from the parcel keep their defaults.
     */
    public LevelGamePlayed() {

    }

    public static final Creator<LevelGamePlayed> CREATOR = new Creator<LevelGamePlayed>() {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public LevelGamePlayed createFromParcel(Parcel source) {
            // Reads must happen in exactly the order writeToParcel writes. gameTag, levelTag,
            // rank, maxScore, level and isLock are not parcelled, so they come back as "", null,
            // "", 0, 0 and false.
            LevelGamePlayed model = new LevelGamePlayed();
            model.levelGameType = source.readString();
            model.status = source.readString();
            model.title = source.readString();
            model.shareUrl = source.readString();
            model.name = source.readString();
            model.image = source.readString();
            model.downloadUrl = source.readString();
            model.isVoice = source.readByte() != 0;
            model.isNew = source.readInt();
            model.showAwardTips = source.readInt();
            model.id = source.readInt();
            model.ratio = source.readInt();
            model.orderNum = source.readInt();
            model.disabled = source.readInt();
            model.selected = source.readInt();
            return model;
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public LevelGamePlayed[] newArray(int size) {
            return new LevelGamePlayed[size];
        }
    };

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel field for field. Adding a field means
        // changing both places in the same position.
        dest.writeString(this.levelGameType);
        dest.writeString(this.status);
        dest.writeString(this.title);
        dest.writeString(this.shareUrl);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.downloadUrl);
        // The boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isVoice ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isNew);
        dest.writeInt(this.showAwardTips);
        dest.writeInt(this.id);
        dest.writeInt(this.ratio);
        dest.writeInt(this.orderNum);
        dest.writeInt(this.disabled);
        dest.writeInt(this.selected);
    }
}
