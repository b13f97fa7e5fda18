/*
 * Command payload carrying a command kind string, a target message id and an untyped map of extra
 * values. It is built by obtain, read from JSON through the annotations and parceled after the
 * superclass state. Unlike the other payloads here, it returns no preview string.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class CommandMessage extends MessageContent {
    /**
     * Known values for the command kind held in the type field.
     */
    public static final String TYPE_DELETE_WHISPER = "delete_whisper";
    public static final String TYPE_MODIFY_MESSAGE = "modify_message";
    public static final String TYPE_IMAGE_SEXY = "image_sexy";
    public static final String TYPE_WITHDRAW = "withdraw";

    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "message_id")
    private String messageId;
    @SerializedName(value = "content")
    private HashMap content;

    /**
     * Sets only the kind and the message id; content stays null.
     */
    public static CommandMessage obtain(String type, String messageId) {
        CommandMessage message = new CommandMessage();
        message.setCommandType(type);
        message.setMessageId(messageId);
        return message;
    }

    public static final Creator<CommandMessage> CREATOR = new Creator<CommandMessage>() {
        @Override
        public CommandMessage createFromParcel(Parcel source) {
            CommandMessage message = new CommandMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override
        public CommandMessage[] newArray(int size) {
            return new CommandMessage[size];
        }
    };

    public CommandMessage() {
    }

    @Override
    public String getType() {
        return "command";
    }

    /**
     * Returns null rather than a preview string; every other message type in these files returns
     * text.
     */
    @Override
    public String getConversationStr() {
        return null;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    /**
     * Reads type, messageId and then content, the same order writeToParcel uses. The map is read
     * with String's class loader, so its values should be types that Parcel handles natively.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        type = source.readString();
        messageId = source.readString();
        content = source.readHashMap(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(type);
        dest.writeString(messageId);
        dest.writeMap(content);
    }

    /**
     * Sets the kind that getCommandType returns; getType stays "command".
     */
    public void setCommandType(String type) {
        this.type = type;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getCommandType() {
        return type;
    }

    public HashMap getContent() {
        return content;
    }
}
