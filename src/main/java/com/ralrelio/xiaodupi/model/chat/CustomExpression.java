/*
 * Keeps each signed-in user's custom emoticon list as one JSON string in the app's default shared
 * preferences, under the key "CustomData" plus the user id. Every edit method follows the same
 * read-modify-write cycle: getDataList loads and sorts the stored list, the method changes that
 * list, and saveEmotions converts it back to JSON by wrapping it in a new CustomExpression. Both
 * getDataList and saveEmotions also keep the latest list in a static field, which
 * getEmoticonPreviewEntities returns without reading preferences again. The singleton only holds
 * one shared preferences editor that saveEmotions reuses.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonConverter;
import unnamed.ResourceType;
import unnamed.UserManager;

/**
 * 用户自定义表情的本地存储
 */

public class CustomExpression {

    /**
     * Created lazily by getInstance. saveEmotions uses it only for its cached editor.
     */
    private static CustomExpression instance = null;

    /**
     * Created on the first getSPEditor call and reused for every later save.
     */
    private SharedPreferences.Editor editor;

    /**
     * saveEmotions and getDataList convert a CustomExpression to and from JSON, and this list is
     * the emoticon data inside it.
     */
    private ArrayList<CustomEmoticonEntity> emoticonEntities;

    private CustomExpression() {}

    /**
     * Synchronized so that two threads making the first call do not each build an instance.
     */
    public synchronized static CustomExpression getInstance() {
        if (null == instance)
            instance = new CustomExpression();
        return instance;
    }

    /**
     * Used by saveEmotions to wrap a list for JSON conversion. These instances are separate from
     * the singleton.
     */
    public CustomExpression(ArrayList<CustomEmoticonEntity> emoticonEntities) {
        this.emoticonEntities = emoticonEntities;
    }

    /**
     * Uses the application context, so the cached editor does not keep the caller's context alive.
     */
    public SharedPreferences.Editor getSPEditor(Context context) {
        if (editor == null) {
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            editor = sp.edit();
        }
        return editor;
    }

    /**
     * The last list loaded or saved. It is null until the first getDataList or saveEmotions call.
     */
    private static ArrayList<CustomEmoticonEntity> emoticonPreviewEntities;

    /**
     * Returns an empty list when there is no user id or nothing is stored. When
     * ifNeedOnlyCheckedList is true and the user manager's flagged is set, entries whose illegal
     * status is above 0 are dropped. Each call builds a new list and also replaces the preview
     * list. The entries in it are the deserialised objects, so callers can change them and pass
     * the list to saveEmotions to persist the change.
     */
    public static ArrayList<CustomEmoticonEntity> getDataList(final Context context, final boolean ifNeedOnlyCheckedList) {
        ArrayList<CustomEmoticonEntity> datas = new ArrayList<CustomEmoticonEntity>();

        String userId = UserManager.INSTANCE.getUserId(context);
        if (TextUtils.isEmpty(userId)) {
            return datas;
        }

        SharedPreferences sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String json = sharedPreferences.getString("CustomData" + userId, "");
        boolean flagged = UserManager.INSTANCE.flagged;
        if (json.equals("")) {
            datas = new ArrayList<CustomEmoticonEntity>();
        }
        else {
            CustomExpression customExpression = JsonConverter.Holder.INSTANCE.fromJson(json, CustomExpression.class);
            if (customExpression.emoticonEntities.size() == 0) {
                datas = new ArrayList<CustomEmoticonEntity>();
            }
            else {
                ArrayList<CustomEmoticonEntity> customDataList = new ArrayList<CustomEmoticonEntity>();
                for (CustomEmoticonEntity entity : customExpression.emoticonEntities) {
                    if (ifNeedOnlyCheckedList && flagged && entity.getIllegalStatus() > 0) {
                        continue;
                    }
                    // 按权重降序插入，权重相同时按id降序
                    boolean insert = false;
                    // Example: stored (weight, id) entries (1,5), (2,3), (1,7). (1,5) goes into
                    // the empty list. (2,3) has the larger weight, so it goes to index 0. (1,7)
                    // passes (2,3), then ties with (1,5) and has the larger id, so it is placed
                    // before it. The result is (2,3), (1,7), (1,5).
                    for (int i = 0; i < customDataList.size(); i++) {
                        if (entity.getWeight() > customDataList.get(i).getWeight()) {
                            customDataList.add(i, entity);
                            insert = true;
                            break;
                        } else if (entity.getWeight() == customDataList.get(i).getWeight()) {
                            if (entity.getId() > customDataList.get(i).getId()) {
                                customDataList.add(i, entity);
                                insert = true;
                                break;
                            }
                        }
                    }
                    // An entry that is not larger than any placed entry, including the first one
                    // into an empty list, goes at the end.
                    if (insert == false)
                        customDataList.add(entity);
                }
                datas = customDataList;
            }
        }
        // Status is set to 0 on every returned entry, whatever value was stored.
        for (CustomEmoticonEntity emoticonEntity : datas) {
            emoticonEntity.setStatus(0);
        }
        emoticonPreviewEntities = datas;
        return datas;
    }

