/*
 * Holds one post in the photo feed (author, text, images, comments, votes, tips, red packet, link,
 * association, voice, video and share data), built either from a server JSON object or from a
 * Parcel. The JSON constructor reads the parts in one pass, turning absent keys into empty
 * strings, zeros, false, nulls or empty lists, and uses the current time when the creation date
 * cannot be parsed. writeToParcel and CREATOR are a pair that must write and read the same fields
 * in the same order, and fields outside that pair come back with their defaults after a round
 * trip. Through its interfaces the item also gives its id for list caching, and the type "photo"
 * plus that id for reports.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.CacheListObject;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateFormatter;
import unnamed.Reportable;
import unnamed.JsonConverter;

/**
 * 相册Item
 *
 */
public class PhotoItem extends IModel implements Parcelable, Reportable, CacheListObject {
    public User user; //用户
    public String type;
    public LinkInfo linkInfo; // link 用
    public ChatListHeaderAssModel chatListHeaderAssModel;  // 社团/召集信息
    public VoiceInfo voiceInfo; // 语音信息
    public String photoItemType;
    public String content;//照片描述
    /**
     * Set to the empty string when the JSON id is missing or null. getItemId and getReportId both
     * return this value.
     */
    public String itemId;//Item id
    public int commentNum;//评论数
    public int totalNum; //总评论数
    public int agreeNum; //点赞数
    public String shareKey;
    public String squareType;//广场类型
    public long createTime;
    public int tipNum;
    public int tipGold = 0;
    public List<Photo> photos = new ArrayList<>();//图片列表
    public List<PhotoTipItem> tipUserList = new ArrayList<>();//打赏列表
    public List<Integer> tipGoldList = new ArrayList<>();//打赏金额列表
    /**
     * Holds the same instant as createTime after JSON parsing. createTime is not parceled, so an
     * unparcelled copy keeps time but has createTime 0.
     */
    public Date time;//时间
    public int tipPhotoLevel;
    public boolean isLike;      //赞
    public boolean isMine;      //照片是否由自己发出
    public String shareUrl;     //分享url
    public boolean isHot;       //热门照片
    public String contentType;
    public String eggImage;     //开蛋图片
    public PacketInfo packetInfo; // 红包信息
    public boolean isFinishTip = false; //是否打赏过
    public boolean isTipEnough = false; //打赏是否满了
    public boolean isTextOpen = false;// 是否是展开状态
    public boolean isTextMore = false;// 文字描述是否过长
    public String location;     //发布位置信息
    public String boardScreenShotUrl; // 留言板截图
    // 开蛋
    public String eggType;
    /**
     * When the JSON marks the item as an egg, the constructor also picks eggType at random.
     */
    public boolean isEgg = false; // 是否是开蛋
    public boolean isNoviceUser = false;
    public boolean isHeader = false;
    public boolean isRecommendFriend = false;
    public boolean disabled = false;
    /**
     * Defaults to true, and JSON parsing keeps it true when is_success is missing or null.
     */
    public boolean isSuccess = true;
    public String text = "";
    public boolean isTop = false;


    public boolean isHavePacket = false; // 是否有红包
    public boolean isHaveVote = false;

    public List<VoteDetail> voteDetails = new ArrayList<>();
    public List<VoteUser> voteUsers = new ArrayList<>();
    public String voteId;
    public String mineVote;
    public int voteNum;  //参与投票人数

    public List<PhotoComment> photoComments = new ArrayList<>();//评论列表

    /**
     * Stays true unless the JSON has a non-null is_share_emotion whose text is anything other than
     * "1".
     */
    public boolean isShareEmotion = true;

    public boolean isShareStore = true;

    private PhotoShareInfo shareInfo; // 分享信息
    public VideoInfo videoInfo;
    private CustomEmoticonEntity emoticonEntity = null;
    private PhotoUpdateUserInfo updateUserInfo;

    /**
     * Stored as an int so it can be parceled with writeInt. isFriend() treats only 1 as true, so
     * any other value from the server reads as false.
     */
    private int isFriend; // 是否好友
    private int isInvite;

