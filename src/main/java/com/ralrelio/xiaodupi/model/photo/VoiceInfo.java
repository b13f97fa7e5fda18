/*
 * Voice clip reference with a URL and a duration kept as a string, filled by Gson under voice_url
 * and passed between components as a Parcelable.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoiceInfo implements Parcelable{

    @SerializedName("voice_url")
    public String voiceUrl;

    //时长
    public String duration;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voiceUrl);
        dest.writeString(duration);
    }

    public static final Creator<VoiceInfo> CREATOR = new Creator<VoiceInfo>() {
        @Override
        public VoiceInfo createFromParcel(Parcel source) {
            return new VoiceInfo(source);
        }

        @Override
        public VoiceInfo[] newArray(int size) {
            return new VoiceInfo[size];
        }
    };

    public VoiceInfo() {}

    protected VoiceInfo(Parcel in) {
        this.voiceUrl = in.readString();
        this.duration = in.readString();
    }

}