    public static ArrayList<CustomEmoticonEntity> getDataList(final Context context) {
        return getDataList(context, false);
    }

    public static ArrayList<CustomEmoticonEntity> getValuableDataList(final Context context) {
        return getDataList(context, true);
    }

    /**
     * Starts from the filtered list and appends two built-in entries, laugh and then cry, whose
     * icons come from the assets. They are added after sorting, so they come last in the result
     * and are not saved.
     */
    public static ArrayList<CustomEmoticonEntity> getDataListContansDefault(Context context) {
        ArrayList<CustomEmoticonEntity> datas = getValuableDataList(context);

        CustomEmoticonEntity cryEntity = new CustomEmoticonEntity();
        cryEntity.setFileName("gif_custom_cry.gif");
        cryEntity.setContent("哭");
        cryEntity.setName("哭");
        cryEntity.setDuration("1");
        cryEntity.setVoiceUrl("https://imagecdn.example/xdp/emotion/custom/gif_custom_cry.amr");
        cryEntity.setIconUri(ResourceType.Location.ASSETS.getUri("gif_custom_cry.gif"));
        cryEntity.setPath("/xdp/emotion/custom/");

        CustomEmoticonEntity laughEntity = new CustomEmoticonEntity();
        laughEntity.setFileName("gif_custom_laugh.gif");
        laughEntity.setContent("笑");
        laughEntity.setName("笑");
        laughEntity.setDuration("1");
        laughEntity.setVoiceUrl("https://imagecdn.example/xdp/emotion/custom/gif_custom_laugh.amr");
        laughEntity.setIconUri(ResourceType.Location.ASSETS.getUri("gif_custom_laugh.gif"));
        laughEntity.setPath("/xdp/emotion/custom/");

        datas.add(laughEntity);
        datas.add(cryEntity);
        return datas;
    }

    // 添加
    public static void addEmotion(Context context, CustomEmoticonEntity entity) {
        // The new entry goes to the front of the loaded list. That position lasts only until the
        // next getDataList call sorts again by weight and id. An entity with a nonzero illegal
        // status is marked as tagged before it is saved.
        ArrayList<CustomEmoticonEntity> customDataList = CustomExpression.getDataList(context);
        if (entity.getIllegalStatus() != 0) {
            entity.setIsTag(1);
        }
        customDataList.add(0, entity);
        CustomExpression.saveEmotions(context, customDataList);
    }

    // 删除
    public static void deleteEmotions(Context context, final List<CustomEmoticonEntity> markedDeleteList) {
        // A marker matches by local file path when it has one, otherwise by icon URI. An entry is
        // removed if any marker matches it. Matches are collected first and removed together, so
        // the list is not changed while it is being iterated.
        ArrayList<CustomEmoticonEntity> customDataList = CustomExpression.getDataList(context);
        ArrayList<CustomEmoticonEntity> deleteList = new ArrayList<CustomEmoticonEntity>();
        for (CustomEmoticonEntity entity : customDataList) {
            for (CustomEmoticonEntity markEntity : markedDeleteList) {
                if (!TextUtils.isEmpty(markEntity.getLocalFilePath())) {
                    if (entity.getLocalFilePath().equals(markEntity.getLocalFilePath())) {
                        deleteList.add(entity);
                        break;
                    }
                } else {
                    if (entity.getIconUri().equals(markEntity.getIconUri())) {
                        deleteList.add(entity);
                        break;
                    }
                }
            }
        }
        customDataList.removeAll(deleteList);
        CustomExpression.saveEmotions(context, customDataList);
    }

    // 置顶
    public static void topEmotion(Context context, CustomEmoticonEntity entity) {
        // Copies the given entity's weight onto every stored entry with the same id. The new
        // position shows only when the list is read again, because getDataList sorts by weight.
        ArrayList<CustomEmoticonEntity> customDataList = CustomExpression.getDataList(context);
        for (int i = 0; i < customDataList.size(); i++) {
            if (customDataList.get(i).getId() == entity.getId()) {
                customDataList.get(i).setWeight(entity.getWeight());
            }
        }
        CustomExpression.saveEmotions(context, customDataList);
    }

