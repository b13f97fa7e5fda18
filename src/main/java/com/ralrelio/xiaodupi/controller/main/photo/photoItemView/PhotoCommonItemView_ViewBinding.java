/*
 * Extends the text item's ButterKnife binding with the views of the common photo layout. The
 * constructor calls the parent binding first, so the text item's fields are bound before this
 * class binds the link, association, photo, vote, recording, emoticon and board views. It attaches
 * debounced click listeners for the emoticon image, its play button and both vote options.
 * unbind() mirrors this: it clears its own fields and listeners, then hands over to the parent's
 * unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoVoteView;
import com.ralrelio.xiaodupi.controller.main.photo.view.association.PhotoAssociationView;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.PhotoBoardView;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;

import pl.droidsonroids.gif.GifImageView;

import unnamed.R;

public class PhotoCommonItemView_ViewBinding extends PhotoTextItemView_ViewBinding {
    /**
     * Kept separately from the parent's own target reference; it is this level's "still bound"
     * flag.
     */
    private PhotoCommonItemView target;
    private View viewEmotionIv;
    private View viewEmotionPlayBtn;
    private View viewVoteSupportOne;
    private View viewVoteSupportTwo;

    public PhotoCommonItemView_ViewBinding(final PhotoCommonItemView target, View source) {
        // The parent binds first, so a layout that lacks one of the parent's ids fails there
        // before any field of this class is set.
        super(target, source);

        this.target = target;

        View view;
        target.viewPlayRecording = Utils.findRequiredViewAsType(source, R.id.view_play_recording, "field 'viewPlayRecording'", RecordingPlayView.class);
        target.linkView = Utils.findRequiredViewAsType(source, R.id.link_view, "field 'linkView'", PhotoPublishLinkView.class);
        target.photoAssociationView = Utils.findRequiredViewAsType(source, R.id.photo_association_view, "field 'photoAssociationView'", PhotoAssociationView.class);
        target.rlIvContent = Utils.findRequiredViewAsType(source, R.id.rl_iv_content, "field 'rlIvContent'", RelativeLayout.class);
        target.voteView = Utils.findRequiredViewAsType(source, R.id.vote_view, "field 'voteView'", PhotoVoteView.class);
        target.rlEmotion = Utils.findRequiredViewAsType(source, R.id.rl_emotion, "field 'rlEmotion'", RelativeLayout.class);
        // Both emotion views are looked up with findRequiredView and cast separately so that the
        // same view object can receive its listener and be stored for unbind().
        view = Utils.findRequiredView(source, R.id.emotion_iv, "field 'emotionIV' and method 'clickBuyOrAddEmotion'");
        target.emotionIV = Utils.castView(view, R.id.emotion_iv, "field 'emotionIV'", GifImageView.class);
        this.viewEmotionIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickBuyOrAddEmotion();
            }
        });
        view = Utils.findRequiredView(source, R.id.emotion_play_btn, "field 'emotionPlayBtn' and method 'clickPlayVoice'");
        target.emotionPlayBtn = Utils.castView(view, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
        this.viewEmotionPlayBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickPlayVoice();
            }
        });
        target.boardView = Utils.findRequiredViewAsType(source, R.id.board_view, "field 'boardView'", PhotoBoardView.class);
        // The vote options have no fields on the target; they are looked up only to attach
        // clickVoteOne and clickVoteTwo.
        view = Utils.findRequiredView(source, R.id.vote_support_one, "method 'clickVoteOne'");
        this.viewVoteSupportOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickVoteOne();
            }
        });
        view = Utils.findRequiredView(source, R.id.vote_support_two, "method 'clickVoteTwo'");
        this.viewVoteSupportTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clickVoteTwo();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoCommonItemView target = this.target;
        // A second call fails here before any field is touched, so the parent's unbind is also not
        // reached twice through this class.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPlayRecording = null;
        target.linkView = null;
        target.photoAssociationView = null;
        target.rlIvContent = null;
        target.voteView = null;
        target.rlEmotion = null;
        target.emotionIV = null;
        target.emotionPlayBtn = null;
        target.boardView = null;

        // Detaching the listeners releases the anonymous classes that capture the target.
        viewEmotionIv.setOnClickListener(null);
        viewEmotionIv = null;
        viewEmotionPlayBtn.setOnClickListener(null);
        viewEmotionPlayBtn = null;
        viewVoteSupportOne.setOnClickListener(null);
        viewVoteSupportOne = null;
        viewVoteSupportTwo.setOnClickListener(null);
        viewVoteSupportTwo = null;

        // Runs last so the parent's views and listeners are cleared after this class's own.
        super.unbind();
    }
}
