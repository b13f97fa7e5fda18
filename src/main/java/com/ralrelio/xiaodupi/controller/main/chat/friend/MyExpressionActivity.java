/*
 * Lets the user manage their own custom chat stickers in a grid: pick an image, preview it and
 * upload it, or switch to an edit mode and select entries to move to the front or delete. The
 * entities list backs the adapter and works together with editMode and selectedEntities. In mode 0
 * an add-button entity sits at index 0; in mode 1 it is removed and entities are set to status 1.
 * Picker and preview results arrive through onActivityResult, which hands image bytes to
 * uploadExpression. Changes set dataChanged so that onLeavePage posts UpdateCustomExpressionEvent.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import unnamed.BaseHttpClient;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CustomItemView;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.event.UpdateCustomExpressionEvent;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.R;
import unnamed.BackActivity;
import unnamed.CustomEmotionManager;
import unnamed.DialogUtils;
import unnamed.RequestManager;
import unnamed.ErrorToaster;
import unnamed.EmoticonHelper;
import de.greenrobot.event.EventBus;
import unnamed.LoadingDialog;
import unnamed.PreferenceUtils;
import unnamed.ResourceType;
import unnamed.ThreadPoolManager;
import unnamed.UserManager;

/**
 * The adapter registers this activity as each cell's check listener and add listener.
 */
public class MyExpressionActivity extends BackActivity implements CustomItemView.CheckChangeListener, CustomItemView.AddExpressionListener {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;
    @BindView(R.id.delete_btn)
    TextView deleteText;
    @BindView(R.id.move_btn)
    TextView moveText;


    /**
     * Set by a saved move, a confirmed delete and an upload attempt; onLeavePage reads it to
     * decide whether to post UpdateCustomExpressionEvent.
     */
    private boolean dataChanged = false;

    private ExpressionAdapter adapter;
    /**
     * 0 is browse mode, with the add-button entity at index 0 of entities; 1 is edit mode, where
     * that entity is removed. Only switchStatus flips it.
     */
    private int editMode;

    /**
     * Entities checked in edit mode, in the order they were checked; clickMove depends on that
     * order, and move, delete and exitEditMode clear it.
     */
    private List<CustomEmoticonEntity> selectedEntities;
    /**
     * Backing list of the grid adapter, holding the add-button entity at index 0 outside edit
     * mode; countCustomExpressions and containsLocalFile skip that entry.
     */
    private ArrayList<CustomEmoticonEntity> entities;

    @Override
    public void onCreate(Bundle bundle) {
        this.setContentView(R.layout.activity_my_expression);
        super.onCreate(bundle);
        ButterKnife.bind(this);
        this.leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        this.rightButton.setBackgroundResource(R.drawable.common_btn_bianji);

        this.entities = CustomExpression.getValuableDataList(this);
        this.selectedEntities = new ArrayList();
        // The add button goes in front of the loaded stickers, matching editMode 0 set below.
        this.entities.add(0, EmoticonHelper.createAddButton());
        this.adapter = new MyExpressionActivity.ExpressionAdapter();
        this.gridView.setAdapter(this.adapter);
        this.editMode = 0;
        this.titleText.setText("我添加的表情(" + this.countCustomExpressions() + ")");
    }

