/*
 * Lets the user pick one saved custom expression, or none, and passes the choice to the photo
 * publish screen. onCreate loads the list and marks the entity whose id came in the intent as
 * chosen. It then fills a grid whose cells report checks and add clicks back to this activity. The
 * selected entity and the cell showing it are shared state: the adapter keeps that cell current as
 * views recycle, and onCheckChanged uses both to redraw the old cell and switch the buttons. Done
 * opens the publish screen and posts an event; picture opens the multi-photo picker only when
 * nothing is selected.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiPreviewDialog;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CustomItemView;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.model.event.CustomEmotionEvent;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BackActivity;
import unnamed.FileUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;
import de.greenrobot.event.EventBus;

public class ChooseExpressionActivity extends BackActivity implements CustomItemView.CheckChangeListener, CustomItemView.AddExpressionListener {
    /**
     * Items shown in the grid, in order. An item can be the add button rather than an expression,
     * which is why the adapter has two view types and countExpressions skips such items.
     */
    private ArrayList<CustomEmoticonEntity> emoticonList;

    @BindView(R.id.done_btn)
    Button doneBtn;

    @BindView(R.id.grid_view)
    GridView gridView;

    @BindView(R.id.picture_btn)
    ScaleButton pictureBtn;

    @BindView(R.id.picture_disable_iv)
    ImageView pictureDisableIV;

    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * At most one entity is selected. Null means none, and then the picture button is enabled.
     */
    private CustomEmoticonEntity selectedEntity;
    /**
     * The grid cell currently bound to selectedEntity. It is null when that cell has been reused
     * for another item.
     */
    private CustomItemView selectedItemView = null;
    /**
     * The id passed in the intent under extraChooseId. It is -1 when absent, and that value is
     * never matched against an entity.
     */
    private long chooseId;

    /**
     * Feeds emoticonList to the grid. Each cell is a CustomItemView wired back to the activity,
     * and a long press on a cell opens a preview dialog.
     */
    final class ExpressionGridAdapter extends BaseAdapter implements View.OnLongClickListener {
        private ExpressionGridAdapter() {
        }

        ExpressionGridAdapter(byte b) {
            this();
        }

        @Override
        public final int getCount() {
            return ChooseExpressionActivity.this.emoticonList.size();
        }

        @Override
        public final Object getItem(int i) {
            return ChooseExpressionActivity.this.emoticonList.get(i);
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        /**
         * Add-button items get type 0 and expressions get type 1, which fits the count of 2 above.
         * The grid therefore only reuses a recycled view for an item of the same kind.
         */
        @Override
        public final int getItemViewType(int i) {
            return ChooseExpressionActivity.this.emoticonList.get(i).isAddBtn() ? 0 : 1;
        }

        /**
         * The recycled view is reused when one is given, but listeners and data are set again on
         * every call because the same cell may now show a different entity.
         */
        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = new CustomItemView(ChooseExpressionActivity.this);
            }
            CustomItemView customItemView = (CustomItemView) view;
            CustomEmoticonEntity customEmoticonEntity = ChooseExpressionActivity.this.emoticonList.get(i);
            customItemView.setCheckChangeListener(ChooseExpressionActivity.this);
            customItemView.setAddExpressionListener(ChooseExpressionActivity.this);
            customItemView.setData(customEmoticonEntity);
            customItemView.setOnLongClickListener(this);
            // The cell showing the selected entity is remembered, so only that cell is redrawn when
            // the selection changes
            if (customEmoticonEntity == ChooseExpressionActivity.this.selectedEntity) {
                ChooseExpressionActivity.this.selectedItemView = customItemView;
            } else if (ChooseExpressionActivity.this.selectedItemView == customItemView) {
                ChooseExpressionActivity.this.selectedItemView = null;
            }
            return view;
        }

        @Override
        public final boolean onLongClick(View view) {
            EmojiPreviewDialog emojiPreviewDialog = new EmojiPreviewDialog(view.getContext());
            emojiPreviewDialog.show();
            // The tapped cell's position is read back from the grid to find the entity it shows.
            CustomEmoticonEntity customEmoticonEntity = ChooseExpressionActivity.this.emoticonList.get(ChooseExpressionActivity.this.gridView.getPositionForView(view));
            // The entity's name, image location, size, price, voice and duration are copied into
            // an EmojiInfo, which the dialog reads below.
            EmojiInfo emojiInfo = new EmojiInfo();
            emojiInfo.setName(customEmoticonEntity.getName());
            EmojiInfo.Url url = new EmojiInfo.Url();
            url.setFile(customEmoticonEntity.getFileName());
            url.setHost(customEmoticonEntity.getHost());
            url.setPath(customEmoticonEntity.getPath());
            url.setWidth(customEmoticonEntity.getWidth());
            url.setHeight(customEmoticonEntity.getHeight());
            emojiInfo.setInfo(url);
            emojiInfo.setPrice(String.valueOf(customEmoticonEntity.getPrice()));
            emojiInfo.setVoiceUrl(customEmoticonEntity.getVoiceUrl());
            emojiInfo.setDuration(customEmoticonEntity.getDuration());
            emojiPreviewDialog.emojiInfo = emojiInfo;
            EmojiInfo.Url urlInfo = emojiPreviewDialog.emojiInfo.getInfo();
            // A local file is loaded if it exists, otherwise host + path + file is loaded
            if (urlInfo.getFile() != null && FileUtil.existsUri(urlInfo.getFile())) {
                // The image is requested only when it differs from the dialog's current imageUrl,
                // so the same picture is not loaded again.
                if (TextUtils.isEmpty(emojiPreviewDialog.imageUrl) || !emojiPreviewDialog.imageUrl.equals(urlInfo.getFile())) {
                    emojiPreviewDialog.imageUrl = urlInfo.getFile();
                    ImageRequestBuilder requestBuilder = ImageUtils.with(emojiPreviewDialog.getContext()).setFile(emojiPreviewDialog.imageUrl);
                    requestBuilder.placeholderRes = R.drawable.default_image;
                    requestBuilder.into(emojiPreviewDialog.xdpRoundImageView);
                }
            } else if (TextUtils.isEmpty(emojiPreviewDialog.imageUrl)
                    || !emojiPreviewDialog.imageUrl.equals(urlInfo.getHost() + urlInfo.getPath() + urlInfo.getFile())) {
                // For example, host "h/", path "p/" and file "f.gif" give "h/p/f.gif"; no
                // separator is added between the parts.
                emojiPreviewDialog.imageUrl = urlInfo.getHost() + urlInfo.getPath() + urlInfo.getFile();
                ImageRequestBuilder requestBuilder = ImageUtils.with(emojiPreviewDialog.getContext()).setUrl(emojiPreviewDialog.imageUrl);
                requestBuilder.placeholderRes = R.drawable.default_image;
                requestBuilder.into(emojiPreviewDialog.xdpRoundImageView);
            }
            // With a voice url, the play button is shown, its animation starts and the voice plays
            // at once. Otherwise the button is hidden.
            if (!TextUtils.isEmpty(emojiPreviewDialog.emojiInfo.getVoiceUrl())) {
                emojiPreviewDialog.emotionPlayBtn.setVisibility(View.VISIBLE);
                emojiPreviewDialog.emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                ((AnimationDrawable) emojiPreviewDialog.emotionPlayBtn.getBackground()).start();
                emojiPreviewDialog.clickPlayVoice();
            } else {
                emojiPreviewDialog.emotionPlayBtn.setVisibility(View.GONE);
            }
            emojiPreviewDialog.nameTv.setText(emojiPreviewDialog.emojiInfo.getName());
            emojiPreviewDialog.nameTv.setVisibility(View.VISIBLE);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        setContentView(R.layout.activity_choose_expression);
        super.onCreate(bundle);
        ButterKnife.bind(this);
        // leftButton is inherited from BackActivity; only its background image is replaced here.
        this.leftButton.setBackgroundResource(R.drawable.talk_btn_fabhui_normal);
        this.emoticonList = CustomExpression.getValuableDataList(this);
        this.chooseId = getIntent().getLongExtra("extraChooseId", -1L);
        // Every entity is reset to status 1, and only one whose id equals chooseId gets status 2
        // and becomes selectedEntity. If ids repeat, the last match wins.
        Iterator<CustomEmoticonEntity> it = this.emoticonList.iterator();
        while (it.hasNext()) {
            CustomEmoticonEntity next = it.next();
            next.setStatus(1);
            if (this.chooseId != -1 && next.getId() == this.chooseId) {
                next.setStatus(2);
                this.selectedEntity = next;
            }
        }
        // A preselected entity starts the screen in the chosen state: the done label shows 1/1,
        // and the picture button is disabled and covered.
        if (this.selectedEntity != null) {
            this.doneBtn.setText("完成(1/1)");
            this.pictureDisableIV.setVisibility(View.VISIBLE);
            this.pictureBtn.setEnabled(false);
        }
        this.gridView.setAdapter(new ExpressionGridAdapter((byte) 0));
        // The title count leaves out add-button items. For example, three expressions plus one add
        // item show 3.
        this.titleText.setText("添加的表情(" + countExpressions() + ")");
    }

    /**
     * Called by a cell's add button. It starts the single-pick photo picker with GIF return on and
     * the camera off, using request code 0.
     */
    @Override
    public final void onAddClick() {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        intent.setAction("ACTION_PICK");
        intent.putExtra("ReturnGif", true);
        intent.putExtra("EXTRA_SHOW_CAMERA", false);
        startActivityForResult(intent, 0);
    }

    /**
     * There are three cases. Tapping the selected entity again clears the selection and restores
     * the "跳过" label and the picture button. Tapping another entity while one is selected resets
     * the old one to status 1 and redraws its cell if that cell is still known. Tapping with
     * nothing selected just selects. The last two cases both store the new entity and cell, show
     * the 1/1 label and disable the picture button.
     */
    @Override
    public final void onCheckChanged(CustomEmoticonEntity customEmoticonEntity, CustomItemView customItemView) {
        if (this.selectedEntity == customEmoticonEntity) {
            this.selectedEntity.setStatus(1);
            if (this.selectedItemView != null) {
                this.selectedItemView.setData(this.selectedEntity);
            }
            this.selectedEntity = null;
            this.selectedItemView = null;
            this.doneBtn.setText("跳过");
            this.pictureDisableIV.setVisibility(View.INVISIBLE);
            this.pictureBtn.setEnabled(true);
            return;
        }
        if (this.selectedEntity != null) {
            this.selectedEntity.setStatus(1);
            if (this.selectedItemView != null) {
                this.selectedItemView.setData(this.selectedEntity);
            }
        }
        this.selectedEntity = customEmoticonEntity;
        this.doneBtn.setText("完成(1/1)");
        this.pictureDisableIV.setVisibility(View.VISIBLE);
        this.pictureBtn.setEnabled(false);
        this.selectedItemView = customItemView;
    }

    /**
     * Returns false to every cell that asks.
     */
    @Override
    public final boolean canCheck() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Counts the items that are not the add button in one pass over emoticonList; an empty list
     * gives 0.
     */
    private int countExpressions() {
        int i = 0;
        Iterator<CustomEmoticonEntity> it = this.emoticonList.iterator();
        while (true) {
            int i2 = i;
            if (!it.hasNext()) {
                return i2;
            }
            CustomEmoticonEntity next = it.next();
            i = !next.isAddBtn() ? i2 + 1 : i2;
        }
    }

    /**
     * Does nothing while an entity is selected, which matches the disabled button. Otherwise it
     * resets the picker's joint mode, opens the multi-pick photo picker for up to 6 images and
     * closes this screen.
     */
    @OnClick({R.id.picture_btn})
    void clickPicture() {
        if (this.selectedEntity == null) {
            Intent intent = new Intent(this, PhotoPickerActivity.class);
            PhotoPickerActivity.resetJointMode();
            intent.putExtra("PickEnableEmpty", true);
            intent.setAction("ACTION_MULTIPLE_PICK");
            intent.putExtra("MAX_NUM", 6);
            intent.putExtra("EXTRA_SUPPORT_JOINT_MODE", true);
            intent.putExtra("CustomEmotion", true);
            intent.putExtra("SupportEmotion", true);
            startActivity(intent);
            overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            finish();
        }
    }

    /**
     * The publish screen gets the selected entity as an extra only when one exists. The event is
     * posted after finish; with no selection it carries null and has clearEmotion set.
     */
    @OnClick({R.id.done_btn})
    void clickDone() {
        Intent intent = new Intent(this, PhotoPublishActivity.class);
        if (this.selectedEntity != null) {
            intent.putExtra("CustomEmotion", this.selectedEntity);
        }
        startActivity(intent);
        finish();
        CustomEmotionEvent customEmotionEvent = new CustomEmotionEvent(this.selectedEntity);
        if (this.selectedEntity == null) {
            customEmotionEvent.setClearEmotion(true);
        }
        EventBus.getDefault().post(customEmotionEvent);
    }
}
