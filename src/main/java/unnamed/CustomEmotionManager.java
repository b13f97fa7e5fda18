/*
 * Keeps the local custom emotion collection in step with user actions and with the server.
 * Emotions arrive as EmojiInfo, as a chat CustomEmotionMessage or as cached server JSON. The add
 * methods turn them into a CustomEmoticonEntity, write it through CustomExpression and post
 * UpdateCustomExpressionEvent on the default EventBus so listeners can reload. The upload methods
 * send emotion fields to the add endpoint with the caller's callback, and removeEmotions deletes
 * locally only after the server confirms. Limited-time emotion sets are rebuilt from the JSON that
 * EmotionListCallback caches.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.CustomEmotionMessage;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.model.event.UpdateCustomExpressionEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomEmotionManager {
    /**
     * Lazily created single instance; removeEmotions is the only instance method, and every other
     * member is static.
     */
    private static CustomEmotionManager instance = null;

    private CustomEmotionManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized CustomEmotionManager getInstance() {
        if (instance == null) {
            instance = new CustomEmotionManager();
        }
        return instance;
    }

    /**
     * Adds an emotion from EmojiInfo unless one with the same host, path and file already exists,
     * in which case nothing is stored and no event is posted. Weight, id, store uid and emotion id
     * must be numeric strings, or Long.parseLong throws NumberFormatException before anything is
     * stored.
     */
    public static void addEmojiEmotion(final Context context, EmojiInfo emojiInfo) {
        if (!CustomExpression.isEmotionsExist(context, emojiInfo.getInfo().getHost(), emojiInfo.getInfo().getPath(), emojiInfo.getInfo().getFile())) {
            CustomEmoticonEntity entity = new CustomEmoticonEntity();
            entity.setName(emojiInfo.getName());
            entity.setVoiceUrl(emojiInfo.getVoiceUrl());
            entity.setDuration(emojiInfo.getDuration());
            entity.setHost(emojiInfo.getInfo().getHost());
            entity.setPath(emojiInfo.getInfo().getPath());
            entity.setFileName(emojiInfo.getInfo().getFile());
            entity.setWidth(emojiInfo.getInfo().getWidth());
            entity.setHeight(emojiInfo.getInfo().getHeight());
            // The icon URI joins host, path and file with no separator, so the parts must carry
            // their own slashes: "h/" + "e/" + "a.gif" gives "h/e/a.gif".
            entity.setIconUri(emojiInfo.getInfo().getHost() + emojiInfo.getInfo().getPath() + emojiInfo.getInfo().getFile());
            entity.setLocalFilePath("");
            entity.setType(emojiInfo.getInfo().getType());
            entity.setWeight(Long.parseLong(emojiInfo.getWeight()));
            entity.setStoreId(Long.parseLong(emojiInfo.getId()));
            // Price is optional here: an empty or null price leaves the entity's default price.
            if (!TextUtils.isEmpty(emojiInfo.getPrice())) {
                entity.setPrice(Integer.parseInt(emojiInfo.getPrice()));
            }
            entity.setStoreUid(Long.parseLong(emojiInfo.getStoreUid()));
            entity.setId(Long.parseLong(emojiInfo.getEmotionId()));
            entity.setIllegalStatus(emojiInfo.getIllegalStatus());
            // A nonzero illegal status marks the entity with tag 1; a zero status instead records
            // the current time under emotionUpdateTime.
            if (emojiInfo.getIllegalStatus() != 0) {
                entity.setIsTag(1);
            } else {
                PreferenceUtils.put("emotionUpdateTime", System.currentTimeMillis());
            }
            entity.setIllegalStatus(emojiInfo.getIllegalStatus());
            if (emojiInfo.getIllegalStatus() != 0) {
                entity.setIsTag(1);
            } else {
                PreferenceUtils.put("emotionUpdateTime", System.currentTimeMillis());
            }
            CustomExpression.addEmotion(context.getApplicationContext(), entity);
            EventBus.getDefault().post(new UpdateCustomExpressionEvent());
        }
    }

    /**
     * Uses the same duplicate check and event as addEmojiEmotion, but most fields are copied as
     * typed values and only weight is parsed from a string. It sets no tag and does not touch
     * emotionUpdateTime.
     */
    public static void addMessageEmotion(Context context, CustomEmotionMessage emotionMessage) {
        if (!CustomExpression.isEmotionsExist(context, emotionMessage.getHost(), emotionMessage.getPath(), emotionMessage.getFile())) {
            CustomEmoticonEntity entity = new CustomEmoticonEntity();
            entity.setName(emotionMessage.getName());
            entity.setVoiceUrl(emotionMessage.getVoiceUrl());
            entity.setDuration(emotionMessage.getDuration());
            entity.setHost(emotionMessage.getHost());
            entity.setPath(emotionMessage.getPath());
            entity.setFileName(emotionMessage.getFile());
            entity.setWidth(emotionMessage.getWidth());
            entity.setWeight(Long.parseLong(emotionMessage.getWeight()));
            entity.setHeight(emotionMessage.getHeight());
            entity.setIconUri(emotionMessage.getHost() + emotionMessage.getPath() + emotionMessage.getFile());
            entity.setLocalFilePath("");
            entity.setType(emotionMessage.getFileType());
            entity.setStoreId(emotionMessage.getStoreId());
            entity.setId(emotionMessage.getUserEmotionId());
            entity.setPrice(emotionMessage.getPrice());
            entity.setStoreUid(emotionMessage.getStoreUid());
            entity.setIllegalStatus(emotionMessage.getIllegalStatus());
            CustomExpression.addEmotion(context.getApplicationContext(), entity);
            EventBus.getDefault().post(new UpdateCustomExpressionEvent());
        }
    }

    /**
     * Wraps one id in a list for the batch delete and then posts the update event; no server call
     * is made.
     */
    public static void deleteEmotion(Context context, Long id) {
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        CustomExpression.deleteEmotionsWithId(context.getApplicationContext(), ids);
        EventBus.getDefault().post(new UpdateCustomExpressionEvent());
    }

    /**
     * Builds an entity that carries only weight and emotion id for CustomExpression.topEmotion;
     * both strings must be numeric.
     */
    public static void topEmotion(Context context, EmojiInfo emojiInfo) {
        CustomEmoticonEntity entity = new CustomEmoticonEntity();
        entity.setWeight(Long.parseLong(emojiInfo.getWeight()));
        entity.setId(Long.parseLong(emojiInfo.getEmotionId()));
        CustomExpression.topEmotion(context.getApplicationContext(), entity);
        EventBus.getDefault().post(new UpdateCustomExpressionEvent());
    }

    /**
     * In the same way, sends only the illegal status and the id parsed from the emotion id.
     */
    public static void updateIllegalStatus(Context context, EmojiInfo emojiInfo) {
        CustomEmoticonEntity entity = new CustomEmoticonEntity();
        entity.setIllegalStatus(emojiInfo.getIllegalStatus());
        entity.setId(Long.parseLong(emojiInfo.getEmotionId()));
        CustomExpression.updateEmotionIllegalStatus(context.getApplicationContext(), entity);
        EventBus.getDefault().post(new UpdateCustomExpressionEvent());
    }

    /**
     * The store_id key is sent only when the id is non-empty, while user_emotion_id is always sent
     * with the emotion id, even when it is empty or null.
     */
    public static void uploadEmojiExpression(EmojiInfo info, BaseHttpClient.Callback2 callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", info.getName());
        params.put("file", info.getInfo().getFile());
        params.put("host", info.getInfo().getHost());
        params.put("path", info.getInfo().getPath());
        params.put("width", info.getInfo().getWidth());
        params.put("height", info.getInfo().getHeight());
        params.put("type", info.getInfo().getType());
        params.put("voice_url", info.getVoiceUrl());
        params.put("duration", info.getDuration());
        if (!TextUtils.isEmpty(info.getId())) {
            params.put("store_id", info.getId());
        }
        params.put("user_emotion_id", info.getEmotionId());
        ApiClient name = new ApiClient();
        name.callback = callback;
        name.post("xdpFriend/addLocalCustomExpression", params, null);
    }

    /**
     * Sends the same fields as uploadEmojiExpression to the same endpoint, but never store_id or
     * user_emotion_id; the type comes from getFileType.
     */
    public static void uploadMessageExpression(CustomEmotionMessage info, BaseHttpClient.Callback2 callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", info.getName());
        params.put("file", info.getFile());
        params.put("host", info.getHost());
        params.put("path", info.getPath());
        params.put("width", info.getWidth());
        params.put("height", info.getHeight());
        params.put("type", info.getFileType());
        params.put("voice_url", info.getVoiceUrl());
        params.put("duration", info.getDuration());
        ApiClient name = new ApiClient();
        name.callback = callback;
        name.post("xdpFriend/addLocalCustomExpression", params, null);
    }

    /**
     * Entity version of the upload; the file parameter comes from getFileName.
     */
    public static void uploadEntityExpression(CustomEmoticonEntity info, BaseHttpClient.Callback2 callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", info.getName());
        params.put("file", info.getFileName());
        params.put("host", info.getHost());
        params.put("path", info.getPath());
        params.put("width", info.getWidth());
        params.put("height", info.getHeight());
        params.put("type", info.getType());
        params.put("voice_url", info.getVoiceUrl());
        params.put("duration", info.getDuration());
        ApiClient name = new ApiClient();
        name.callback = callback;
        name.post("xdpFriend/addLocalCustomExpression", params, null);
    }

    public final void removeEmotions(final Context context, final List<CustomEmoticonEntity> list) {
        // An empty list returns at once, with no request, toast or event.
        if (list.size() != 0) {
            Map<String, Object> params = new HashMap<>();
            List<Long> idlist = new ArrayList<>();
            for (CustomEmoticonEntity entity : list) {
                idlist.add(entity.getId());
            }
            // The ids go as one JSON array, for example [12,15], together with is_update_sync_key
            // set to 1.
            params.put("ids", new JSONArray(idlist));
            params.put("is_update_sync_key", 1);

            ApiClient client = new ApiClient();
            client.callback = new BaseHttpClient.Callback2() {
                @Override
                public final void onResponse(Object result, BaseHttpClient.RequestError error) {
                    // On error a toast is shown and the local collection is left as it was. Only
                    // on success are the entities deleted locally, a toast shown and the event
                    // posted, so the local deletion here never runs before the server confirms.
                    if (error != null) {
                        ToastUtils.INSTANCE.show("删除失败");
                    } else {
                        CustomExpression.deleteEmotions(context.getApplicationContext(), list);
                        ToastUtils.INSTANCE.show("删除成功");
                        EventBus.getDefault().post(new UpdateCustomExpressionEvent());
                    }
                }
            };
            client.post("xdpFriend/removeCustomExpression", params, null);
        }
    }

    public static boolean shouldShareEmotionShop(Context context) {
        // Both keys end with the current user id, so each user has a separate share time and flag.
        // A missing time defaults to 0, which is not today, so a user who never shared gets true.
        long lastShareEmotionShopTime = PreferenceUtils.get(context, "LastShareEmotionShop" + UserManager.INSTANCE.getUserId(context), 0L);
        boolean sameDay = DateFormatter.isSameDay(new Date(lastShareEmotionShopTime), DateFormatter.currentDate(context));
        boolean allowShareEmotionShop = PreferenceUtils.get(context, "AllowShareEmotionShop" + UserManager.INSTANCE.getUserId(context), true);
        // Returns false only when the last share was today and the allow flag has been stored as
        // false; every other combination returns true.
        return !sameDay || allowShareEmotionShop;
    }

    public static List<EmoticonPageSet<CustomEmoticonEntity>> getLimitedTimeEmotions(Context context) {
        List<EmoticonPageSet<CustomEmoticonEntity>> sets = new ArrayList<>();

        try {
            // With no cached value the empty string fails to parse as a JSON array, the
            // JSONException is caught, and an empty list is returned.
            String localSetSting = (String) PreferenceUtils.get(context, "LimitedTimeEmotionContentNew", (Object) "");
            JSONArray array = new JSONArray(localSetSting);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    // Sets whose end_datetime is already past are skipped; each remaining set
                    // becomes one page set with its image and emotions.
                    if (!ServerTime.isDateBeforeNow(jsonObject.optString("end_datetime"))) {
                        EmoticonPageSet.Builder<CustomEmoticonEntity> builder = new EmoticonPageSet.Builder<>();
                        List<CustomEmoticonEntity> emotionList = new ArrayList<>();

                        builder.setImage(jsonObject.optString("image"));

                        JSONArray emotionArray = jsonObject.optJSONArray("emotion_list");
                        for (int j = 0; j < emotionArray.length(); j++) {
                            EmojiInfo emojiInfo = new EmojiInfo(emotionArray.optJSONObject(j));
                            CustomEmoticonEntity entity = new CustomEmoticonEntity();
                            entity.setName(emojiInfo.getName());
                            entity.setContent(emojiInfo.getName());
                            entity.setVoiceUrl(emojiInfo.getVoiceUrl());
                            entity.setDuration(emojiInfo.getDuration());
                            entity.setHost(emojiInfo.getInfo().getHost());
                            entity.setPath(emojiInfo.getInfo().getPath());
                            entity.setFileName(emojiInfo.getInfo().getFile());
                            entity.setWidth(emojiInfo.getInfo().getWidth());
                            entity.setHeight(emojiInfo.getInfo().getHeight());
                            entity.setIconUri(emojiInfo.getInfo().getHost() + emojiInfo.getInfo().getPath() + emojiInfo.getInfo().getFile());
                            entity.setLocalFilePath("");
                            entity.setType(emojiInfo.getInfo().getType());
                            // Weight, price, store uid and id must be numeric. A
                            // NumberFormatException is not a JSONException, so the catch below
                            // does not handle it and it leaves the method.
                            entity.setWeight(Long.parseLong(emojiInfo.getWeight()));
                            entity.setPrice(Integer.parseInt(emojiInfo.getPrice()));
                            entity.setStoreUid(Long.parseLong(emojiInfo.getStoreUid()));
                            // Here the entity id comes from getId, not from getEmotionId as in
                            // addEmojiEmotion, and each entity is flagged as limited.
                            entity.setId(Long.parseLong(emojiInfo.getId()));
                            entity.setLimitedEmoticon(true);
                            emotionList.add(entity);
                        }
                        builder.items = emotionList;
                        sets.add(new EmoticonPageSet<>(builder));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sets;
    }

    public static List<String> getNoTagEmotionList(Context context) {
        // Delegates directly to CustomExpression.
        return CustomExpression.getNoTagEmotionList(context);
    }
}
