/*
 * Models an icebreaker question message typed "warm_up_question" with a question id, the question
 * text, a list of answer strings and the right answer's index kept as a string. Gson fills it from
 * JSON, and the parcel methods plus CREATOR carry it after the superclass state. The conversation
 * preview is a fixed text regardless of the question.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WarmUpQuestionMessage extends MessageContent {

    @SerializedName("question_id") private String questionId;
    @SerializedName("question") private String question;
    @SerializedName("answers") private List<String> answers;
    /**
     * Held as a string, so a value such as "2" needs parsing before it can index answers.
     */
    @SerializedName("right_index") private String rightIndex;

    @Override public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.questionId = source.readString();
        this.question = source.readString();
        // The list goes out through writeList and comes back as an ArrayList via readArrayList
        // with the String class loader, between question and rightIndex in both methods.
        this.answers = source.readArrayList(String.class.getClassLoader());
        this.rightIndex = source.readString();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.questionId);
        dest.writeString(this.question);
        dest.writeList(this.answers);
        dest.writeString(this.rightIndex);
    }

    @Override public String getConversationStr() {
        return "[破冰冰]暖场小问题了解一下";
    }

    @Override public void prepareContent() {

    }

    @Override public String getType() {
        return "warm_up_question";
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public String getRightIndex() {
        return rightIndex;
    }

    public static final Parcelable.Creator<WarmUpQuestionMessage> CREATOR = new Parcelable.Creator<WarmUpQuestionMessage>() {
        @Override public WarmUpQuestionMessage createFromParcel(Parcel source) {
            WarmUpQuestionMessage warmUpQuestionMessage = new WarmUpQuestionMessage();
            warmUpQuestionMessage.readFromParcel(source);
            return warmUpQuestionMessage;
        }

        @Override public WarmUpQuestionMessage[] newArray(int size) {
            return new WarmUpQuestionMessage[size];
        }
    };
}
