/*
 * Models a plain text chat message typed "text", with optional mention info, a hint type and an
 * optional chat bubble. obtain builds outgoing messages: it reads the current user's decoration
 * items to pick a bubble and scans the text for account-related keywords to set the hint type.
 * prepareContent runs checkMention, which sets the inherited isMentionMe flag from the mention
 * info and the current user id. The parcel methods and CREATOR copy all four fields after the
 * superclass state.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.user.HomeDecorationItem;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.common.MentionedInfo;

import java.util.Arrays;
import java.util.List;

import unnamed.ImageSizeUtil;
import unnamed.ImServiceHandler;
import com.google.gson.annotations.SerializedName;
import unnamed.UserManager;

public class TextMessage extends MessageContent {
    /**
     * Codes stored in hintType; obtain only ever assigns NORMAL or ACCOUNT, and any other code
     * arrives through Gson or a parcel.
     */
    public static final int HINT_TYPE_NORMAL = 0;
    public static final int HINT_TYPE_ACCOUNT = 1;
    public static final int HINT_TYPE_ILLEGAL = 2;
    public static final int HINT_TYPE_STRANGER = 3;

    @SerializedName("content") private String content;
    @SerializedName("mentioned_info") private MentionedInfo mentionedInfo;
    @SerializedName("hint_type") private int hintType = HINT_TYPE_NORMAL;

    @SerializedName("bubble") private Bubble bubble;

    @Override public String getType() {
        return "text";
    }

    public static TextMessage obtain(String content) {
        // Delegates with null mention info, so no mention is attached.
        return obtain(content, null);
    }

    public static TextMessage obtain(String content, MentionedInfo mentionedInfo) {
        User homeUserInfo = UserManager.INSTANCE.getUser(
                ImageSizeUtil.getAppContext());
        TextMessage message = new TextMessage();
        message.setContent(content);
        if (mentionedInfo != null) {
            message.setMentionedInfo(mentionedInfo);
        }
        List<HomeDecorationItem> decorationItems = homeUserInfo.decorationItems;
        // Every item of type "bubble" with an id other than "0" and a non-null extra replaces the
        // bubble, so the last qualifying item wins: for items [bubble id "0", bubble id "7" with
        // extra] the bubble comes from id "7".
        for (HomeDecorationItem item : decorationItems) {
            if (TextUtils.equals(item.getType(), "bubble")) {
                if (!TextUtils.equals(item.getId(), "0")) {
                    if (item.getExtra() != null) {
                        message.setBubble(Bubble.obtain(item.getExtra()));
                    }
                }
            }
        }
        String[] bannedKeywords = {"账号", "密码", "帐号", "帐户", "账户", "代号", "id", "password"};
        List<String> bannedKeywordList = Arrays.asList(bannedKeywords);
        for (String keyword : bannedKeywordList) {
            // Case-sensitive substring search, so "my id is 12" matches "id" and sets
            // HINT_TYPE_ACCOUNT while "ID" matches nothing; the first hit ends the loop.
            int idx = content.indexOf(keyword);
            if (idx >= 0) {
                message.hintType = HINT_TYPE_ACCOUNT;
                break;
            }
        }
        return message;
    }

    /**
     * Reads content, hintType, mentionedInfo and bubble in the same order writeToParcel writes
     * them, rebuilding the nested parcelables with their own class loaders.
     */
    @Override public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.content = source.readString();
        this.hintType = source.readInt();
        this.mentionedInfo = source.readParcelable(MentionedInfo.class.getClassLoader());
        this.bubble = source.readParcelable(Bubble.class.getClassLoader());
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        dest.writeInt(this.hintType);
        dest.writeParcelable(this.mentionedInfo, flags);
        dest.writeParcelable(this.bubble, flags);
    }

    public String getContent() {
        return content;
    }

    public int getHintType() {
        return hintType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public void setBubble(Bubble bubble) {
        this.bubble = bubble;
    }

    public Bubble getBubble() {
        return bubble;
    }

    @Override public String getConversationStr() {
        return content;
    }

    @Override public void prepareContent() {
        checkMention();
    }

    @Override public boolean isPreprocessed() {
        return true;
    }

    /**
     * Only ever sets isMentionMe to true, never back to false; with no mention info, or with an
     * empty current user id, it leaves the flag untouched.
     */
    private void checkMention() {
        if (mentionedInfo != null) {
            // 0: everyone is mentioned
            if (mentionedInfo.getMentionedType() == 0) {
                isMentionMe = true;
            } else {
                //检查自己是否被包含在其中
                String currentUserId = ImServiceHandler.getCurrentUserId();
                if (!TextUtils.isEmpty(currentUserId)) {
                    List<Long> ids = mentionedInfo.getUids();
                    for (Long id : ids) {
                        // Ids are Longs while the current user id is a String, so each id is
                        // turned into text before comparing: uid 1024L becomes "1024" and matches
                        // a current id of "1024".
                        if (String.valueOf(id).equals(currentUserId)) {
                            isMentionMe = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {
        @Override public TextMessage createFromParcel(Parcel source) {
            TextMessage message = new TextMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
