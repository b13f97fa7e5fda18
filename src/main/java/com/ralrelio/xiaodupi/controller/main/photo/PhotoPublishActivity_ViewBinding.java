/*
 * Binds views from a publish-screen layout to fields of a PhotoPublishActivity and sends clicks on
 * seventeen of those views to its handler methods, using Butter Knife's Utils and
 * DebouncingOnClickListener. The constructor first lets the base binding bind its own views. It
 * then looks up each view by resource id under the given root, casts it to the field's type and
 * stores it. For each clickable view it also keeps a private reference and attaches a listener.
 * unbind undoes this in reverse: it nulls the activity's fields, detaches every listener, drops
 * the references, and only then calls the base unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.base.BasePublishActivity_ViewBinding;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoShareEmojiShopView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoShareShopView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PublishFuncButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.association.PhotoAssociationView;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.R;

/**
 * Holds the bound activity plus one View reference per click binding, because unbind needs those
 * exact views to remove their listeners.
 */
public class PhotoPublishActivity_ViewBinding extends BasePublishActivity_ViewBinding {
    /**
     * The activity being bound; it is set by the constructor and cleared by unbind, and its null
     * state is what lets unbind detect a second call.
     */
    private PhotoPublishActivity activity;
    /**
     * Each of these fields holds a view that got a click listener. Three of them
     * (voteDeleteBtnView, rlRootFriendCommentView and publishRedEnvelopeCountBtnView) have no
     * matching activity field, so this binding is the only place that keeps them for cleanup.
     */
    private View publishVoteBtnView;
    private View btnPublishRecordView;
    private View publishRedEnvelopeBtnView;
    private View btnShareView;
    private View btnBoardView;
    private View voteLayoutFinishView;
    private View clBoardView;
    private View viewPlayRecordingView;
    private View locationFlView;
    private View viewDeleteLocationView;
    private View emotionPlayBtnView;
    private View addEmotionIvView;
    private View emojiImageViewView;
    private View friendCommentBtnView;
    private View voteDeleteBtnView;
    private View rlRootFriendCommentView;
    private View publishRedEnvelopeCountBtnView;

