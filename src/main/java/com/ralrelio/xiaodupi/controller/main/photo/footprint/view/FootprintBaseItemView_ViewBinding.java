/*
 * Binds a FootprintBaseItemView to the child views of a source view. The constructor looks up each
 * required id, casts it to the field's type, stores it on the target, and attaches debounced click
 * listeners that forward taps to the target's click methods. The nine views that carry listeners
 * are also kept in private fields so that unbind can detach them later. unbind clears every bound
 * field on the target, removes those listeners and drops this binding's own references. Calling it
 * a second time throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.photo.footprint.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView;
import com.ralrelio.xiaodupi.controller.main.photo.contentView.AvatarUpdateView;
import com.ralrelio.xiaodupi.controller.main.photo.contentView.NicknameUpdateView;
import com.ralrelio.xiaodupi.controller.main.photo.contentView.SignatureUpdateView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoShareEmojiShopView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoShareShopView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoVoteView;
import com.ralrelio.xiaodupi.controller.main.photo.view.association.PhotoAssociationView;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.PhotoBoardView;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;
import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;

import pl.droidsonroids.gif.GifImageView;

import unnamed.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class FootprintBaseItemView_ViewBinding implements Unbinder {
    private FootprintBaseItemView target;

    /**
     * Views that have click listeners are kept here so unbind can remove each listener. A view
     * that also fills a field is still stored here, because unbind nulls the target's field before
     * it detaches listeners.
     */
    private View viewIvLike;
    private View viewTvFullText;
    private View viewShop;
    private View viewEmojiShop;
    private View viewEmotionIv;
    private View viewEmotionPlayBtn;
    private View viewClickLike;
    private View viewVoteSupportOne;
    private View viewVoteSupportTwo;

    /**
     * The source must contain every id below with a view of the stated type. ButterKnife's
     * findRequired calls throw when an id is absent or its view has another class, so the binding
     * is either fully built or fails during construction.
     */
    public FootprintBaseItemView_ViewBinding(FootprintBaseItemView target, View source) {
        this.target = target;

        View view;
        // Views with no click method go through findRequiredViewAsType, which finds and casts in
        // one call. The quoted description only appears in the error message when the lookup
        // fails.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextViewEllipseEndFixed.class);
        target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
        target.tvCommonNumer = Utils.findRequiredViewAsType(source, R.id.tv_common_number, "field 'tvCommonNumer'", TextView.class);
        // A view with both a field and a click method is found once, cast for the field,
        // remembered in a private field and then given a listener. Its description names both the
        // field and the method, so a failed lookup reports what needed it.
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'clickLike'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        viewIvLike = view;
        // The debouncing listener ignores further taps on any debounced view until its posted
        // re-enable runs on the main thread. A quick double tap therefore calls clickLike only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.clickLike();
            }
        });
        target.rlIvContent = Utils.findRequiredViewAsType(source, R.id.rl_iv_content, "field 'rlIvContent'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvGetGoldLeft = Utils.findRequiredViewAsType(source, R.id.tv_get_gold_left, "field 'tvGetGoldLeft'", TextView.class);
        target.goldView = Utils.findRequiredViewAsType(source, R.id.gold_image_view, "field 'goldView'", RelativeLayout.class);
        target.llGetGold = Utils.findRequiredViewAsType(source, R.id.ll_get_gold, "field 'llGetGold'", LinearLayout.class);
        target.tvGetGoldRight = Utils.findRequiredViewAsType(source, R.id.tv_get_gold_right, "field 'tvGetGoldRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_full_text, "field 'tvFullText' and method 'clickFullText'");
        target.tvFullText = Utils.castView(view, R.id.tv_full_text, "field 'tvFullText'", TextView.class);
        viewTvFullText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.clickFullText();
            }
        });
        target.viewPlayRecording = Utils.findRequiredViewAsType(source, R.id.view_play_recording, "field 'viewPlayRecording'", RecordingPlayView.class);
        target.localtionLL = Utils.findRequiredViewAsType(source, R.id.location_ll, "field 'localtionLL'", LinearLayout.class);
        target.locationTV = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTV'", TextView.class);
        target.sentTopPhotoLayout = Utils.findRequiredViewAsType(source, R.id.sent_top_layout, "field 'sentTopPhotoLayout'", RelativeLayout.class);
        target.voteView = Utils.findRequiredViewAsType(source, R.id.vote_view, "field 'voteView'", PhotoVoteView.class);
        target.linkView = Utils.findRequiredViewAsType(source, R.id.link_view, "field 'linkView'", PhotoPublishLinkView.class);
        target.photoAssociationView = Utils.findRequiredViewAsType(source, R.id.photo_association_view, "field 'photoAssociationView'", PhotoAssociationView.class);
        view = Utils.findRequiredView(source, R.id.shop_view, "field 'shopView' and method 'clickShop'");
        target.shopView = Utils.castView(view, R.id.shop_view, "field 'shopView'", PhotoShareShopView.class);
        viewShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.clickShop();
            }
        });
        view = Utils.findRequiredView(source, R.id.emoji_shop_view, "field 'emojiShopView' and method 'clickEmojiShop'");
        target.emojiShopView = Utils.castView(view, R.id.emoji_shop_view, "field 'emojiShopView'", PhotoShareEmojiShopView.class);
        viewEmojiShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.clickEmojiShop();
            }
        });
        // separateLine is looked up without a type, so it stays a plain View and no cast can fail
        // here.
        target.separateLine = Utils.findRequiredView(source, R.id.separate_line, "field 'separateLine'");
        target.signatureView = Utils.findRequiredViewAsType(source, R.id.signatureview, "field 'signatureView'", SignatureView.class);
        target.recommendFriendView = Utils.findRequiredViewAsType(source, R.id.view_recommend_friend_photo, "field 'recommendFriendView'", PhotoRecommendFriendView.class);
        target.nicknameUpdateView = Utils.findRequiredViewAsType(source, R.id.view_nick_name_update, "field 'nicknameUpdateView'", NicknameUpdateView.class);
        target.signatureUpdateView = Utils.findRequiredViewAsType(source, R.id.view_signature_update, "field 'signatureUpdateView'", SignatureUpdateView.class);
        target.avatarUpdateView = Utils.findRequiredViewAsType(source, R.id.view_avatar_update, "field 'avatarUpdateView'", AvatarUpdateView.class);
        // The emotion image is cast to GifImageView. A layout that puts any other class at
        // emotion_iv makes castView throw.
        view = Utils.findRequiredView(source, R.id.emotion_iv, "field 'emotionIV' and method 'clickBuyOrAddEmotion'");
        target.emotionIV = Utils.castView(view, R.id.emotion_iv, "field 'emotionIV'", GifImageView.class);
        viewEmotionIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.clickBuyOrAddEmotion();
            }
        });
        view = Utils.findRequiredView(source, R.id.emotion_play_btn, "field 'emotionPlayBtn' and method 'clickPlayVoice'");
        target.emotionPlayBtn = Utils.castView(view, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
        viewEmotionPlayBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.clickPlayVoice();
            }
        });
        target.boardView = Utils.findRequiredViewAsType(source, R.id.board_view, "field 'boardView'", PhotoBoardView.class);
        // click_like_view, vote_support_one and vote_support_two have click methods but no field
        // on the target. The binding's private field is the only reference to each of these views,
        // and unbind uses it.
        view = Utils.findRequiredView(source, R.id.click_like_view, "method 'clickLikeView'");
        viewClickLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.clickLikeView();
            }
        });
        view = Utils.findRequiredView(source, R.id.vote_support_one, "method 'clickVoteOne'");
        viewVoteSupportOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.clickVoteOne();
            }
        });
        view = Utils.findRequiredView(source, R.id.vote_support_two, "method 'clickVoteTwo'");
        viewVoteSupportTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View v) {
                target.clickVoteTwo();
            }
        });
    }

    /**
     * Tears the binding down in three steps: it marks the binding cleared, nulls the target's view
     * fields, and then detaches the listeners.
     */
    public void unbind() {
        FootprintBaseItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before any other work means a repeated unbind hits the exception above
        // instead of touching fields that are already null.
        this.target = null;

        // After this, the item view no longer refers to its child views, and any code on the
        // target that reads these fields sees null.
        target.tvContent = null;
        target.tvLikeNumber = null;
        target.tvCommonNumer = null;
        target.ivLike = null;
        target.rlIvContent = null;
        target.tvTime = null;
        target.tvMonth = null;
        target.tvGetGoldLeft = null;
        target.goldView = null;
        target.llGetGold = null;
        target.tvGetGoldRight = null;
        target.tvFullText = null;
        target.viewPlayRecording = null;
        target.localtionLL = null;
        target.locationTV = null;
        target.sentTopPhotoLayout = null;
        target.voteView = null;
        target.linkView = null;
        target.photoAssociationView = null;
        target.shopView = null;
        target.emojiShopView = null;
        target.separateLine = null;
        target.signatureView = null;
        target.recommendFriendView = null;
        target.nicknameUpdateView = null;
        target.signatureUpdateView = null;
        target.avatarUpdateView = null;
        target.emotionIV = null;
        target.emotionPlayBtn = null;
        target.boardView = null;

        // Each anonymous listener captured the target, so leaving it attached would keep the item
        // view reachable from its own child views. The private references are nulled after their
        // listeners are removed.
        viewIvLike.setOnClickListener(null);
        viewIvLike = null;
        viewTvFullText.setOnClickListener(null);
        viewTvFullText = null;
        viewShop.setOnClickListener(null);
        viewShop = null;
        viewEmojiShop.setOnClickListener(null);
        viewEmojiShop = null;
        viewEmotionIv.setOnClickListener(null);
        viewEmotionIv = null;
        viewEmotionPlayBtn.setOnClickListener(null);
        viewEmotionPlayBtn = null;
        viewClickLike.setOnClickListener(null);
        viewClickLike = null;
        viewVoteSupportOne.setOnClickListener(null);
        viewVoteSupportOne = null;
        viewVoteSupportTwo.setOnClickListener(null);
        viewVoteSupportTwo = null;
    }
}