    // 更改illegalStatus
    public static void updateEmotionIllegalStatus(Context context, CustomEmoticonEntity entity) {
        // Changes only the first entry with a matching id. It copies the illegal status and marks
        // that entry as tagged.
        ArrayList<CustomEmoticonEntity> customDataList = CustomExpression.getDataList(context);
        for (int i = 0; i < customDataList.size(); i++) {
            if (customDataList.get(i).getId() == entity.getId()) {
                customDataList.get(i).setIllegalStatus(entity.getIllegalStatus());
                customDataList.get(i).setIsTag(1);
                break;
            }
        }
        CustomExpression.saveEmotions(context, customDataList);
    }

    // 删除
    public static void deleteEmotionsWithId(Context context, final List<Long> markedDeleteList) {
        // Each id removes at most its first matching entry. Ids with no match are ignored.
        ArrayList<CustomEmoticonEntity> customDataList = CustomExpression.getDataList(context);
        ArrayList<CustomEmoticonEntity> deleteList = new ArrayList<CustomEmoticonEntity>();
        for (long itemId : markedDeleteList) {
            for (CustomEmoticonEntity entity : customDataList) {
                if (itemId == entity.getId()) {
                    deleteList.add(entity);
                    break;
                }
            }
        }
        customDataList.removeAll(deleteList);
        CustomExpression.saveEmotions(context, customDataList);
    }

    // 检查表情是否存在,true：存在，false：不存在
    public static boolean isEmotionsExist(Context context, String url, String path, String fileName) {
        ArrayList<CustomEmoticonEntity> customDataList = CustomExpression.getDataList(context);
        for (CustomEmoticonEntity entity : customDataList) {
            url = url.replace("http://", "");
            url = url.replace("https://", "");
            String host = entity.getHost().replace("http://", "");
            host = host.replace("https://", "");
            if (host.equals(url) && entity.getPath().equals(path) && entity.getFileName().equals(fileName)) {
                return true;
            }
        }
        return false;
    }

    //查看表情是否存在
    public static int emotionsExistStatus(Context context, String url, String path, String fileName, int illegalStatus) {
        ArrayList<CustomEmoticonEntity> customDataList = CustomExpression.getDataList(context);
        for (CustomEmoticonEntity entity : customDataList) {
            url = url.replace("http://", "");
            url = url.replace("https://", "");
            String host = entity.getHost().replace("http://", "");
            host = host.replace("https://", "");
            if (host.equals(url) && entity.getPath().equals(path) && entity.getFileName().equals(fileName)) {
                if (entity.getIllegalStatus() == illegalStatus) {
                    return 1; //表情存在
                } else {
                    return 3; //表情状态有改变
                }
            }
        }
        return 2; //表情不存在
    }

    // 保存
    public static void saveEmotions(Context context, ArrayList<CustomEmoticonEntity> datas) {
        // The preview list is updated before the user check. Without a user the in-memory list
        // still changes, but nothing is written. apply() writes the preferences asynchronously.
        emoticonPreviewEntities = datas;
        if (UserManager.INSTANCE.getUser(context) == null)
            return;
        String userId = UserManager.INSTANCE.getUser(context).userId;
        // Wrapping the list in a CustomExpression gives the JSON the same shape that getDataList
        // reads back.
        String json = JsonConverter.Holder.INSTANCE.toJson(new CustomExpression(datas));
        getInstance().getSPEditor(context).putString("CustomData"+userId, json).apply();
    }

    /**
     * Reads preferences only when nothing is cached yet, and then it uses the unfiltered
     * getDataList.
     */
    public static ArrayList<CustomEmoticonEntity> getEmoticonPreviewEntities(Context context) {
        if (emoticonPreviewEntities == null) {
            return CustomExpression.getDataList(context);
        }
        return emoticonPreviewEntities;
    }

    //获取用户自定义表情非标识的列表
    public static ArrayList<String> getNoTagEmotionList(Context context) {
        // Reads the stored JSON directly. It does not sort, filter or update the preview list, so
        // the ids come back in stored order as strings. An entry is included when it is untagged
        // or when its illegal status is 0.
        String userId = UserManager.INSTANCE.getUserId(context);
        if (TextUtils.isEmpty(userId)) {
            return new ArrayList<String>();
        }

        SharedPreferences sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String json = sharedPreferences.getString("CustomData" + userId, "");
        ArrayList<String> customDataIds = new ArrayList< String>();
        if (json.equals("")) {
            return customDataIds;
        }
        else {
            CustomExpression customExpression = JsonConverter.Holder.INSTANCE.fromJson(json, CustomExpression.class);
            if (customExpression.emoticonEntities.size() == 0) {
                return customDataIds;
            }
            else {
                for (CustomEmoticonEntity entity : customExpression.emoticonEntities) {
                    if (entity.getIsTag() == 0 || entity.getIllegalStatus() == 0) {
                        customDataIds.add(entity.getId() + "");
                    }
                }
            }
        }
        return customDataIds;
    }
}
