/*
 * Parses one feed entry, a photo post or a question, into a display model. The constructor reads a
 * few top-level fields, then takes almost everything else from the nested "detail" object. Images
 * become Photo items and vote_info becomes VoteDetail items. The emoticon, voice, link,
 * association and message-board blocks go through Gson or their own constructors, and each stays
 * null when absent. Flags such as isHeader, isTextOpen and isFirstLoad are not touched by the
 * parser and keep their defaults. getCommentNumStr formats the comment count for display.
 */
package com.ralrelio.xiaodupi.model.base;

import android.content.Context;
import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;
import com.ralrelio.xiaodupi.model.photo.LinkInfo;
import com.ralrelio.xiaodupi.model.photo.MessageBoardInfo;
import com.ralrelio.xiaodupi.model.photo.Photo;
import com.ralrelio.xiaodupi.model.photo.PhotoLinkExtra;
import com.ralrelio.xiaodupi.model.photo.PhotoMusicExtra;
import com.ralrelio.xiaodupi.model.photo.PhotoShareInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoUpdateUserInfo;
import com.ralrelio.xiaodupi.model.photo.VoiceInfo;
import com.ralrelio.xiaodupi.model.photo.VoteDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateFormatter;
import unnamed.Reportable;
import unnamed.JsonConverter;
import unnamed.PhotoInfo;

public class FootprintItem extends IModel implements Reportable {

    public static String PHOTO = "photo";
    public static String QUESTION = "question";
    public Date time;
    public String uid;
    public String itemId;
    public String contentId;
    public String weight;
    public String type;
    public String content;
    public String contentType;
    public List<Photo> photos = new ArrayList<>();
    public List<Integer> tipGoldList = new ArrayList<>();
    public int commentNum;
    public int agreeNum;
    public boolean isHeader = false;
    public boolean isSignature;
    public boolean isTextOpen = false;
    public boolean isFirstDay;
    public boolean isToday;
    public boolean isFirstLoad = true;
    public boolean isTextMore = false;
    public String photoItemId;
    public boolean isLike;
    public String shareKey;
    public long createTime;
    public int reward = 0;//悬赏金额
    public boolean isAccept = false;//是否有采纳的答案

    public boolean isHaveVote = false;
    public String voteId;
    public List<VoteDetail> details = new ArrayList<>();
    public String mineVote;

    public boolean isHaveSeparate = true;
    public boolean isTop = false;//是否置顶
    public VoiceInfo voiceInfo;//语音信息
    public LinkInfo linkInfo;//连接信息
    public PhotoLinkExtra linkExtra;//连接附加信息
    public List<PhotoInfo> photoBrowserModels = new ArrayList<>();
    public String location;//地址信息
    public boolean isFinishTip;//是否打过赏
    public boolean isTipEnough;//小嘟皮打赏金额是否达到上限
    public ChatListHeaderAssModel chatListHeaderAssModel;//部族信息
    public int tipGold;//小嘟皮打赏金额
    public MessageBoardInfo messageBoardInfo;//寄语信息
    private PhotoShareInfo shareInfo;
    private PhotoUpdateUserInfo updateUserInfo;
    private CustomEmoticonEntity emoticonEntity = null;

    public FootprintItem() {
        super();
    }