    /**
     * Syncs the title, the right button icon and the edit bar with editMode and the selection
     * size; move and delete drop to half alpha while nothing is selected.
     */
    private void refreshView() {
        if (this.editMode == 0) {
            this.rightButton.setBackgroundResource(R.drawable.common_btn_bianji);
            this.titleText.setText("我添加的表情(" + this.countCustomExpressions() + ")");
            this.editLayout.setVisibility(View.INVISIBLE);
        } else {
            this.rightButton.setBackgroundResource(R.drawable.bq_btn_wancheng);
            this.moveText.setAlpha(this.selectedEntities.size() > 0 ? 1.0F : 0.5F);
            this.deleteText.setAlpha(this.selectedEntities.size() > 0 ? 1.0F : 0.5F);
            this.titleText.setText("已选择" + this.selectedEntities.size() + "个表情");
            this.editLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the selected stickers to the front of the list, keeping their selection order, and
     * asks the server to pin them. The loop runs from the last selection backwards, reinserting
     * each one at index 0 and prepending its id to ids. Selected [A,B,C] gives entities
     * [A,B,C,...] and ids [A,B,C], which Arrays.toString sends as "[idA, idB, idC]".
     */
    @OnClick(R.id.move_btn)
    void clickMove() {
        if (this.selectedEntities.size() > 0) {
            ArrayList<String> ids = new ArrayList<String>();
            for (int i = this.selectedEntities.size() - 1; i >= 0; --i) {
                CustomEmoticonEntity entity = this.selectedEntities.get(i);
                // Status 1 is the same value switchStatus sets when edit mode starts.
                entity.setStatus(1);
                this.entities.remove(entity);
                this.entities.add(0, entity);
                ids.add(0, String.valueOf(entity.getId()));
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("ids", Arrays.toString(ids.toArray()));
            // The list is already reordered in memory at this point; saveEmotions writes it only
            // in this callback, after the server replies.
            this.postHTTPData("xdpFriend/topCustomExpression", map, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    JSONObject object = (JSONObject) data;
                    JSONArray jsonArray = object.optJSONArray("emotion_list");
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        long id = jsonObject.optLong("id");
                        String weight = jsonObject.optString("weight");
                        for (CustomEmoticonEntity entity : entities) {
                            if (entity.getId() == id) {
                                // weight must be a numeric string, or Long.parseLong throws. Ids
                                // not found in entities are ignored, and the first match ends the
                                // inner search.
                                entity.setWeight(Long.parseLong(weight));
                                break;
                            }
                        }
                    }
                    CustomExpression.saveEmotions(MyExpressionActivity.this, entities);
                    selectedEntities.clear();
                    MyExpressionActivity.this.refreshView();
                    adapter.notifyDataSetChanged();
                    MyExpressionActivity.this.dataChanged = true;
                }
            });
        }
    }

