/*
 * Holds a quiz-style social message with two nicknames, a title and a list of questions, mapped by
 * Gson from nickname1, nickname2, title and questions. The CREATOR rebuilds it from a Parcel
 * through readFromParcel. Its conversation summary is a fixed label whatever the content holds.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class SocialTestMessage extends MessageContent {

    @SerializedName(value = "nickname1")
    private String nickNameOne;

    @SerializedName(value = "nickname2")
    private String nickNameTwo;

    @SerializedName(value = "title")
    private String title;

    /**
     * This is a raw ArrayList, and getQuestions hands it out as List<String> without checking any
     * element. Code reading it therefore relies on the data holding strings.
     */
    @SerializedName(value = "questions")
    private ArrayList questions;

    public static final Parcelable.Creator<SocialTestMessage> CREATOR = new Parcelable.Creator<SocialTestMessage>() {
        public SocialTestMessage createFromParcel(Parcel source) {
            SocialTestMessage instance = new SocialTestMessage();
            instance.readFromParcel(source);
            return instance;
        }

        public SocialTestMessage[] newArray(int size) {
            return new SocialTestMessage[size];
        }
    };

    public String getConversationStr() {
        return  "[处关系]不要钱的小测试";
    }

    public void prepareContent() {

    }

    public boolean isPreprocessed() {
        return false;
    }

    public String getType() {
        return "social_test";
    }

    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.nickNameOne = source.readString();
        this.nickNameTwo = source.readString();
        this.title = source.readString();
        // writeList on the writing side records each element along with its type. readArrayList
        // rebuilds them with this class loader, so the call must stay last, matching the order of
        // writeToParcel.
        this.questions = source.readArrayList(String.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.nickNameOne);
        dest.writeString(this.nickNameTwo);
        dest.writeString(this.title);
        dest.writeList(this.questions);
    }

    public List<String> getQuestions() {
        return questions;
    }

    public String getNickNameOne() {
        return nickNameOne;
    }

    public String getNickNameTwo() {
        return nickNameTwo;
    }

    public String getTitle() {
        return title;
    }
}
