/*
 * Shared base for photo feed items that show optional content blocks below the text part: a link
 * card, an association block, a photo area, a vote, a voice recording, an emoticon with optional
 * sound, and a message board. bindData first lets the parent bind, then shows or hides each block
 * depending on whether the item has data for it. It copies the photos into photoList and, when
 * there is at least one, calls the subclass's bindPhotos to fill rlIvContent. Subclasses build
 * their image grid in initSizes and fill it in bindPhotos. The emoticon and vote click handlers
 * forward to actionListener or open dialogs and audio playback.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import unnamed.VoicePlayer;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiNoBuyDialog;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoVoteView;
import com.ralrelio.xiaodupi.controller.main.photo.view.association.PhotoAssociationView;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.PhotoBoardView;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;
import com.ralrelio.xiaodupi.model.photo.Photo;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishLink;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AudioPlayer;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ListViewHolder;
import unnamed.R;
import unnamed.UserManager;

public abstract class PhotoCommonItemView extends PhotoTextItemView implements View.OnLongClickListener {

    @BindView(R.id.rl_iv_content)
    RelativeLayout rlIvContent;

    @BindView(R.id.vote_view)
    public PhotoVoteView voteView;

    @BindView(R.id.view_play_recording)
    RecordingPlayView viewPlayRecording;

    @BindView(R.id.link_view)
    PhotoPublishLinkView linkView;

    @BindView(R.id.photo_association_view)
    PhotoAssociationView photoAssociationView;

    @BindView(R.id.emotion_iv)
    GifImageView emotionIV;

    @BindView(R.id.rl_emotion)
    RelativeLayout rlEmotion;

    @BindView(R.id.emotion_play_btn)
    ScaleButton emotionPlayBtn;

    @BindView(R.id.board_view)
    PhotoBoardView boardView;

    /**
     * Photo-area sizes worked out in initSizes from the item size; shared with subclasses.
     */
    protected int scaledWidth;
    protected int scaledHeight;

    protected float horizontalSpacing;
    protected float verticalSpacing;

    /**
     * Copy of the current item's photos, replaced on each bindData; bindPhotos reads it to decide
     * how many cells to fill.
     */
    protected List<Photo> photoList = new ArrayList<>();

    public PhotoCommonItemView(Context context) {
        super(context);
    }

    public PhotoCommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<Integer> getSubViewLayoutIdArray() {
        // Builds on the parent's list so this class's layout is added after every layout the
        // parent already asks for.
        List<Integer> layoutIds = super.getSubViewLayoutIdArray();
        layoutIds.add(R.layout.list_item_photo_common_item);

        return layoutIds;
    }

    @Override
    protected void initSizes() {
        super.initSizes();

        // Scales the item width by 276/852 and the height by 207/564, truncating to int; for
        // example itemWidth 1000 gives 1000 / 852 * 276 = 323.9, stored as 323, and itemHeight 600
        // gives 220.
        scaledWidth = (int) (itemWidth / 852f * 276);
        scaledHeight = (int) (itemHeight / 564f * 207);

        horizontalSpacing = 3f;
        verticalSpacing = 2f;
    }

    @Override
    public final void bindData(PhotoItem item, int itemIndex, ListViewHolder.OnItemClickListener listener, ListViewHolder.OnScrollListener onScrollListener, String tag) {
        super.bindData(item, itemIndex, listener, onScrollListener, tag);

        if (item.linkInfo != null) {
            // The second argument of the link model is passed as an empty string; extra link data
            // is attached only when the item carries it.
            PhotoPublishLink link = new PhotoPublishLink(item.linkInfo.title, "",
                    item.linkInfo.url, item.linkInfo.image);
            if (item.linkExtra != null) {
                link.setPhotoLinkExtra(item.linkExtra);
            }

            linkView.bindData(link, item.itemId);
            linkView.setVisibility(View.VISIBLE);
        } else {
            linkView.setVisibility(View.GONE);
        }

        if (item.chatListHeaderAssModel != null) {
            photoAssociationView.setData(item.chatListHeaderAssModel);
            photoAssociationView.setVisibility(View.VISIBLE);
        } else {
            photoAssociationView.setVisibility(View.GONE);
        }

        // new ArrayList throws NullPointerException when item.photos is null, so items must carry
        // a list, empty when there are no photos. With an empty list the photo area is hidden and
        // bindPhotos is not called.
        photoList = new ArrayList<>(item.photos);
        if (photoList.size() > 0) {
            rlIvContent.setVisibility(View.VISIBLE);
            bindPhotos();
        } else {
            rlIvContent.setVisibility(View.GONE);
        }

        if (item.isHaveVote) {
            voteView.setVisibility(View.VISIBLE);
            voteView.setData(item);
        } else {
            voteView.setVisibility(View.GONE);
        }

        if (item.voiceInfo != null) {
            viewPlayRecording.setVisibility(View.VISIBLE);
            // Passes false as the third argument to showRecording for every item bound here.
            viewPlayRecording.showRecording(item.voiceInfo.voiceUrl, Integer.valueOf(item.voiceInfo.duration), false);
        } else {
            viewPlayRecording.setVisibility(View.GONE);
        }

        if (item.getEmoticonEntity() != null) {
            rlEmotion.setVisibility(VISIBLE);
            emotionIV.setVisibility(VISIBLE);
            // The image URL is the plain concatenation of host, path and file name, with no
            // separator inserted, so those parts must already contain any slashes they need.
            ImageRequestBuilder request = ImageLoader.with(getContext())
                    .load(item.getEmoticonEntity().getHost() + item.getEmoticonEntity().getPath() + item.getEmoticonEntity().getFileName());
            request.placeholderRes = R.drawable.default_image;
            request.into(emotionIV);
            // The play button appears only when the emoticon has a non-empty voice URL;
            // clickPlayVoice reads that same URL.
            if (!TextUtils.isEmpty(item.getEmoticonEntity().getVoiceUrl())) {
                emotionPlayBtn.setVisibility(VISIBLE);
            } else {
                emotionPlayBtn.setVisibility(GONE);
            }
        } else {
            rlEmotion.setVisibility(GONE);
            emotionPlayBtn.setVisibility(GONE);
            emotionIV.setVisibility(View.GONE);
        }

        if (item.messageBoardInfo != null) {
            boardView.setVisibility(View.VISIBLE);
            boardView.setData(item.messageBoardInfo);
        } else {
            boardView.setVisibility(View.GONE);
        }
    }


    /**
     * Buys an emoticon from another user's store, shows the no-buy dialog for
     * the user's own store, otherwise adds the emoticon.
     */
    @OnClick(R.id.emotion_iv)
    void clickBuyOrAddEmotion() {
        // The outer test takes the first branch when storeId is 0 or the store's uid equals the
        // current user's id; inside it, the user's own store opens EmojiNoBuyDialog and any other
        // case goes to onEmoticonHead. Every other emoticon goes to onEmoticonShare. photoItem and
        // its emoticon must be non-null, which holds while the emoticon view is visible.
        if ((photoItem.getEmoticonEntity().getStoreId() == 0 || photoItem.getEmoticonEntity().getStoreUid() == UserManager.INSTANCE.getUserIdLong(context))) {
            if (photoItem.getEmoticonEntity().getStoreUid() == UserManager.INSTANCE.getUserIdLong(context)) {
                EmojiNoBuyDialog emojiNoBuyDialog = new EmojiNoBuyDialog(context);
                // The dialog is shown before bindEmoji gives it the emoticon.
                emojiNoBuyDialog.show();
                emojiNoBuyDialog.bindEmoji(photoItem.getEmoticonEntity());
            } else {
                if (this.actionListener != null) {
                    this.actionListener.onEmoticonHead(photoItem.getEmoticonEntity());
                }
            }
        } else {
            if (this.actionListener != null) {
                this.actionListener.onEmoticonShare(photoItem.getEmoticonEntity());
            }
        }
    }

    @OnClick(R.id.emotion_play_btn)
    void clickPlayVoice() {
        // The result callback can run more than once per playback, true on start and false on
        // stop.
        VoicePlayer.getInstance().playFromUrl(photoItem.getEmoticonEntity().getVoiceUrl(), context, new VoicePlayer.PlaybackResultListener() {
            @Override
            public void onResult(boolean isStart) {
                // The animation drawable is set as background before getBackground is cast, so the
                // cast to AnimationDrawable holds on every call, including a stop that arrives
                // first.
                PhotoCommonItemView.this.emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                AnimationDrawable animationDrawable = (AnimationDrawable) PhotoCommonItemView.this.emotionPlayBtn.getBackground();
                if (isStart) {
                    animationDrawable.start();
                } else {
                    // On stop the animation is halted and the background goes back to the static
                    // play icon, ready for the next tap.
                    animationDrawable.stop();
                    PhotoCommonItemView.this.emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
                }
            }
        });
    }


    @OnClick(R.id.vote_support_one)
    void clickVoteOne() {
        // Hands this item view to the action listener when one is set; without a listener the tap
        // does nothing. clickVoteTwo does the same through a different callback.
        if (actionListener != null) {
            actionListener.onCommonShare(this);
        }
    }

    @OnClick(R.id.vote_support_two)
    void  clickVoteTwo() {
        if (actionListener != null) {
            actionListener.onCommonHead(this);
        }
    }

    /**
     * Called by bindData only when photoList has at least one photo; subclasses fill the grid they
     * built in initSizes.
     */
    protected abstract void bindPhotos();

    public ScaleButton getPlayVoiceBtn() {
        return emotionPlayBtn;
    }

    public PhotoBoardView getBoardView() {
        return this.boardView;
    }
}