    public static String EGG_TYPE_1 = "eggType1";
    public static String EGG_TYPE_2 = "eggType2";
    public static String EGG_TYPE_3 = "eggType3";

    public static final String SQUARE_TYPE_NOMAL = "nomal";

    public MessageBoardInfo messageBoardInfo;

    private int illegalStatus;

    // 音乐 扩展参数
    public PhotoLinkExtra linkExtra;

    public PhotoItem() {
    }

    /**
     * Builds the comment count label from totalNum, not commentNum. 0 gives "", values below 10000
     * print as they are, and larger values use the 万 unit. Whole tens of thousands drop the
     * decimal when the remainder is under 1000, so 20500 gives "2万". Otherwise one decimal place
     * is printed, so 23456 gives 2.3456 and "2.3万". The decimal separator follows the default
     * locale of String.format.
     */
    public String getCommentNumStr() {
        String str = "";
        if (totalNum == 0) {
            str = "";
        } else if (totalNum < 10000) {
            str = totalNum + "";
        } else if (totalNum % 10000 < 1000) {
            int num = totalNum / 10000;
            str = num + "万";
        } else {
            float num = totalNum / 10000f;
            str = String.format("%.1f万", num);
        }
        return str;
    }


    /**
     * UI-only flag: it is neither read from JSON nor written to the Parcel, so every new or
     * unparcelled item starts with it true.
     */
    private boolean isShowTime = true;

    public void setIsShowTime(boolean isShow) {
        isShowTime = isShow;
    }

    public boolean getIsShowTime() {
        return isShowTime;
    }

    public PhotoUpdateUserInfo getUpdateUserInfo() {
        return updateUserInfo;
    }

