/*
 * One vote option, built from JSON or from a Parcel: its id, its title and its vote count. Only
 * the count can change after creation, through setNum.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * One option of a vote: its id, its title and how many votes it has.
 */
public class VoteDetail extends IModel implements Parcelable {
    private String id;
    private String title;
    private int num;

    /**
     * The opt lookups keep this from throwing: a missing id or title gives an empty string, and a
     * missing num gives 0.
     */
    public VoteDetail(JSONObject jsonObject) {
        this.id = jsonObject.optString("id");
        this.title = jsonObject.optString("title");
        this.num = jsonObject.optInt("num");
    }

    /**
     * Reads id, title and num in exactly the order writeToParcel writes them; changing one side
     * without the other breaks parceling.
     */
    protected VoteDetail(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.num = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.num);
    }

    public static final Creator<VoteDetail> CREATOR = new Creator<VoteDetail>() {
        @Override
        public VoteDetail createFromParcel(Parcel in) {
            return new VoteDetail(in);
        }

        @Override
        public VoteDetail[] newArray(int size) {
            return new VoteDetail[size];
        }
    };
}
