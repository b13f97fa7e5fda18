/*
 * Keeps the user's custom emoticons in step with the server in both directions. syncEmoticons
 * uploads local entries that still lack a server id, in batches of up to ten, and writes back the
 * ids and weights the server returns. startDownload pages through the full server list, then
 * drains the change feed from a stored sync key and finishes with a review-status query. The
 * syncing and downloading flags on the shared singleton stop a second syncEmoticons or
 * startDownload call from starting a chain while the flag is set, and reset clears both. Paging
 * progress and the sync key live in preferences keyed by user id, so an interrupted download
 * resumes from its last saved page.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.zztcp.ZLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EmoticonSyncManager
{
    /**
     * These four names are the same strings as the change types handled by the switch in
     * fetchExpressionChanges.
     */
    private final String addAction;
    private final String topAction;
    private final String deleteAction;
    private final String illegalAction;
    private static EmoticonSyncManager instance = null;
    private int pendingCount;
    /**
     * Set by startDownload and cleared when the list paging reaches its finished page, or finds it
     * already finished. reset also clears it.
     */
    boolean downloading;
    /**
     * True while an upload chain runs. It is cleared when no unsynced entries remain, when a batch
     * is only partly accepted, or by reset.
     */
    private boolean syncing;
    /**
     * Holds the local list reloaded at the start of each upload batch. The upload callback writes
     * server ids into it by index and saves it back.
     */
    ArrayList<CustomEmoticonEntity> emoticons;

    private EmoticonSyncManager()
    {
        this.addAction = "add";
        this.topAction = "top";
        this.deleteAction = "del";
        this.illegalAction = "illegal";
        this.pendingCount = 0;
        this.downloading = false;
        this.syncing = false;
        this.emoticons = new ArrayList<CustomEmoticonEntity>();
    }
    
    /**
     * Creates the singleton lazily; the method is synchronized, so concurrent first calls share
     * one instance.
     */
    public static synchronized EmoticonSyncManager getInstance() {
        if (EmoticonSyncManager.instance == null) {
            EmoticonSyncManager.instance = new EmoticonSyncManager();
        }
        return EmoticonSyncManager.instance;
    }
    
    /**
     * Clears both guards without cancelling requests already sent, so a callback still in flight
     * can later change flags or preferences.
     */
    public final void reset() {
        this.downloading = false;
        this.syncing = false;
    }
    
    public final void syncEmoticons(final Context context) {
        AppLogger.debug("同步表情");
        // A call while an upload chain is running does nothing. The running chain reloads the list
        // for each batch, so it still picks up entries added meanwhile.
        if (!this.syncing) {
            this.syncing = true;
            this.uploadUnsynced(context);
        }
    }
    
    // Uploads at most 10 local emoticons without a server id per request and repeats until none are left
    final void uploadUnsynced(final Context context) {
        // The list is reloaded from storage for each batch, so entries that got ids in the
        // previous batch are already saved with them and are skipped here.
        this.emoticons = CustomExpression.getDataList(context);
        final ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        final Map<String, CustomEmoticonEntity> map = new HashMap<String, CustomEmoticonEntity>();
        // The loop walks backwards, so a batch takes the last unsynced entries first. local_id is
        // the list index, which lets the callback put results back at the same position. Example:
        // if indexes 3, 7 and 20 of 25 entries have id 0, the batch is 20, 7, 3.
        for (int i = this.emoticons.size() - 1; i >= 0; --i) {
            final CustomEmoticonEntity customEmoticonEntity = this.emoticons.get(i);
            // A server id of 0 marks an entry that has not been uploaded yet.
            if (customEmoticonEntity.getId() == 0L) {
                final Map<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("local_id", String.valueOf(i));
                hashMap.put("voice_url", customEmoticonEntity.getVoiceUrl());
                hashMap.put("duration", customEmoticonEntity.getDuration());
                hashMap.put("host", customEmoticonEntity.getHost());
                hashMap.put("file", customEmoticonEntity.getFileName());
                hashMap.put("path", customEmoticonEntity.getPath());
                hashMap.put("name", customEmoticonEntity.getName());
                hashMap.put("type", customEmoticonEntity.getType());
                hashMap.put("height", customEmoticonEntity.getHeight());
                hashMap.put("width", customEmoticonEntity.getWidth());
                hashMap.put("store_id", customEmoticonEntity.getStoreId());
                list.add(hashMap);
                // The batch map uses the same string index as local_id, so each success entry can
                // find its local object.
                map.put(String.valueOf(i), customEmoticonEntity);
                if (list.size() >= 10) {
                    break;
                }
            }
        }
        if (list.size() > 0) {
            final JSONArray jsonArray = new JSONArray();
            final Iterator<Map<String, Object>> iterator = list.iterator();
            while (iterator.hasNext()) {
                final Map<String, Object> item = iterator.next();
                // Each entry map becomes one JSON object. The whole array is sent as a single
                // string field, emotion_list.
                jsonArray.put((Object)new JSONObject((Map)item));
            }
            final String string = jsonArray.toString();
            final ApiClient apiClient = new ApiClient();
            final HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("emotion_list", string);
            apiClient.post("xdpFriend/synchronizeCustomExpression", data, null);
            apiClient.callback = new BaseHttpClient.Callback2() {
                @Override
                public final void onResponse(final Object response, final BaseHttpClient.RequestError requestError) {
                    // On a request error nothing happens and syncing stays true, so only reset
                    // lets syncEmoticons start another chain.
                    if (requestError == null) {
                        // success_ids lists the accepted entries, each with the local_id sent,
                        // plus the server id and weight as strings.
                        final JSONArray optJSONArray = IModel.optJSONArray((JSONObject)response, "success_ids");
                        final String optString = ((JSONObject)response).optString("sync_key");
                        // The sync key is stored per user. fetchExpressionChanges later sends it
                        // to ask only for changes after this upload.
                        PreferenceUtils.put(context, "CustomEmotionSyncKey" + UserManager.INSTANCE.getUserId(context), optString);
                        for (int i = 0; i < optJSONArray.length(); ++i) {
                            final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            final String optString2 = optJSONObject.optString("local_id");
                            final String optString3 = optJSONObject.optString("id");
                            final String optString4 = optJSONObject.optString("weight");
                            // Ids and weights arrive as strings and are parsed with Long.valueOf,
                            // so a non-numeric value throws here.
                            map.get(optString2).setId(Long.valueOf(optString3));
                            map.get(optString2).setWeight(Long.valueOf(optString4));
                            // Writes the updated entry back at its original index, which is why
                            // local_id carries the list position.
                            emoticons.set(Integer.valueOf(optString2), map.get(optString2));
                        }
                        // Saves the whole list, including the entries just given ids, before the
                        // next batch reloads it.
                        CustomExpression.saveEmotions(context, emoticons);
                        // Recursing here picks up the next batch of at most 10. The chain stops
                        // once no unsynced entries are left, or when the server did not accept the
                        // whole batch.
                        if (optJSONArray.length() >= list.size()) {
                            uploadUnsynced(context);
                        }
                        else {
                            // Example: a batch of 10 answered with 7 success ids ends here, and
                            // the other 3 are retried on the next syncEmoticons call.
                            syncing = false;
                        }
                    }
                }
            };
        }
        else {
            // With nothing left to upload, the chain ends and a later syncEmoticons call may start
            // a new one.
            this.syncing = false;
        }
    }
    
    public final void startDownload(final Context context) {
        // A call while a download is running does nothing.
        if (!this.downloading) {
            this.downloading = true;
            this.fetchExpressionList(context);
        }
    }
    
    // Pages through the server list until it is finished, then continues with the change feed
    final void fetchExpressionList(final Context context) {
        // The finished flag is stored per user. Once it is set, every later download skips the
        // paging and goes straight to the change feed.
        if (!PreferenceUtils.get(context, "isDownlaodFinishEmotion" + UserManager.INSTANCE.getUserId(context), false)) {
            final Map<String, Object> map = new HashMap<String, Object>();
            // With no saved search id, the request has no cursor and starts from the first page.
            // Otherwise it resumes from the cursor saved after the last handled page.
            if (PreferenceUtils.contains(context, "isDownlaodEmotionSearchId" + UserManager.INSTANCE.getUserId(context))) {
                map.put("search_id", PreferenceUtils.get(context, "isDownlaodEmotionSearchId" + UserManager.INSTANCE.getUserId(context), 0));
            }
            final ApiClient client = new ApiClient();
            client.post("xdpFriend/getCustomExpressionList", (Map)map, null);
            client.callback = new BaseHttpClient.Callback2() {
                @Override
                public final void onResponse(final Object response, final BaseHttpClient.RequestError requestError) {
                    if (requestError == null) {
                        // Each page is handled on a new thread, so local database work stays off
                        // the callback thread. The next page request is sent from that worker
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public final void run() {
                                final JSONObject optJSONObject = IModel.optJSONObject((JSONObject)response, "custom_expression_list");
                                final JSONArray optJSONArray = IModel.optJSONArray(optJSONObject, "result");
                                final JSONObject optJSONObject2 = IModel.optJSONObject(optJSONObject, "pages");
                                // is_finish equal to 1 marks the last page, and search_id is the
                                // cursor for the next request.
                                final boolean finished = IModel.optInt(optJSONObject2, "is_finish") == 1;
                                final int optInt = IModel.optInt(optJSONObject2, "search_id");
                                // A null sync key or one equal to "0" is ignored, so a key already
                                // stored is not overwritten.
                                if (!((JSONObject)response).isNull("sync_key")) {
                                    final String optString = ((JSONObject)response).optString("sync_key");
                                    if (!optString.equals("0")) {
                                        PreferenceUtils.put(context, "CustomEmotionSyncKey" + UserManager.INSTANCE.getUserId(context), optString);
                                    }
                                }
                                for (int i = 0; i < optJSONArray.length(); ++i) {
                                    final EmojiInfo emojiInfo = new EmojiInfo(optJSONArray.optJSONObject(i), true);
                                    // Any non-zero review status marks the emoji as tagged, so it
                                    // is not queried again as untagged.
                                    if (emojiInfo.getIllegalStatus() != 0) {
                                        emojiInfo.setIsTag(1);
                                    }
                                    // emotionsExistStatus compares host, path, file and review
                                    // status. A result of 2 adds the emoji locally, 3 updates its
                                    // review status, and any other result leaves it alone.
                                    final int emotionsExistStatus = CustomExpression.emotionsExistStatus(context, emojiInfo.getInfo().getHost(), emojiInfo.getInfo().getPath(), emojiInfo.getInfo().getFile(), emojiInfo.getIllegalStatus());
                                    if (emotionsExistStatus == 2) {
                                        CustomEmotionManager.getInstance();
                                        CustomEmotionManager.addEmojiEmotion(context, emojiInfo);
                                    }
                                    else if (emotionsExistStatus == 3) {
                                        CustomEmotionManager.getInstance();
                                        CustomEmotionManager.updateIllegalStatus(context, emojiInfo);
                                    }
                                }
                                // Progress is saved before the next page is requested, so a failed
                                // request later resumes after this page instead of from the start.
                                PreferenceUtils.put(context, "isDownlaodFinishEmotion" + UserManager.INSTANCE.getUserId(context), finished);
                                PreferenceUtils.put(context, "isDownlaodEmotionSearchId" + UserManager.INSTANCE.getUserId(context), optInt);
                                if (!finished) {
                                    fetchExpressionList(context);
                                }
                                else {
                                    downloading = false;
                                    PreferenceUtils.put(context, "isDownlaodFinishEmotion" + UserManager.INSTANCE.getUserId(context), finished);
                                    PreferenceUtils.put(context, "isDownlaodEmotionSearchId" + UserManager.INSTANCE.getUserId(context), optInt);
                                    // The change feed starts only after the last page, with
                                    // downloading already cleared.
                                    fetchExpressionChanges(context);
                                }
                            }
                        }).start();
                    }
                }
            };
        }
        else {
            // The full list was fetched earlier, so only the change feed is needed.
            this.downloading = false;
            this.fetchExpressionChanges(context);
        }
    }
    
    public final void fetchExpressionChanges(final Context context) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // Sends the per-user sync key saved by the upload or list callbacks, so only later changes
        // come back.
        hashMap.put("sync_key", PreferenceUtils.get(context, "CustomEmotionSyncKey" + UserManager.INSTANCE.getUserId(context), ""));
        final ApiClient client = new ApiClient();
        client.post("xdpFriend/getCustomExpressionChange", (Map)hashMap, null);
        client.callback = new BaseHttpClient.Callback2() {
            @Override
            public final void onResponse(final Object response, final BaseHttpClient.RequestError requestError) {
                if (requestError == null) {
                    // Changes are applied on a new thread, as in fetchExpressionList.
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            final JSONArray optJSONArray = IModel.optJSONArray((JSONObject)response, "result");
                            for (int i = 0; i < optJSONArray.length(); ++i) {
                                final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                                final String optString = optJSONObject.optString("type");
                                final EmojiInfo emojiInfo = new EmojiInfo(optJSONObject.optJSONObject("emotion_info"), true);
                                // A type other than these four cases is skipped without error.
                                switch (optString) {
                                    case "add": {
                                        CustomEmotionManager.getInstance();
                                        CustomEmotionManager.addEmojiEmotion(context, emojiInfo);
                                        break;
                                    }
                                    case "del": {
                                        CustomEmotionManager.getInstance();
                                        // A delete needs only the emotion id, which is parsed to a
                                        // long.
                                        CustomEmotionManager.deleteEmotion(context, Long.valueOf(emojiInfo.getEmotionId()));
                                        break;
                                    }
                                    case "top": {
                                        CustomEmotionManager.getInstance();
                                        CustomEmotionManager.topEmotion(context, emojiInfo);
                                        break;
                                    }
                                    case "illegal": {
                                        CustomEmotionManager.getInstance();
                                        CustomEmotionManager.updateIllegalStatus(context, emojiInfo);
                                        break;
                                    }
                                }
                            }
                            final boolean finished = IModel.optInt((JSONObject)response, "is_finish") == 1;
                            final String optString2 = ((JSONObject)response).optString("sync_key");
                            // The new key is saved before the next request, so each repeat asks
                            // for the slice after the one just applied. Example: key A returns
                            // changes and key B with is_finish 0, so the next call sends B.
                            PreferenceUtils.put(context, "CustomEmotionSyncKey" + UserManager.INSTANCE.getUserId(context), optString2);
                            if (!finished) {
                                fetchExpressionChanges(context);
                            }
                            else {
                                // Ask the server for the review status of emoticons that have none yet
                                CustomEmotionManager.getInstance();
                                final List<String> noTagEmotionList = CustomEmotionManager.getNoTagEmotionList(context);
                                ZLog.logI("Emotion", "no illegal_status emotions: " + noTagEmotionList.toString());
                                // emotionUpdateTime is set to 0 right away when nothing needs a
                                // status. Otherwise it is set only after a successful status
                                // response.
                                if (noTagEmotionList.size() == 0) {
                                    PreferenceUtils.put(context, "emotionUpdateTime", 0L);
                                }
                                else {
                                    final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                    hashMap.put("illegal_type", "user_emotion");
                                    // The ids are sent as a list under illegal_id_list, with
                                    // illegal_type naming the user emotion category.
                                    hashMap.put("illegal_id_list", noTagEmotionList);
                                    final ApiClient client = new ApiClient();
                                    client.post("xdp/getIllegalStatusMap", (Map)hashMap, null);
                                    client.callback = new BaseHttpClient.Callback2() {
                                        @Override
                                        public final void onResponse(final Object response, final BaseHttpClient.RequestError requestError) {
                                            if (requestError == null) {
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public final void run() {
                                                        try {
                                                            // status_map maps each emotion id to its review
                                                            // status.
                                                            final JSONObject optJSONObject = ((JSONObject)response).optJSONObject("status_map");
                                                            final Iterator keys = optJSONObject.keys();
                                                            while (keys.hasNext()) {
                                                                final String s = keys.next().toString();
                                                                final int optInt = optJSONObject.optInt(s);
                                                                // Ids whose status is still unknown are left
                                                                // unchanged.
                                                                if (optInt != MessageContent.ILLEGAL_STATUS_UNKNOW) {
                                                                    final EmojiInfo emojiInfo = new EmojiInfo();
                                                                    // Marks the entry as tagged and carries the new
                                                                    // status, keyed only by emotion id.
                                                                    emojiInfo.setIsTag(1);
                                                                    emojiInfo.setEmotionId(s);
                                                                    emojiInfo.setIllegalStatus(optInt);
                                                                    CustomEmotionManager.getInstance();
                                                                    CustomEmotionManager.updateIllegalStatus(context, emojiInfo);
                                                                }
                                                            }
                                                            PreferenceUtils.put(context, "emotionUpdateTime", 0L);
                                                        }
                                                        catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                }).start();
                                            }
                                        }
                                    };
                                }
                            }
                        }
                    }).start();
                }
            }
        };
    }
}
