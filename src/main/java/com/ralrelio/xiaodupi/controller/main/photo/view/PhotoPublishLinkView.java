/*
 * Displays a shared link's image, title and description in a card, and for music links a
 * play/pause control that drives the shared AudioPlayer. bindData fills the views from a
 * PhotoPublishLinkModel. An empty tag puts the card in editing mode with a delete button; a
 * non-empty tag hides the delete button and identifies this card to the player, so its icon can be
 * restored when the card is bound again. Clicking the image plays music when the control is shown
 * and otherwise acts as a link click.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.photo.PhotoMusicExtra;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishLink;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishLinkModel;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import java.io.File;

import unnamed.AppStorage;
import unnamed.AudioPlayer;
import unnamed.R;
import unnamed.ImageLoader;
import unnamed.TopicNavigator;

public class PhotoPublishLinkView extends ConstraintLayout {
    @BindView(R.id.iv_image)
    RoundImageView ivimage;
    @BindView(R.id.tv_music_link_title)
    TextView tvMusicLinkTitle;
    @BindView(R.id.tv_music_link_desc)
    TextView tvMusicLinkDesc;
    @BindView(R.id.view_music_control)
    View viewMusicControl;
    @BindView(R.id.btn_delete_music_link)
    ScaleButton btnDeleteMusicLink;

    /**
     * The last model passed to bindData; the click handlers branch on its runtime type.
     */
    private PhotoPublishLinkModel model;

    /**
     * Empty means editable. Otherwise the tag is stored as AudioPlayer.currentPath when this card
     * starts playback, and bindData compares against it to tell which card owns the playback.
     */
    private String tag;

    private OnDeleteListener deleteListener;

    public PhotoPublishLinkView(Context context) {
        this(context, null);
    }

    public PhotoPublishLinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoPublishLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater)getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_photo_publish_link, this, true);
        ButterKnife.bind(this, view);
    }

    public void setData(PhotoPublishLinkModel model) {
        // Binds with an empty tag, so the delete button is shown and no playback state is read.
        bindData(model, "");
    }

    public final void bindData(PhotoPublishLinkModel model, String tag) {
        this.model = model;
        this.tag = tag;

        ImageLoader.with(getContext())
                .setUrl(model.getImage())
                .into(ivimage);

        tvMusicLinkTitle.setText(model.getTitle());
        // A null or empty description hides the text view; for tagged music cards it may be shown
        // again with the singer further down.
        if (TextUtils.isEmpty(model.getDesc())) {
            tvMusicLinkDesc.setVisibility(GONE);
        } else {
            tvMusicLinkDesc.setVisibility(VISIBLE);
            tvMusicLinkDesc.setText(model.getDesc());
        }

        // The control is shown only when the extra is a PhotoMusicExtra with a non-empty music
        // URL; any other extra type or an empty URL hides it.
        boolean isShowMusic = model.getPublishLinkExtra() != null
                && (model.getPublishLinkExtra() instanceof PhotoMusicExtra)
                && !TextUtils.isEmpty(((PhotoMusicExtra)model.getPublishLinkExtra()).getMusicUrl());
        viewMusicControl.setVisibility(isShowMusic ? VISIBLE : GONE);

        if (TextUtils.isEmpty(tag)) {
            btnDeleteMusicLink.setVisibility(VISIBLE);
        } else {
            btnDeleteMusicLink.setVisibility(INVISIBLE);

            if (model.getPublishLinkExtra() instanceof PhotoMusicExtra) {
                PhotoMusicExtra musicExtra = (PhotoMusicExtra)model.getPublishLinkExtra();

                Uri uri = null;
                if (!TextUtils.isEmpty(musicExtra.getMusicUrl())) {
                    uri = Uri.parse(musicExtra.getMusicUrl());
                }
                // The pause icon appears only when the player is playing this URI and currentPath
                // equals this card's tag. For example, if the card tagged "a" is playing a URL, a
                // card tagged "b" with the same URL still shows the play icon.
                boolean isPlay = AudioPlayer.getInstance().isPlayingUri(uri)
                        && TextUtils.equals(tag, AudioPlayer.getInstance().currentPath);
                if (isPlay) {
                    viewMusicControl.setBackgroundResource(R.drawable.img_fenxiang_zanting);
                } else {
                    viewMusicControl.setBackgroundResource(R.drawable.img_fenxiang_bofang);
                }

                // For a tagged music card the description line always shows the singer, even when
                // the model's description was empty and hid the view above.
                tvMusicLinkDesc.setVisibility(VISIBLE);
                tvMusicLinkDesc.setText(musicExtra.getSinger());
            }
        }
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @OnClick(R.id.btn_delete_music_link)
    void clickDelete() {
        // The card hides itself before notifying, so the listener runs with the card already GONE,
        // though it is still attached.
        setVisibility(GONE);
        if (deleteListener != null) {
            deleteListener.onDelete();
        }
    }

    @OnClick(R.id.iv_image)
    void clickMusicControl() {
        // When no music control is shown, the image behaves like the link area.
        if (viewMusicControl.getVisibility() != VISIBLE) {
            clickLink();
            return;
        }

        // The music extra is read through getPhotoLinkExtra, which needs a PhotoPublishLink, so
        // other model types do nothing here.
        if (!(model instanceof PhotoPublishLink)) return;
        PhotoPublishLink publishLink = (PhotoPublishLink)model;
        if (publishLink.getPhotoLinkExtra() == null
                || !(publishLink.getPhotoLinkExtra() instanceof PhotoMusicExtra)) return;
        PhotoMusicExtra musicExtra = (PhotoMusicExtra)publishLink.getPhotoLinkExtra();

        if (TextUtils.isEmpty(musicExtra.getMusicUrl())) return;

        AudioPlayer player = AudioPlayer.getInstance();
        String musicUrl = musicExtra.getMusicUrl();
        Context context = getContext();
        // The listener captures this card's tag and control. When the player reports playing it
        // records the tag as currentPath, which bindData later matches; otherwise it restores the
        // play icon.
        AudioPlayer.PlayStateListener listener = new AudioPlayer.PlayStateListener() {
            @Override
            public void onStateChanged(boolean isPlaying) {
                if (isPlaying) {
                    AudioPlayer.getInstance().currentPath = tag;
                    viewMusicControl.setBackgroundResource(R.drawable.img_fenxiang_zanting);
                } else {
                    viewMusicControl.setBackgroundResource(R.drawable.img_fenxiang_bofang);
                }
            }
        };
        if (!TextUtils.isEmpty(musicUrl)) {
            String[] segments = musicUrl.split("/");
            // local file for the track's name; the object is not used further
            new File(AppStorage.getRootDir(context) + "/" + segments[segments.length - 1]);
            // the previous listener is told that its playback stopped
            if (player.playStateListener != null) {
                player.playStateListener.onStateChanged(false);
            }
            // Only one listener is held by the player, so only the card that started the latest
            // playback gets state updates.
            player.playStateListener = listener;
            // play reports whether playback is now running, and the listener is called with that
            // result right away so the icon matches it; false leaves the play icon.
            boolean isPlaying = player.play(context, Uri.parse(musicUrl));
            if (player.playStateListener != null) {
                player.playStateListener.onStateChanged(isPlaying);
            }
        }
    }

    @OnClick(R.id.view_link_info_bg)
    void clickLink(){
        if (model instanceof PhotoPublishLink) {
            PhotoPublishLink publishLink = (PhotoPublishLink)model;
            if (!TextUtils.isEmpty(publishLink.getLinkUrl())) {
                TopicNavigator.openUrl(getContext(), publishLink.getLinkUrl(), null);
            }
        } else {
            // For models that are not PhotoPublishLink, the click is forwarded to the card's own
            // click listener, set by its owner. Posting runs performClick after the current click
            // dispatch has finished instead of inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    PhotoPublishLinkView.this.performClick();
                }
            });
        }
    }

    public interface OnDeleteListener {
        public void onDelete();
    }
}
