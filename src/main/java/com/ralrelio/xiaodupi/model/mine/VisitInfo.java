/*
 * Holds one visit event from JSON: a visit flag, the event text, a visit id, a received value and
 * two image locations. While parsing, the event text is rewritten once: each literal backslash-n
 * pair becomes a real line break, and each XXX becomes an @-mention of a friend picked at random
 * from the first ten in the friend list, or a fixed fallback mention when the list is empty. The
 * Parcel path copies the already rewritten text and does not run the rewrite again.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.model.IModel;

import java.util.List;

import org.json.JSONObject;

import unnamed.FriendManager;

public class VisitInfo implements Parcelable {
    public int isVisit;
    public String event;
    public String visitId;
    public String received;
    public String smallImage;
    public String image;

    public VisitInfo() {
    }

    public VisitInfo(JSONObject jsonObject) {
        this.isVisit = IModel.optInt(jsonObject, "is_visit");
        this.event = IModel.optString(jsonObject, "event");
        this.visitId = IModel.optString(jsonObject, "visit_id");
        this.received = IModel.optString(jsonObject, "received");
        this.smallImage = IModel.optString(jsonObject, "small_image");
        this.image = IModel.optString(jsonObject, "image");
        // Runs after all fields are read; the rewrite calls replace on the event string, so that
        // string must be non-null here.
        this.event = handleContent(this.event);
    }

    /**
     * 将字面的\\n替换为换行，XXX替换为随机好友昵称
     *
     * @param oriContent 原始内容
     */
    private String handleContent(String oriContent) {
        // Turns the two characters backslash and n into a newline, so the literal text a\nb
        // becomes two lines.
        String content = oriContent.replace("\\n", "\n");
        // Every XXX gets the same friend, since only one name is chosen per call.
        if (content.contains("XXX")) {
            List<DPFriend> friendList = FriendManager.getInstance().getFriendList();
            String friend;
            // An empty friend list uses the fixed fallback mention, so no index is drawn.
            if (friendList.size() == 0) {
                friend = "@\u5c0f\u809a\u76ae\u5e05\u6267\u4e8b\u2005";
            } else {
                // Example: with 25 friends, min gives 10, and Math.random() in [0,1) times 10
                // truncates to 0..9, so only the first ten friends can be picked. With 3 friends
                // the index is 0..2.
                int index = (int) (Math.random() * (Math.min(friendList.size(), 10)));
                DPFriend model = friendList.get(index);
                // The mention is @, then the friend's conversation name, then the same trailing
                // space character as in the fallback.
                friend = "@" + model.getConvName() + "\u2005";
            }
            return content.replace("XXX", friend);
        }
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isVisit goes first as an int, followed by the five strings; CREATOR reads them back in
        // the same order.
        dest.writeInt(this.isVisit);
        dest.writeString(this.event);
        dest.writeString(this.visitId);
        dest.writeString(this.received);
        dest.writeString(this.smallImage);
        dest.writeString(this.image);
    }

    public static final Creator<VisitInfo> CREATOR = new Creator<VisitInfo>() {
        @Override
        public VisitInfo createFromParcel(Parcel in) {
            // Builds through the empty constructor, so the already rewritten event is stored as it
            // is and handleContent is not applied a second time.
            VisitInfo visitInfo = new VisitInfo();
            visitInfo.isVisit = in.readInt();
            visitInfo.event = in.readString();
            visitInfo.visitId = in.readString();
            visitInfo.received = in.readString();
            visitInfo.smallImage = in.readString();
            visitInfo.image = in.readString();
            return visitInfo;
        }

        @Override
        public VisitInfo[] newArray(int size) {
            return new VisitInfo[size];
        }
    };

}