    public FootprintItem(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        time = DateFormatter.parse(jsonObject.optString("create_datetime"), true);
        itemId = jsonObject.optString("id");
        contentId = jsonObject.optString("type_id");
        weight = optString(jsonObject, "weight");
        uid = jsonObject.optString("uid");
        type = jsonObject.optString("type");//photo,question
        isTop = jsonObject.optString("is_top").equals("1");

        // The "detail" object must be present, because it is used below without a null check.
        JSONObject detailJson = jsonObject.optJSONObject("detail");
        // A missing content or content_type defaults to a single space, not to the empty string.
        content = detailJson.optString("content", " ");
        contentType = detailJson.optString("content_type", " ");

        if (!detailJson.isNull("share_info")) {
            shareInfo = JsonConverter.Holder.INSTANCE.fromJson(optJSONObject(detailJson, "share_info").toString(), PhotoShareInfo.class);
        }

        // total_num is preferred; only when it is missing or 0 does comment_num supply the count.
        commentNum = detailJson.optInt("total_num");
        if (commentNum == 0)
            commentNum = detailJson.optInt("comment_num");

        agreeNum = detailJson.optInt("agree");
        photoItemId = detailJson.optString("id");
        isLike = optBoolean(detailJson, "mine_agree");
        shareKey = detailJson.optString("share_key");

        JSONObject imgObj = detailJson.optJSONObject("images");

        createTime = DateFormatter.parse(jsonObject.optString("create_datetime"), true).getTime();


        // A missing images object or list leaves photos empty; each list entry becomes a Photo
        // built with the same context.
        if (imgObj != null) {
            JSONArray imgArr = imgObj.optJSONArray("list");
            if (imgArr != null) {
                for (int i = 0; i < imgArr.length(); i++) {
                    JSONObject imgJsonObj = imgArr.optJSONObject(i);
                    Photo photo = new Photo(context, imgJsonObj);
                    photos.add(photo);
                }
            }
        }

        // When vote_info exists it must contain a vote_details array, since that array's length is
        // read without a null check.
        JSONObject voteObj = detailJson.optJSONObject("vote_info");
        if (voteObj != null) {
            isHaveVote = true;
            JSONArray voteInfoArr = voteObj.optJSONArray("vote_details");
            voteId = voteObj.optString("id");
            for (int i = 0; i < voteInfoArr.length(); i++) {
                VoteDetail voteDetail = new VoteDetail(voteInfoArr.optJSONObject(i));
                details.add(voteDetail);
            }
            // mine_vote is read only when the vote object has more than two keys: with just id and
            // vote_details it stays null, while a third key makes the read happen.
            if (voteObj.length() > 2) {
                mineVote = voteObj.optString("mine_vote");
            }
        }

        // The emoticon is set only when both photo_emotion_info and its content are present and
        // not JSON null.
        if (!detailJson.isNull("photo_emotion_info")) {
            JSONObject emotionJson = optJSONObject(detailJson, "photo_emotion_info");
            if (!emotionJson.isNull("content")) {
                setEmoticonEntity(optJSONObject(emotionJson, "content"));
            }
        }

        JSONObject voiceInfoJobj = detailJson.optJSONObject("voice_info");
        if (voiceInfoJobj != null) {
            voiceInfo = JsonConverter.Holder.INSTANCE.fromJson(voiceInfoJobj.toString(), VoiceInfo.class);
        }

        isFinishTip = detailJson.optInt("is_finish_tip") == 1;
        isTipEnough = detailJson.optInt("is_tip_enough") == 1;

        JSONObject linkInfoJobj = detailJson.optJSONObject("link_info");
        if (linkInfoJobj != null) {
            linkInfo = new LinkInfo(linkInfoJobj);

            JSONObject linkExtraJobj = linkInfoJobj.optJSONObject("extra");

            // linkExtra is decoded only for links of type "music" that carry an "extra" object;
            // other link types keep linkExtra null.
            if (TextUtils.equals(linkInfo.type, "music")) {
                if (linkExtraJobj != null) {
                    linkExtra = JsonConverter.Holder.INSTANCE.fromJson(linkExtraJobj.toString(), PhotoMusicExtra.class);
                }
            }
        }

        // An "association" block is wrapped in DPAssociationConvInfo with a null second argument,
        // and a "convene" block is decoded straight into ConveneInfo; any other type leaves
        // chatListHeaderAssModel null.
        JSONObject associationAboutJobj = detailJson.optJSONObject("association_about");
        if (associationAboutJobj != null) {
            String associationType = associationAboutJobj.optString("type");
            if (TextUtils.equals(associationType, "association")) {
                DPAssociation associationInfo = JsonConverter.Holder.INSTANCE.fromJson(associationAboutJobj.optJSONObject("association_info").toString(), DPAssociation.class);
                if (associationInfo != null) {
                    chatListHeaderAssModel = new DPAssociationConvInfo(associationInfo, null);
                }
            } else if (TextUtils.equals(associationType, "convene")) {
                chatListHeaderAssModel = JsonConverter.Holder.INSTANCE.fromJson(associationAboutJobj.optJSONObject("convene_info").toString(), ConveneInfo.class);
            }
        }

        tipGold = detailJson.optInt("tip_gold");
        reward = detailJson.optInt("reward");
        if (!detailJson.isNull("location")) {
            location = (optString(detailJson, "location"));
        }
        if (!detailJson.isNull("update_user_info")) {
            updateUserInfo = JsonConverter.Holder.INSTANCE.fromJson(optJSONObject(detailJson, "update_user_info").toString(), PhotoUpdateUserInfo.class);
        }
        if (!detailJson.isNull("share_info")) {
            shareInfo = JsonConverter.Holder.INSTANCE.fromJson(optJSONObject(detailJson, "share_info").toString(), PhotoShareInfo.class);
        }
        // Counts as accepted only when a reward was set and accept_reward equals it: reward 50
        // with accept_reward 50 gives true, while reward 0 gives false whatever accept_reward
        // holds.
        isAccept = (reward > 0) && (detailJson.optInt("accept_reward") == reward);

        JSONObject messageBoard = detailJson.optJSONObject("message_board_info");

        if (messageBoard != null) {
            messageBoardInfo = JsonConverter.Holder.INSTANCE.fromJson(messageBoard.toString(), MessageBoardInfo.class);
        }
    }