    /**
     * Every lookup searches source by id and fails with an exception if the id is missing or the
     * view has the wrong type. The quoted description string names the field or method and is
     * carried into that error message, so a layout missing any of these ids cannot be opened with
     * this binding.
     */
    public PhotoPublishActivity_ViewBinding(final PhotoPublishActivity target, View source) {
        // The base binding runs first, so the fields it owns are bound before any field declared
        // here.
        super(target, source);

        // Kept so that unbind can reach the same activity without a parameter.
        this.activity = target;

        target.contentRl = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'contentRl'", RelativeLayout.class);
        // Reused as a scratch reference for each view that also gets a click listener.
        View view;
        // Clickable views are found in two steps: first as a plain View, which the listener and
        // the private field keep, and then cast to the field's declared type for the activity.
        view = Utils.findRequiredView(source, R.id.publish_vote_btn, "field 'publishVoteBtn' and method 'clickPublishVoteBtn'");
        target.publishVoteBtn = Utils.castView(view, R.id.publish_vote_btn, "field 'publishVoteBtn'", PublishFuncButton.class);
        this.publishVoteBtnView = view;
        // The debouncing listener drops a click that arrives before the previously accepted
        // click's reset has run on the main thread, so a quick double tap reaches
        // clickPublishVoteBtn only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                // target is the final constructor parameter captured by the listener, so until
                // unbind removes the listener, this view keeps a reference to the activity.
                target.clickPublishVoteBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_publish_record, "field 'btnPublishRecord' and method 'clickPublishRecordBtn'");
        target.btnPublishRecord = Utils.castView(view, R.id.btn_publish_record, "field 'btnPublishRecord'", PublishFuncButton.class);
        this.btnPublishRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickPublishRecordBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.publish_red_envelope_btn, "field 'publishRedEnvelopeBtn' and method 'clickPublishRedEnvelopeBtn'");
        target.publishRedEnvelopeBtn = Utils.castView(view, R.id.publish_red_envelope_btn, "field 'publishRedEnvelopeBtn'", ScaleButton.class);
        this.publishRedEnvelopeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickPublishRedEnvelopeBtn();
            }
        });
        // Plain field bindings like this attach no listener, so unbind only has to null them on
        // the activity.
        target.rlRedEnvelopeCount = Utils.findRequiredViewAsType(source, R.id.rl_red_envelope_count, "field 'rlRedEnvelopeCount'", RelativeLayout.class);
        target.tvRedEnvelopeGold = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_gold, "field 'tvRedEnvelopeGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'clickShare'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", PublishFuncButton.class);
        this.btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_board, "field 'btnBoard' and method 'clickBtnBoard'");
        target.btnBoard = Utils.castView(view, R.id.btn_board, "field 'btnBoard'", PublishFuncButton.class);
        this.btnBoardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickBtnBoard();
            }
        });
        target.voteOneTV = Utils.findRequiredViewAsType(source, R.id.vote_text_1, "field 'voteOneTV'", TextView.class);
        target.voteTwoTV = Utils.findRequiredViewAsType(source, R.id.vote_text_2, "field 'voteTwoTV'", TextView.class);
        // The id vote_layout_finish is stored in the field voteLayout; renaming either the id or
        // the field breaks the lookup, because the match is by id and not by name.
        view = Utils.findRequiredView(source, R.id.vote_layout_finish, "field 'voteLayout' and method 'clickVoteLayoutFinish'");
        target.voteLayout = Utils.castView(view, R.id.vote_layout_finish, "field 'voteLayout'", RelativeLayout.class);
        this.voteLayoutFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickVoteLayoutFinish();
            }
        });
        // The field ivTopImage is filled from the id xiaotuzi; the lookup goes only by this id.
        target.ivTopImage = Utils.findRequiredViewAsType(source, R.id.xiaotuzi, "field 'ivTopImage'", ImageView.class);
        // The view is kept as a plain View with no cast, so any view type under this id satisfies
        // it.
        target.placeHolderView = Utils.findRequiredView(source, R.id.place_holder_view, "field 'placeHolderView'");
        target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'clShare'", PhotoPublishLinkView.class);
        target.photoAssociationView = Utils.findRequiredViewAsType(source, R.id.photo_association_view, "field 'photoAssociationView'", PhotoAssociationView.class);
        view = Utils.findRequiredView(source, R.id.cl_board, "field 'clBoard' and method 'clickClBoard'");
        target.clBoard = Utils.castView(view, R.id.cl_board, "field 'clBoard'", PhotoPublishLinkView.class);
        this.clBoardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickClBoard();
            }
        });
        target.photoGridView = Utils.findRequiredViewAsType(source, R.id.publish_photo_gridview, "field 'photoGridView'", GridView.class);
        target.imgTips = Utils.findRequiredViewAsType(source, R.id.img_tips, "field 'imgTips'", TextView.class);
        target.emojiShopView = Utils.findRequiredViewAsType(source, R.id.publish_photo_emoji_shop_view, "field 'emojiShopView'", PhotoShareEmojiShopView.class);
        target.shopView = Utils.findRequiredViewAsType(source, R.id.publish_photo_shop_view, "field 'shopView'", PhotoShareShopView.class);
        target.optionsRl = Utils.findRequiredViewAsType(source, R.id.rl_option, "field 'optionsRl'", RelativeLayout.class);
        // The recording view is both stored as a RecordingPlayView and made clickable, so clicking
        // it calls clickPlayRecording.
        view = Utils.findRequiredView(source, R.id.view_play_recording, "field 'viewPlayRecording' and method 'clickPlayRecording'");
        target.viewPlayRecording = Utils.castView(view, R.id.view_play_recording, "field 'viewPlayRecording'", RecordingPlayView.class);
        this.viewPlayRecordingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickPlayRecording();
            }
        });
        view = Utils.findRequiredView(source, R.id.location_fl, "field 'locationFl' and method 'clickLocationFl'");
        target.locationFl = Utils.castView(view, R.id.location_fl, "field 'locationFl'", FrameLayout.class);
        this.locationFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickLocationFl();
            }
        });
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
        // iv_delete is only bound as a field; deletion clicks come from the separate
        // view_delete_location view below, which calls clickIvDelete.
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        // No cast is done here, so the same plain View object goes into both the activity field
        // and the private reference.
        view = Utils.findRequiredView(source, R.id.view_delete_location, "field 'viewDeleteLocation' and method 'clickIvDelete'");
        target.viewDeleteLocation = view;
        this.viewDeleteLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickIvDelete();
            }
        });
        // The field name getRlRedEnvelopeRoot is used as it stands; it is a plain field assignment
        // and calls no method.
        target.getRlRedEnvelopeRoot = Utils.findRequiredViewAsType(source, R.id.rl_red_envelope_root, "field 'getRlRedEnvelopeRoot'", RelativeLayout.class);
        target.editBg = Utils.findRequiredViewAsType(source, R.id.edit_bg, "field 'editBg'", ImageView.class);
        target.rl_text_input = Utils.findRequiredViewAsType(source, R.id.rl_text_input, "field 'rl_text_input'", RelativeLayout.class);
        // textInput is the emoticon-aware edit text, bound by type like the other plain fields.
        target.textInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'textInput'", EmoticonsEditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.keyboard_id_content, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.emotion_play_btn, "field 'emotionPlayBtn' and method 'clickEmotionVoice'");
        target.emotionPlayBtn = Utils.castView(view, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
        this.emotionPlayBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickEmotionVoice();
            }
        });
        target.addEmotionLayout = Utils.findRequiredViewAsType(source, R.id.add_emotion_layout, "field 'addEmotionLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.add_emotion_iv, "field 'addEmotionIV' and method 'clickEmotion'");
        target.addEmotionIV = Utils.castView(view, R.id.add_emotion_iv, "field 'addEmotionIV'", ImageView.class);
        this.addEmotionIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickEmotion();
            }
        });
        view = Utils.findRequiredView(source, R.id.emoji_image_view, "field 'emojiImageView' and method 'clickEmoji'");
        target.emojiImageView = Utils.castView(view, R.id.emoji_image_view, "field 'emojiImageView'", RoundImageView.class);
        this.emojiImageViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickEmoji();
            }
        });
        // friendCommentBtn calls clickShareBtn, and so does rl_root_friend_comment below, so
        // tapping either view runs the same handler.
        view = Utils.findRequiredView(source, R.id.btn_friend_comment, "field 'friendCommentBtn' and method 'clickShareBtn'");
        target.friendCommentBtn = Utils.castView(view, R.id.btn_friend_comment, "field 'friendCommentBtn'", ImageView.class);
        this.friendCommentBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickShareBtn();
            }
        });
        // This is a method-only binding: the activity gets no field for vote_delete_btn, and only
        // voteDeleteBtnView keeps the view.
        view = Utils.findRequiredView(source, R.id.vote_delete_btn, "method 'clickVoteDelete'");
        this.voteDeleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickVoteDelete();
            }
        });
        // This is a second binding to clickShareBtn with its own listener instance; both listeners
        // must be removed in unbind.
        view = Utils.findRequiredView(source, R.id.rl_root_friend_comment, "method 'clickShareBtn'");
        this.rlRootFriendCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickShareBtn();
            }
        });
        // A method-only binding for the red envelope count button. It is separate from
        // rl_red_envelope_count, which is bound as a field above.
        view = Utils.findRequiredView(source, R.id.publish_red_envelope_count_btn, "method 'clickPublishRedEnvelopeCountBtn'");
        this.publishRedEnvelopeCountBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickPublishRedEnvelopeCountBtn();
            }
        });
    }

    /**
     * Must be called at most once per binding. A second call throws IllegalStateException because
     * the stored activity is already null.
     */
    @Override
    public void unbind() {
        // The activity is read into a local before the field is cleared, because the rest of the
        // method still needs it.
        PhotoPublishActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other cleanup, so even if a later step throws, a
        // repeated unbind is still rejected by the guard.
        this.activity = null;

        // After these assignments, the activity's view fields are null, so activity code that runs
        // after unbind and touches them will get a NullPointerException.
        target.contentRl = null;
        target.publishVoteBtn = null;
        target.btnPublishRecord = null;
        target.publishRedEnvelopeBtn = null;
        target.rlRedEnvelopeCount = null;
        target.tvRedEnvelopeGold = null;
        target.btnShare = null;
        target.btnBoard = null;
        target.voteOneTV = null;
        target.voteTwoTV = null;
        target.voteLayout = null;
        target.ivTopImage = null;
        target.placeHolderView = null;
        target.clShare = null;
        target.photoAssociationView = null;
        target.clBoard = null;
        target.photoGridView = null;
        target.imgTips = null;
        target.emojiShopView = null;
        target.shopView = null;
        target.optionsRl = null;
        target.viewPlayRecording = null;
        target.locationFl = null;
        target.locationTv = null;
        target.ivDelete = null;
        target.viewDeleteLocation = null;
        target.getRlRedEnvelopeRoot = null;
        target.editBg = null;
        target.rl_text_input = null;
        target.textInput = null;
        target.scrollView = null;
        target.emotionPlayBtn = null;
        target.addEmotionLayout = null;
        target.addEmotionIV = null;
        target.emojiImageView = null;
        target.friendCommentBtn = null;

        // Each listener captured the activity. Setting it to null breaks the link from the view
        // back to the activity, and then the reference held here is dropped.
        this.publishVoteBtnView.setOnClickListener(null);
        this.publishVoteBtnView = null;
        this.btnPublishRecordView.setOnClickListener(null);
        this.btnPublishRecordView = null;
        this.publishRedEnvelopeBtnView.setOnClickListener(null);
        this.publishRedEnvelopeBtnView = null;
        this.btnShareView.setOnClickListener(null);
        this.btnShareView = null;
        this.btnBoardView.setOnClickListener(null);
        this.btnBoardView = null;
        this.voteLayoutFinishView.setOnClickListener(null);
        this.voteLayoutFinishView = null;
        this.clBoardView.setOnClickListener(null);
        this.clBoardView = null;
        this.viewPlayRecordingView.setOnClickListener(null);
        this.viewPlayRecordingView = null;
        this.locationFlView.setOnClickListener(null);
        this.locationFlView = null;
        this.viewDeleteLocationView.setOnClickListener(null);
        this.viewDeleteLocationView = null;
        this.emotionPlayBtnView.setOnClickListener(null);
        this.emotionPlayBtnView = null;
        this.addEmotionIvView.setOnClickListener(null);
        this.addEmotionIvView = null;
        this.emojiImageViewView.setOnClickListener(null);
        this.emojiImageViewView = null;
        this.friendCommentBtnView.setOnClickListener(null);
        this.friendCommentBtnView = null;
        // The three method-only views are cleaned up here as well; otherwise their listeners would
        // still reach the activity.
        this.voteDeleteBtnView.setOnClickListener(null);
        this.voteDeleteBtnView = null;
        this.rlRootFriendCommentView.setOnClickListener(null);
        this.rlRootFriendCommentView = null;
        this.publishRedEnvelopeCountBtnView.setOnClickListener(null);
        this.publishRedEnvelopeCountBtnView = null;

        // The base unbind runs last, mirroring the constructor, which bound the base views first.
        super.unbind();
    }
}
