/*
 * Check-in message payload holding an id, a text and two day counters, filled from JSON by the
 * annotations and parceled after the superclass state. The public no-argument constructor leaves
 * the counters at zero and the text null until deserialization or parceling sets them.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class CheckInMessage extends MessageContent {
    @SerializedName(value = "check_in_id")
    private long checkInId;
    @SerializedName(value = "text")
    private String text;

    @SerializedName(value = "accumulative_day")
    private int accumulativeDay;

    @SerializedName(value = "continuity_day")
    private int continuityDay;

    public CheckInMessage() {
    }

    public static final Creator<CheckInMessage> CREATOR = new Creator<CheckInMessage>() {
        @Override
        public CheckInMessage createFromParcel(Parcel source) {
            CheckInMessage message = new CheckInMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override
        public CheckInMessage[] newArray(int size) {
            return new CheckInMessage[size];
        }
    };

    /**
     * After super the order is long, String, int, int, the same as writeToParcel. A mismatch would
     * misread the binary values rather than fail cleanly.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        checkInId = source.readLong();
        text = source.readString();
        accumulativeDay = source.readInt();
        continuityDay = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(checkInId);
        dest.writeString(text);
        dest.writeInt(accumulativeDay);
        dest.writeInt(continuityDay);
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
        return "check_in";
    }

    @Override
    public String getConversationStr() {
        return "[打卡消息]";
    }

    public long getCheckInId() {
        return checkInId;
    }

    public String getText() {
        return text;
    }

    public int getAccumulativeDay() {
        return accumulativeDay;
    }

    public int getContinuityDay() {
        return continuityDay;
    }

    /**
     * Includes only checkInId and text; the two day counters are left out. Example: id 5 and text
     * "hi" give CheckInMessage{checkInId=5, text='hi'}.
     */
    @Override
    public String toString() {
        return "CheckInMessage{" +
                "checkInId=" + checkInId +
                ", text='" + text + '\'' +
                '}';
    }
}