    public CustomEmoticonEntity getEmoticonEntity() {
        return emoticonEntity;
    }

    /**
     * Builds a fresh entity on each call and swaps it in at the end, so an entity returned earlier
     * is not modified.
     */
    public void setEmoticonEntity(JSONObject jsonObject) {
        CustomEmoticonEntity entity = new CustomEmoticonEntity();
        entity.setName(optString(jsonObject, "name"));
        entity.setFileName(optString(jsonObject, "file"));
        entity.setHost(optString(jsonObject, "host"));
        entity.setPath(optString(jsonObject, "path"));
        entity.setWidth(optInt(jsonObject, "width"));
        entity.setHeight(optInt(jsonObject, "height"));
        entity.setType(optString(jsonObject, "type"));
        entity.setPrice(optInt(jsonObject, "price"));
        entity.setVoiceUrl(optString(jsonObject, "voice_url"));
        entity.setDuration(optString(jsonObject, "duration"));

        if (!jsonObject.isNull("store_uid")) {
            entity.setStoreUid(optLargeLong(jsonObject, "store_uid"));
        }
        if (!jsonObject.isNull("store_id")) {
            entity.setStoreId(optLargeLong(jsonObject, "store_id"));
        }

        emoticonEntity = entity;
    }

    /**
     * Returns "" for zero and the plain number below 10000. Above that it returns whole 万 units
     * when the remainder below 10000 is under 1000 (30500 gives "3万"), and one decimal otherwise
     * (25300 gives 25300/10000f = 2.53, shown as "2.5万"). String.format uses the default locale,
     * so the decimal separator can vary.
     */
    public String getCommentNumStr() {
        if (commentNum == 0) {
            return "";
        }
        if (commentNum < 10000) {
            return commentNum + "";
        } else {
            if (commentNum % 10000 < 1000) {
                return commentNum / 10000 + "万";
            } else {
                return String.format("%.1f万", commentNum / 10000f);
            }
        }
    }

    /**
     * Compares the parsed creation time with the current date, independent of the isToday field.
     */
    public boolean isToday() {
        return DateFormatter.isSameDay(new Date(), time);
    }

    public void setShareInfo(PhotoShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public PhotoUpdateUserInfo getUpdateUserInfo() {
        return updateUserInfo;
    }

    public PhotoShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * Every footprint reports as "photo", question posts included, and the report id is the
     * top-level itemId rather than photoItemId.
     */
    @Override
    public String getReportType() {
        return "photo";
    }

    @Override
    public String getReportId() {
        return this.itemId;
    }
}
