/*
 * One vote record built from a JSON object and passed between components as a Parcelable. The JSON
 * constructor flattens the nested vote_detail object into vote_title and wraps user_info in a
 * UserInfo. The Creator uses the no-arg constructor and then reads fields in the order
 * writeToParcel wrote them.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import org.json.JSONObject;

public class VoteUser extends IModel implements Parcelable{
    private String uid;
    private UserInfo userInfo;
    private int vote_detail_id;
    private String create_datetime;
    private String vote_title;

    public VoteUser(JSONObject jsonObject) {
        this.uid = jsonObject.optString("uid");
        // isNull is true for both a missing key and a JSON null, so userInfo stays null in either
        // case instead of being built from nothing.
        if (!jsonObject.isNull("user_info")) {
            this.userInfo = new UserInfo(jsonObject.optJSONObject("user_info"));
        }
        this.vote_detail_id = jsonObject.optInt("vote_detail_id");
        this.create_datetime = jsonObject.optString("create_datetime");
        // Without a vote_detail object vote_title stays null, unlike the other strings, which
        // optString turns into empty strings.
        JSONObject voteDetailJson = jsonObject.optJSONObject("vote_detail");
        if (null != voteDetailJson) {
            this.vote_title = voteDetailJson.optString("title");
        }
    }

    public String getUid() {
        return uid;
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }


    public String getVote_title() {
        return vote_title;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeInt(this.vote_detail_id);
        dest.writeString(this.vote_title);
        dest.writeString(this.create_datetime);
    }

    public static final Creator<VoteUser> CREATOR = new Creator<VoteUser>() {
        @Override
        public VoteUser createFromParcel(Parcel in) {
            VoteUser voteUser = new VoteUser();
            voteUser.uid = in.readString();
            voteUser.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
            voteUser.vote_detail_id = in.readInt();
            voteUser.vote_title = in.readString();
            voteUser.create_datetime = in.readString();
            return voteUser;
        }

        @Override
        public VoteUser[] newArray(int size) {
            return new VoteUser[size];
        }
    };

   public VoteUser() {}

}
