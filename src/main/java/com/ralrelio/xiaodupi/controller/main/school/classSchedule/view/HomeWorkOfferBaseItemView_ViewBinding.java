/*
 * Connects a HomeWorkOfferBaseItemView to the views inside its inflated layout. The constructor
 * looks up each child by resource id, assigns it to the matching target field, and attaches click
 * listeners that forward to the target's clickHead, clickFullText, clickLike and clickShare.
 * unbind reverses this: it clears the field references and listeners, and it may be called only
 * once. A required view missing from the layout fails the lookup with the quoted field or method
 * name in the error message.
 */
package com.ralrelio.xiaodupi.controller.main.school.classSchedule.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class HomeWorkOfferBaseItemView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private HomeWorkOfferBaseItemView target;
    private View headView;
    private View fullTextView;
    private View likeView;
    private View shareView;

    /**
     * The avatar, full-text label and like icon each get both a field and a click handler, so
     * these views are kept in fields of their own for unbind to detach.
     */
    public HomeWorkOfferBaseItemView_ViewBinding(final HomeWorkOfferBaseItemView target, View source) {
        this.target = target;
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserName'", VipNameView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rounded_user_head, "field 'roundedAvatarView' and method 'clickHead'");
        target.roundedAvatarView = Utils.castView(view, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        headView = view;

        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap triggers the
        // target method once.
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickHead();
            }
        });
        target.tvCommonNumer = Utils.findRequiredViewAsType(source, R.id.tv_common_number, "field 'tvCommonNumer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_full_text, "field 'tvFullText' and method 'clickFullText'");
        target.tvFullText = Utils.castView(view, R.id.tv_full_text, "field 'tvFullText'", TextView.class);
        fullTextView = view;

        fullTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickFullText();
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextViewEllipseEndFixed.class);
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'clickLike'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        likeView = view;

        likeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickLike();
            }
        });
        target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
        target.rlIvContent = Utils.findRequiredViewAsType(source, R.id.rl_iv_content, "field 'rlIvContent'", RelativeLayout.class);
        target.llGetGold = Utils.findRequiredViewAsType(source, R.id.ll_get_gold, "field 'llGetGold'", LinearLayout.class);
        target.tvGetGoldLeft = Utils.findRequiredViewAsType(source, R.id.tv_get_gold_left, "field 'tvGetGoldLeft'", TextView.class);
        target.tvGetGoldRight = Utils.findRequiredViewAsType(source, R.id.tv_get_gold_right, "field 'tvGetGoldRight'", TextView.class);
        target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
        target.ivAnswerStamp = Utils.findRequiredViewAsType(source, R.id.iv_answer_stamp, "field 'ivAnswerStamp'", ImageView.class);
        // The share button is bound only for its click handler, and the target has no field for
        // it.
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'clickShare'");
        shareView = view;

        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickShare();
            }
        });
    }

    /**
     * Nulls the target and its fields before detaching the listeners; after that, the target's
     * view fields are null until it is bound again.
     */
    @Override
    public void unbind() {
        HomeWorkOfferBaseItemView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvUserName = null;
        target.roundedAvatarView = null;
        target.tvCommonNumer = null;
        target.tvFullText = null;
        target.tvContent = null;
        target.ivLike = null;
        target.tvLikeNumber = null;
        target.rlIvContent = null;
        target.llGetGold = null;
        target.tvGetGoldLeft = null;
        target.tvGetGoldRight = null;
        target.rlLike = null;
        target.ivAnswerStamp = null;
        headView.setOnClickListener(null);
        headView = null;
        fullTextView.setOnClickListener(null);
        fullTextView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