    public PhotoShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(PhotoShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Reads the server object field by field. Keys that are absent leave the field initializers in
     * place, so lists stay empty rather than null. The author is built from the same top-level
     * object, not from a nested user key.
     */
    public PhotoItem(Context context, JSONObject response) {
        super(context, response);

        user = new User(context, response);
        content = response.optString("content", " ");
        photoItemType = response.optString("content_type", " ");
        // isNull also covers a missing key, so the default true is only replaced when the server
        // sends a value.
        if (!response.isNull("is_share_emotion")) {
            isShareEmotion = TextUtils.equals("1", response.optString("is_share_emotion", "1"));
        }
        if (!response.isNull("is_share_store")) {
            isShareStore = TextUtils.equals("1", response.optString("is_share_store", "1"));
        }
        if (!response.isNull("share_info")) {
            shareInfo = JsonConverter.Holder.INSTANCE.fromJson(IModel.optJSONObject(response, "share_info").toString(), PhotoShareInfo.class);
        }
        if (!response.isNull("video_info")) {
            videoInfo = new VideoInfo(response.optJSONObject("video_info"));
        }
        commentNum = response.optInt("comment_num");
        totalNum = response.optInt("total_num");
        agreeNum = response.optInt("agree");
        isLike = optBoolean(response, "mine_agree");
        shareKey = response.optString("share_key");
        disabled = optBoolean(response, "disabled");
        // A missing or JSON-null is_success counts as success. Only an explicit false-like value
        // clears it.
        isSuccess = response.isNull("is_success") || optBoolean(response, "is_success");
        text = optString(response, "text");
        if (response.isNull("id")) {
            itemId = "";
        } else {
            itemId = response.optString("id");
        }
        isMine = optBoolean(response, "is_mine");
        // The custom emoticon sits two levels deep, in photo_emotion_info.content. Without that
        // inner object, emoticonEntity stays null.
        if (!response.isNull("photo_emotion_info")) {
            JSONObject j = optJSONObject(response, "photo_emotion_info");
            if (!j.isNull("content")) {
                setEmoticonEntity(optJSONObject(j, "content"));
            }
        }

        JSONArray photoAry = response.optJSONArray("photos");
        JSONObject photoJo;
        if (photoAry != null) {
            for (int i = 0; i < photoAry.length(); i++) {
                photoJo = photoAry.optJSONObject(i);
                Photo photo = new Photo(context, photoJo);
                photos.add(photo);
            }
        }

        // The presence of vote_info alone sets isHaveVote, and the options come from its
        // vote_details array.
        JSONObject voteJO = response.optJSONObject("vote_info");
        if (voteJO != null) {
            isHaveVote = true;
            JSONArray voteDetail = voteJO.optJSONArray("vote_details");
            voteId = voteJO.optString("id");
            VoteDetail vd;
            for (int i = 0; i < voteDetail.length(); i++) {
                vd = new VoteDetail(voteDetail.optJSONObject(i));
                voteDetails.add(vd);
            }
            // mine_vote is only read when vote_info has more than two keys. Otherwise mineVote
            // stays null.
            if (voteJO.length() > 2) {
                mineVote = voteJO.optString("mine_vote");
            }
        }
        JSONArray voteUser = response.optJSONArray("vote_users");
        VoteUser voteUserItem;
        if (voteUser != null) {
            for (int i = 0; i < voteUser.length(); i++) {
                voteUserItem = new VoteUser(voteUser.optJSONObject(i));
                voteUsers.add(voteUserItem);
            }
        }
        voteNum = response.optInt("vote_num");
        // A non-null share_url wins. Otherwise new_share_url is used, and optString gives "" when
        // that key is absent too.
        String newShareUrl = null;
        if (!response.isNull("share_url")) {
            newShareUrl = response.optString("share_url");
        } else {
            newShareUrl = response.optString("new_share_url");
        }
        shareUrl = newShareUrl;

        JSONObject linkInfoJO = response.optJSONObject("link_info");
        if (linkInfoJO != null) {
            linkInfo = new LinkInfo(linkInfoJO);
            JSONObject linkJO = linkInfoJO.optJSONObject("extra");
            // The extra object is only converted, as the music subtype, when the link type is
            // exactly "music". Other link types leave linkExtra null.
            if (TextUtils.equals(linkInfo.type, "music") && linkJO != null) {
                linkExtra = JsonConverter.Holder.INSTANCE.fromJson(linkJO.toString(), PhotoMusicExtra.class);
            }
        }
        // The type decides the concrete header model. "association" wraps the parsed association
        // in a conversation-info adapter, "convene" parses convene_info directly, and any other
        // type leaves chatListHeaderAssModel null.
        JSONObject assModel = response.optJSONObject("association_about");
        if (assModel != null) {
            String assType = assModel.optString("type");
            if (TextUtils.equals(assType, "association")) {
                DPAssociation model = JsonConverter.Holder.INSTANCE.fromJson(assModel.optJSONObject("association_info").toString(), DPAssociation.class);
                if (model != null) {
                    chatListHeaderAssModel = new DPAssociationConvInfo(model, null);
                }
            } else if (TextUtils.equals(assType, "convene")) {
                chatListHeaderAssModel = JsonConverter.Holder.INSTANCE.fromJson(assModel.optJSONObject("convene_info").toString(), ConveneInfo.class);
            }
        }
        JSONObject voiceInfoJO = response.optJSONObject("voice_info");
        if (voiceInfoJO != null) {
            voiceInfo = JsonConverter.Holder.INSTANCE.fromJson(voiceInfoJO.toString(), VoiceInfo.class);
        }

        JSONArray commentAry = response.optJSONArray("comments");
        JSONObject commentJo;
        if (commentAry != null) {
            for (int i = 0; i < commentAry.length(); i++) {
                commentJo = commentAry.optJSONObject(i);
                PhotoComment photoComment = new PhotoComment(commentJo);
                photoComments.add(photoComment);
            }
        }
        // Unlike most strings here, location stays null rather than "" when the key is missing or
        // null.
        if (!response.isNull("location")) {
            location = optString(response, "location");
        }
        type = response.optString("type");
        // When create_datetime is missing or unparseable, time and createTime fall back to the
        // moment of parsing, so such items sort as if just created.
        Date photoDate = DateFormatter.parse(response.optString("create_datetime"), true);
        if (photoDate == null) {
            Date currentDate = new Date();
            createTime = currentDate.getTime();
            time = currentDate;
        } else {
            createTime = photoDate.getTime();
            time = photoDate;
        }
        tipNum = response.optInt("tip_num");
        tipGold = response.optInt("tip_gold");
        // The tip user list and the amount list are filled independently. Nothing here checks that
        // their lengths match.
        if (!response.isNull("tip_user")) {
            JSONArray tipUserAry = response.optJSONArray("tip_user");
            for (int i = 0; i < tipUserAry.length(); i++) {
                tipUserList.add(new PhotoTipItem(tipUserAry.optJSONObject(i)));
            }
        }
        if (!response.isNull("tip_gold_list")) {
            JSONArray tipGoldAry = response.optJSONArray("tip_gold_list");
            for (int i = 0; i < tipGoldAry.length(); i++) {
                tipGoldList.add(tipGoldAry.optInt(i));
            }
        }
        tipPhotoLevel = response.optInt("tip_photo_level");

        isFinishTip = response.optInt("is_finish_tip") == 1;
        isTipEnough = response.optInt("is_tip_enough") == 1;
        isNoviceUser = response.optBoolean("is_novice_user");
        isEgg = response.optInt("is_egg") == 1;
        // Each parse draws a new number, so the same JSON can yield different egg types, roughly a
        // third each. The Parcel carries eggType, so an unparcelled copy keeps the chosen one.
        if (isEgg) {
            float random = (float) Math.random();
            if (random < 0.33) {
                eggType = EGG_TYPE_1;
            } else if (random < 0.66) {
                eggType = EGG_TYPE_2;
            } else {
                eggType = EGG_TYPE_3;
            }
        }
        eggImage = response.optString("egg_image");

        // isHavePacket mirrors whether packet_info is an object. PacketInfo also receives the
        // whole response for any top-level fields it needs.
        if (response.optJSONObject("packet_info") != null) {
            isHavePacket = true;
            packetInfo = new PacketInfo(response.optJSONObject("packet_info"), response);
        } else {
            isHavePacket = false;
        }

        isTop = optBoolean(response, "is_top");

        if (!response.isNull("update_user_info")) {
            updateUserInfo = JsonConverter.Holder.INSTANCE.fromJson(IModel.optJSONObject(response, "update_user_info").toString(), PhotoUpdateUserInfo.class);
        }

        if (!response.isNull("share_info")) {
            shareInfo = JsonConverter.Holder.INSTANCE.fromJson(IModel.optJSONObject(response, "share_info").toString(), PhotoShareInfo.class);
        }

        // Read as ints so the server's 1/0 flags survive parceling unchanged.
        isFriend = optInt(response, "is_friend");
        isInvite = optInt(response, "is_invite");

        JSONObject messageBoardInfoJO = response.optJSONObject("message_board_info");
        if(messageBoardInfoJO != null){
            messageBoardInfo = JsonConverter.Holder.INSTANCE.fromJson(messageBoardInfoJO.toString(), MessageBoardInfo.class);
        }

        illegalStatus = optInt(response, "illegal_status");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isFriend() {
        return isFriend == 1;
    }

    public void setIsFriend(boolean b) {
        isFriend = b ? 1 : 0;
    }

    public boolean isInvite() {
        return isInvite == 1;
    }

    public void setInvite(boolean invite) {
        isInvite = invite ? 1 : 0;
    }

    public CustomEmoticonEntity getEmoticonEntity() {
        return emoticonEntity;
    }

    public int getIllegalStatus() {
        return illegalStatus;
    }

    public void setIllegalStatus(int illegalStatus) {
        this.illegalStatus = illegalStatus;
    }

    /**
     * Copies the emoticon fields one by one into a new entity and replaces any previous one. The
     * store ids are only set when present and non-null, so the entity keeps its own defaults
     * otherwise.
     */
    public void setEmoticonEntity(JSONObject jo) {
        CustomEmoticonEntity entity = new CustomEmoticonEntity();
        entity.setName(optString(jo, "name"));
        entity.setFileName(optString(jo, "file"));
        entity.setHost(optString(jo, "host"));
        entity.setPath(optString(jo, "path"));
        entity.setWidth(optInt(jo, "width"));
        entity.setHeight(optInt(jo, "height"));
        entity.setType(optString(jo, "type"));
        entity.setPrice(optInt(jo, "price"));
        entity.setVoiceUrl(optString(jo, "voice_url"));
        entity.setDuration(optString(jo, "duration"));
        if (!jo.isNull("store_uid")) {
            entity.setStoreUid(IModel.optLargeLong(jo, "store_uid"));
        }
        if (!jo.isNull("store_id")) {
            entity.setStoreId(IModel.optLargeLong(jo, "store_id"));
        }
        emoticonEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeParcelable(linkInfo, flags);
        dest.writeParcelable(chatListHeaderAssModel, flags);
        dest.writeParcelable(voiceInfo, flags);
        // shareInfo is written here and again further down, and CREATOR reads it at both
        // positions, so both writes must stay to keep the two sides aligned.
        dest.writeParcelable(shareInfo, flags);
        dest.writeString(photoItemType);
        dest.writeString(content);
        dest.writeString(itemId);
        dest.writeInt(commentNum);
        dest.writeInt(totalNum);
        dest.writeInt(agreeNum);
        dest.writeString(shareKey);
        dest.writeInt(tipGold);
        // A null time is written as 0, which CREATOR turns back into null. A Date at exactly epoch
        // 0 would also come back as null.
        dest.writeLong(time != null ? time.getTime() : 0);
        dest.writeInt(isLike ? 1 : 0);

        // Typed lists need their element types to be Parcelable with a matching CREATOR, which is
        // what the reading side passes in.
        dest.writeTypedList(photos);
        dest.writeTypedList(photoComments);
        dest.writeInt(isMine ? 1 : 0);
        dest.writeString(shareUrl);
        dest.writeInt(isHot ? 1 : 0);
        dest.writeString(eggType);
        dest.writeInt(isEgg ? 1 : 0);

        dest.writeInt(isHavePacket ? 1 : 0);
        // PacketInfo and VideoInfo are not Parcelable, so they travel as JSON text; null stays null.
        dest.writeString(JsonConverter.Holder.INSTANCE.toJson(packetInfo));
        dest.writeString(JsonConverter.Holder.INSTANCE.toJson(videoInfo));
        dest.writeInt(isHaveVote ? 1 : 0);

        dest.writeInt(isFinishTip ? 1 : 0);
        dest.writeInt(isTipEnough ? 1 : 0);

        dest.writeString(location);

        dest.writeString(voteId);
        dest.writeTypedList(voteDetails);
        dest.writeString(mineVote);
        dest.writeTypedList(voteUsers);
        dest.writeInt(voteNum);

        dest.writeInt(isTextOpen ? 1 : 0);
        dest.writeInt(isTextMore ? 1 : 0);
        dest.writeInt(disabled ? 1 : 0);
        dest.writeInt(isSuccess ? 1 : 0);
        dest.writeString(text);
        dest.writeInt(isTop ? 1 : 0);
        dest.writeParcelable(updateUserInfo, flags);
        dest.writeParcelable(shareInfo, flags);
        dest.writeInt(isFriend);
        dest.writeInt(isInvite);
        dest.writeParcelable(emoticonEntity, flags);
        dest.writeParcelable(messageBoardInfo, flags);

        dest.writeInt(illegalStatus);
        dest.writeParcelable(linkExtra, flags);
    }

    /**
     * Rebuilds an item through the empty constructor and reads fields in exactly the order
     * writeToParcel wrote them. The list fields are already initialized, so readTypedList fills
     * them in place.
     */
    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            PhotoItem item = new PhotoItem();
            item.user = in.readParcelable(User.class.getClassLoader());
            item.linkInfo = in.readParcelable(LinkInfo.class.getClassLoader());
            item.chatListHeaderAssModel = in.readParcelable(ChatListHeaderAssModel.class.getClassLoader());
            item.voiceInfo = in.readParcelable(VoiceInfo.class.getClassLoader());
            item.shareInfo = in.readParcelable(PhotoShareInfo.class.getClassLoader());
            item.photoItemType = in.readString();
            item.content = in.readString();
            item.itemId = in.readString();
            item.commentNum = in.readInt();
            item.totalNum = in.readInt();
            item.agreeNum = in.readInt();
            item.shareKey = in.readString();
            item.tipGold = in.readInt();
            // 0 is the marker for no time, so item.time is left null in that case.
            long time = in.readLong();
            if (time != 0) {
                item.time = new Date(time);
            }
            item.isLike = in.readInt() == 1;
            in.readTypedList(item.photos, Photo.CREATOR);
            in.readTypedList(item.photoComments, PhotoComment.CREATOR);
            item.isMine = in.readInt() == 1;
            item.shareUrl = in.readString();
            item.isHot = in.readInt() == 1;
            item.eggType = in.readString();
            item.isEgg = in.readInt() == 1;
            item.isHavePacket = in.readInt() == 1;
            // The JSON text written for these two fields is converted back here. A written null
            // comes back as null, as noted at the writing side.
            item.packetInfo = JsonConverter.Holder.INSTANCE.fromJson(in.readString(), PacketInfo.class);
            item.videoInfo = JsonConverter.Holder.INSTANCE.fromJson(in.readString(), VideoInfo.class);
            item.isHaveVote = in.readInt() == 1;

            item.isFinishTip = in.readInt() == 1;
            item.isTipEnough = in.readInt() == 1;

            item.location = in.readString();
            item.voteId = in.readString();

            in.readTypedList(item.voteDetails, VoteDetail.CREATOR);
            item.mineVote = in.readString();
            in.readTypedList(item.voteUsers, VoteUser.CREATOR);
            item.voteNum = in.readInt();

            item.isTextOpen = in.readInt() == 1;
            item.isTextMore = in.readInt() == 1;
            item.disabled = in.readInt() == 1;
            item.isSuccess = in.readInt() == 1;
            item.text = in.readString();

            item.isTop = in.readInt() == 1;
            item.updateUserInfo = in.readParcelable(PhotoUpdateUserInfo.class.getClassLoader());
            // This second shareInfo read overwrites the first one with the later written copy,
            // which holds the same object.
            item.shareInfo = in.readParcelable(PhotoShareInfo.class.getClassLoader());
            item.isFriend = in.readInt();
            item.isInvite = in.readInt();
            item.emoticonEntity = in.readParcelable(CustomEmoticonEntity.class.getClassLoader());
            item.messageBoardInfo = in.readParcelable(MessageBoardInfo.class.getClassLoader());
            item.illegalStatus = in.readInt();
            item.linkExtra = in.readParcelable(PhotoLinkExtra.class.getClassLoader());
            return item;
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };

    /**
     * Used by the caching list to identify entries. Items whose JSON had no id all share the empty
     * string here.
     */
    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public String toString() {
        return "PhotoItem{" +
                "user=" + user +
                ", content='" + content + '\'' +
                ", itemId='" + itemId + '\'' +
                ", commentNum=" + commentNum +
                ", agreeNum=" + agreeNum +
                ", time=" + time +
                ", isLike=" + isLike +
                ", photos=" + photos +
                ", isMine=" + isMine +
                ", shareUrl='" + shareUrl + '\'' +
                ", isHot=" + isHot +
                ", shareKey='" + shareKey + '\'' +
                ", createTime=" + createTime +
                ", photoComments=" + photoComments +
                ", messageBoardInfo=" + messageBoardInfo +
                ", illegalStatus=" + illegalStatus +
                '}';
    }

    /**
     * Fixed category string sent with reports, paired with getReportId below.
     */
    @Override
    public String getReportType() {
        return "photo";
    }

    /**
     * Reports use the same id as caching, so an item without an id is reported with "".
     */
    @Override
    public String getReportId() {
        return itemId;
    }
}
