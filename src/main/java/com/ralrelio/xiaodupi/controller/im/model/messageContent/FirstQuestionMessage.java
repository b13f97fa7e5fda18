/*
 * Carries a two-string payload, a title and a question, which Gson fills from the "title" and
 * "question" JSON keys and which is also passed around as a Parcel. The CREATOR builds an empty
 * instance and hands the Parcel to readFromParcel. That method restores the superclass data first
 * and then the two strings, in the order writeToParcel wrote them. The conversation preview is a
 * fixed label. isPreprocessed always returns true, and prepareContent is empty.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FirstQuestionMessage extends MessageContent {

    public static final Parcelable.Creator<FirstQuestionMessage> CREATOR = new Parcelable.Creator<FirstQuestionMessage>() {
        @Override
        public FirstQuestionMessage createFromParcel(Parcel source) {
            FirstQuestionMessage contentMessage = new FirstQuestionMessage();
            contentMessage.readFromParcel(source);
            return contentMessage;
        }

        @Override
        public FirstQuestionMessage[] newArray(int size) {
            return new FirstQuestionMessage[size];
        }
    };

    @SerializedName("title")
    private String title;
    @SerializedName("question")
    private String question;

    /**
     * The superclass data followed by title and question forms the Parcel layout, so
     * readFromParcel must read the same fields in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(question);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        title = source.readString();
        question = source.readString();
    }

    @Override
    public String getConversationStr() {
        return "[破冰冰]暖场小问题了解一下";
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    @Override
    public String getType() {
        return "first_question";
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }
}