    /**
     * After a confirm dialog, removes the selected stickers from the list, from the per-user
     * preference string and from one of two stores chosen by id.
     */
    @OnClick(R.id.delete_btn)
    void clickDelete() {
        if (this.selectedEntities.size() > 0) {
            DialogUtils.showConfirm(this, null, "表情删除后不可恢复，是否删除?", "删除", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // -1 is DialogInterface.BUTTON_POSITIVE; any other button leaves everything
                    // unchanged.
                    if (which == -1) {
                        List<CustomEmoticonEntity> removeSpacialList = new ArrayList<>();
                        List<CustomEmoticonEntity> removeNormalList = new ArrayList<>();
                        // Per-user string keyed by CustomEmotion plus the user id; each deleted
                        // sticker's iconUri is cut out of it with replace, which removes every
                        // occurrence.
                        String emojiStr = PreferenceUtils.get(MyExpressionActivity.this, "CustomEmotion" + UserManager.INSTANCE.getUserId(MyExpressionActivity.this), "");

                        for (CustomEmoticonEntity entity : selectedEntities) {
                            // A non-zero id sends the entity to
                            // CustomEmotionManager.removeEmotions, and an id of 0 sends it to
                            // CustomExpression.deleteEmotions.
                            if (entity.getId() != 0) {
                                removeSpacialList.add(entity);
                            } else {
                                removeNormalList.add(entity);
                            }
                            emojiStr = emojiStr.replace(entity.getIconUri(), "");
                            entities.remove(entity);
                        }

                        PreferenceUtils.put(MyExpressionActivity.this, "CustomEmotion" + UserManager.INSTANCE.getUserId(MyExpressionActivity.this), emojiStr);
                        CustomEmotionManager.getInstance().removeEmotions(MyExpressionActivity.this, removeSpacialList);
                        CustomExpression.deleteEmotions(MyExpressionActivity.this, removeNormalList);
                        selectedEntities.clear();
                        MyExpressionActivity.this.refreshView();
                        adapter.notifyDataSetChanged();
                        MyExpressionActivity.this.dataChanged = true;
                    }
                }
            });

        }
    }

    /**
     * Toggles editMode. Entering edit mode sets status 1 on all entities and drops the add
     * buttons. They are collected first and removed after the loop, because removing during
     * iteration would throw ConcurrentModificationException. Leaving edit mode goes through
     * exitEditMode.
     */
    @OnClick(R.id.right_btn)
    void switchStatus() {
        if (this.editMode == 0) {
            ArrayList<CustomEmoticonEntity> addBtns = new ArrayList();
            Iterator iterator = this.entities.iterator();

            CustomEmoticonEntity e;
            while (iterator.hasNext()) {
                e = (CustomEmoticonEntity) iterator.next();
                e.setStatus(1);
                if (e.isAddBtn()) {
                    addBtns.add(e);
                }
            }

            this.entities.removeAll(addBtns);
            this.editMode = 1;
        } else {
            this.exitEditMode();
            this.editMode = 0;
        }

        this.refreshView();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Resets each entity to status 0, puts a fresh add button back at index 0 and drops the
     * selection; the caller then sets editMode back to 0.
     */
    private void exitEditMode() {
        Iterator iterator = this.entities.iterator();

        while (iterator.hasNext()) {
            CustomEmoticonEntity e = (CustomEmoticonEntity) iterator.next();
            e.setStatus(0);
        }

        this.entities.add(0, EmoticonHelper.createAddButton());
        this.selectedEntities.clear();
    }

    /**
     * Toggles the entity's membership in selectedEntities, then refreshes the title count and the
     * button alpha.
     */
    @Override
    public void onCheckChanged(CustomEmoticonEntity entity, CustomItemView view) {
        if (this.selectedEntities.contains(entity)) {
            this.selectedEntities.remove(entity);
        } else {
            this.selectedEntities.add(entity);
        }

        this.refreshView();
    }

    @Override
    public boolean canCheck() {
        if (this.selectedEntities.size() >= 20) {
            ErrorToaster.INSTANCE.show("单次最多编辑20个表情哦~");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the picker with request code 0, passing ReturnGif true and EXTRA_SHOW_CAMERA false as
     * extras; onActivityResult handles the result.
     */
    @Override
    public void onAddClick() {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        intent.setAction("ACTION_PICK");
        intent.putExtra("ReturnGif", true);
        intent.putExtra("EXTRA_SHOW_CAMERA", false);
        this.startActivityForResult(intent, 0);
    }

    /**
     * In edit mode, back leaves edit mode instead of closing the screen; onClick does the same for
     * the left button.
     */
    @Override
    public void onBackPressed() {
        if (this.editMode == 0) {
            super.onBackPressed();
        } else if (this.editMode == 1) {
            this.switchStatus();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            if (this.editMode == 0) {
                super.onClick(v);
            } else {
                this.switchStatus();
            }
        }

    }

    /**
     * Posts the event only when dataChanged was set, and does so before the base class handles
     * leaving.
     */
    @Override
    protected final void onLeavePage() {
        if (this.dataChanged) {
            EventBus.getDefault().post(new UpdateCustomExpressionEvent());
        }

        super.onLeavePage();
    }

    /**
     * Chains two screens. Request 0 returns the picked paths and opens ExpressionPreviewActivity
     * on the first one with request 1. Request 1 returns the confirmed image and an optional voice
     * recording, which are prepared and uploaded. -1 is Activity.RESULT_OK, so cancelled results
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            // 0: image picked, open the preview
            if (requestCode == 0) {
                ArrayList paths = data.getStringArrayListExtra("PHOTO_PATH_LIST");
                if (paths.size() > 0) {
                    String path = (String) paths.get(0);
                    Intent i = new Intent(this, ExpressionPreviewActivity.class);
                    i.putExtra("ExpressionPreview", path);
                    this.startActivityForResult(i, 1);
                }
            }

            // 1: preview confirmed, upload the expression
            if (requestCode == 1) {
                String path = data.getStringExtra("ExpressionPreview");
                String voicePath = data.getStringExtra("ExpressionVoicePathPreview");
                String duration = data.getStringExtra("ExpressionVoiceDurationPreview");
                if (path != null) {
                    // The path is converted with the FILE scheme before it is compared against the
                    // stored localFilePath values.
                    path = ResourceType.Scheme.FILE.toLocalPath(path);
                    if (!this.containsLocalFile(path)) {
                        String voiceBase64 = null;
                        if (!TextUtils.isEmpty(voicePath)) {
                            // The voice file is read whole and Base64-encoded here; it then
                            // travels as the voicePath argument and is sent as voice_url.
                            voiceBase64 = readFileAsBase64(voicePath);
                        }
                        // This is a case-sensitive suffix test: only paths ending in lowercase gif
                        // skip re-encoding and are uploaded as raw bytes.
                        if (!path.endsWith("gif")) {
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            if (bitmap != null) {
                                int maxWidth = this.getResources().getDimensionPixelSize(R.dimen.chat_image_max_width);
                                Bitmap destBitmap;
                                // Scale down so the longer side fits the maximum size
                                if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxWidth) {
                                    int newHeight;
                                    int newWidth;
                                    // Landscape keeps the width at maxWidth: with maxWidth 400,
                                    // 1000x500 becomes 400x200. Portrait or square fixes the
                                    // height instead, so 300x1200 becomes 100x400 and 800x800
                                    // becomes 400x400.
                                    if (bitmap.getWidth() > bitmap.getHeight()) {
                                        newWidth = maxWidth;
                                        newHeight = (int) ((float) maxWidth * (1.0F * (float) bitmap.getHeight() / (float) bitmap.getWidth()));
                                    } else {
                                        newHeight = maxWidth;
                                        newWidth = (int) ((float) maxWidth * (1.0F * (float) bitmap.getWidth() / (float) bitmap.getHeight()));
                                    }

                                    destBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
                                    // The source is recycled here only when a scaled copy replaced
                                    // it; otherwise destBitmap is the same object and is recycled
                                    // after compressing.
                                    bitmap.recycle();
                                } else {
                                    destBitmap = bitmap;
                                }

                                ByteArrayOutputStream ops = new ByteArrayOutputStream();
                                // Every non-gif image is re-encoded as JPEG at quality 50, so any
                                // transparency and the original format are lost.
                                destBitmap.compress(Bitmap.CompressFormat.JPEG, 50, ops);
                                destBitmap.recycle();
                                this.uploadExpression(this.entities, path, ops.toByteArray(), voiceBase64, duration);
                            }
                        } else {
                            File file = new File(path);
                            // Size in MiB: exactly 1 MiB passes, while 1,572,864 bytes (1.5) is
                            // rejected.
                            float fileSize = (float) file.length() / 1024.0F / 1024.0F;
                            if (fileSize > 1.0F) {
                                ErrorToaster.INSTANCE.show("文件太大，无法上传哦~");
                            } else {
                                try {
                                    FileInputStream fins = new FileInputStream(file);
                                    byte[] bytes = new byte[(int) file.length()];
                                    fins.read(bytes);
                                    fins.close();
                                    this.uploadExpression(this.entities, path, bytes, voiceBase64, duration);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Shown when a sticker with the same local path is already in the list.
                        ErrorToaster.INSTANCE.show("已存在");
                    }
                }
            }
        }

    }

    /**
     * Shows a loading dialog, then Base64-encodes the bytes on a cached pool thread and posts them
     * to addCustomExpression. On success, the response fields build a new entity that is inserted
     * into the list and saved with addEmotion; on error, only the dialog is dismissed.
     */
    private void uploadExpression(final List<CustomEmoticonEntity> entities, final String filePath, final byte[] bytes, final String voicePath, final String duration) {
        final LoadingDialog loadingDialog = LoadingDialog.showLoading(this, "", "", true);
        ThreadPoolManager.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("image", base64);
                if (!TextUtils.isEmpty(voicePath)) {
                    map.put("voice_url", voicePath);
                    map.put("duration", duration);
                }
                // Set before the request, so onLeavePage posts the update event even when the
                // upload then fails.
                dataChanged = true;
                postHTTPData("xdpFriend/addCustomExpression", map, JSONObject.class, false, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        loadingDialog.dismiss();
                        CustomEmoticonEntity e = new CustomEmoticonEntity();
                        JSONObject json = (JSONObject) data;
                        e.setHost(json.optString("host"));
                        e.setPath(json.optString("path"));
                        e.setFileName(json.optString("file"));
                        e.setWidth(json.optInt("width"));
                        e.setHeight(json.optInt("height"));
                        e.setType(json.optString("type"));
                        // id and weight arrive as strings; optString yields an empty string for a
                        // missing key, and Long.valueOf throws NumberFormatException on that or on
                        // any non-numeric value.
                        e.setId(Long.valueOf(json.optString("id")));
                        e.setWeight(Long.valueOf(json.optString("weight")));
                        e.setVoiceUrl(json.optString("voice_url"));
                        e.setDuration(json.optString("duration"));
                        e.setLocalFilePath(filePath);
                        // iconUri is host, path and file name joined with no separator added.
                        e.setIconUri(e.getHost() + e.getPath() + e.getFileName());
                        // Index 1 places the new sticker right after the add button, which sits at
                        // index 0 in browse mode.
                        entities.add(1, e);
                        adapter.notifyDataSetChanged();
                        refreshView();
                        CustomExpression.addEmotion(MyExpressionActivity.this, e);
                        // Records the time of this change under emotionUpdateTime.
                        PreferenceUtils.put("emotionUpdateTime", System.currentTimeMillis());
                        ErrorToaster.INSTANCE.show("添加成功^O^");
                    }
                }, new RequestManager.ErrorCallback() {
                    @Override
                    public void onError(BaseHttpClient.RequestError error) {
                        loadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Returns true as soon as a non-add entity's localFilePath equals filePath, and false once the
     * entities run out. isAddBtn is tested first, so an add button's path is never read.
     */
    private boolean containsLocalFile(String filePath) {
        Iterator iterator = this.entities.iterator();

        CustomEmoticonEntity entity;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            entity = (CustomEmoticonEntity) iterator.next();
        } while (entity.isAddBtn() || !entity.getLocalFilePath().equals(filePath));

        return true;
    }

    /**
     * Counts entities minus add-button entries: an add button plus five stickers gives 5, and five
     * stickers in edit mode also give 5.
     */
    private int countCustomExpressions() {
        int count = 0;
        Iterator iterator = this.entities.iterator();

        while (iterator.hasNext()) {
            CustomEmoticonEntity e = (CustomEmoticonEntity) iterator.next();
            ++count;
            if (e.isAddBtn()) {
                --count;
            }
        }

        return count;
    }

    /**
     * Reads the whole file and returns it as Base64. Returns null for an empty path, a missing
     * file, zero bytes read or a read that throws, since byteNum then stays 0.
     */
    private static String readFileAsBase64(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                byte[] bytes = null;
                int byteNum = 0;
                try {
                    FileInputStream fins = new FileInputStream(file);
                    bytes = new byte[(int) file.length()];
                    byteNum = fins.read(bytes);
                    fins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (byteNum != 0) {
                    return Base64.encodeToString(bytes, Base64.DEFAULT);
                }
            }
        }

        return null;
    }

    /**
     * Grid adapter over entities with two view types, 0 for the add button and 1 for a sticker, so
     * recycled cells come from the matching pool.
     */
    final class ExpressionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return MyExpressionActivity.this.entities.size();
        }

        @Override
        public Object getItem(int position) {
            return MyExpressionActivity.this.entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an entity's id changes when entities are moved or
            // removed.
            return (long) position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            CustomEmoticonEntity e = MyExpressionActivity.this.entities.get(position);
            return e.isAddBtn() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every cell is a CustomItemView; a reused cell gets its listeners and data rebound,
            // so it shows the entity at its new position.
            View retView = convertView;
            if (convertView == null) {
                retView = new CustomItemView(MyExpressionActivity.this, (byte) 0);
            }

            CustomItemView customItemView = (CustomItemView) retView;
            CustomEmoticonEntity entity = MyExpressionActivity.this.entities.get(position);
            customItemView.setCheckChangeListener(MyExpressionActivity.this);
            customItemView.setAddExpressionListener(MyExpressionActivity.this);
            customItemView.setData(entity);
            return retView;
        }
    }
}
