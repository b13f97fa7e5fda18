/*
 * Binds an IMChatActivity's view fields and click handlers to views found under a given root view,
 * and later undoes that binding. The constructor looks up each required view by resource id
 * through ButterKnife's Utils and stores it in a field on the activity. It also attaches
 * debouncing click listeners that forward taps to activity methods. The clickable views are kept
 * in this object's own fields so that unbind can remove their listeners. unbind may run once after
 * construction; a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.ChatAtTipView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.ChatNewFriendApplyView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageCountNoticeView;
import com.ralrelio.xiaodupi.controller.main.mine.view.ShowHpView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class IMChatActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private IMChatActivity target;
    /**
     * Views that carry click listeners, kept here only so unbind can detach those listeners and
     * drop the references.
     */
    private View viewAtTipView;
    private View chatTitleView;
    private View homepageButton;
    private View reportButton;
    private View backButton;

    /**
     * Each lookup uses a findRequired variant, which throws if the id is missing under view or,
     * for the AsType calls, has the wrong type. The quoted description names the field or method
     * for that error. A failure stops binding partway, so fields bound before it stay set.
     */
    public IMChatActivity_ViewBinding(final IMChatActivity target, View view) {
        this.target = target;
        target.rlContainer = Utils.findRequiredViewAsType(view, R.id.keyboard_id_content, "field 'rlContainer'", RelativeLayout.class);
        target.viewBg = Utils.findRequiredView(view, R.id.view_bg, "field 'viewBg'");
        target.viewThemeBg = Utils.findRequiredView(view, R.id.view_theme_bg, "field 'viewThemeBg'");
        target.viewInputDecorateTop = Utils.findRequiredView(view, R.id.view_input_decorate_top, "field 'viewInputDecorateTop'");
        target.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.chatRv = Utils.findRequiredViewAsType(view, R.id.rv_chat, "field 'chatRv'", RecyclerView.class);
        target.friendName = Utils.findRequiredViewAsType(view, R.id.friend_name, "field 'friendName'", VipNameView.class);
        target.gengduoRL = Utils.findRequiredViewAsType(view, R.id.rl_gengduo, "field 'gengduoRL'", RelativeLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(view, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.messageCountNoticeView = Utils.findRequiredViewAsType(view, R.id.view_message_count_notice, "field 'messageCountNoticeView'", ChatMessageCountNoticeView.class);
        target.ivGamePlaying = Utils.findRequiredViewAsType(view, R.id.iv_game_playing, "field 'ivGamePlaying'", ImageView.class);
        target.networkErrorStateView = Utils.findRequiredView(view, R.id.network_error_state_view, "field 'networkErrorStateView'");
        target.showGiftView = Utils.findRequiredViewAsType(view, R.id.show_gift_view, "field 'showGiftView'", ShowHpView.class);
        target.rlFriendName = Utils.findRequiredViewAsType(view, R.id.rl_friend_name, "field 'rlFriendName'", RelativeLayout.class);
        target.ivRelationLevelSign = Utils.findRequiredViewAsType(view, R.id.iv_relation_level_sign, "field 'ivRelationLevelSign'", ImageView.class);
        target.viewNewFriendApply = Utils.findRequiredViewAsType(view, R.id.view_new_friend_apply, "field 'viewNewFriendApply'", ChatNewFriendApplyView.class);
        // The at-tip view is fetched once as a plain View and then cast, so the same instance
        // fills viewAtTip and carries the click listener; its description names both uses.
        View boundView = Utils.findRequiredView(view, R.id.view_at_tip, "field 'viewAtTip' and method 'clickAtTipView'");
        target.viewAtTip = Utils.castView(boundView, R.id.view_at_tip, "field 'viewAtTip'", ChatAtTipView.class);
        this.viewAtTipView = boundView;
        // The debouncing listener drops a click that arrives right after one it has just accepted,
        // so a quick double tap calls the handler once.
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                // Uses the final constructor parameter rather than this.target, so the call does
                // not depend on this object's field, which unbind clears.
                target.clickAtTipView();
            }
        });
        target.ivTitleBg = Utils.findRequiredViewAsType(view, R.id.header_ditiao, "field 'ivTitleBg'", ImageView.class);
        (this.chatTitleView = Utils.findRequiredView(view, R.id.rl_chat_title, "method 'clickChatTitle'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    // The title row has no field on the activity, only a handler, so its view is
                    // stored in chatTitleView by the assignment inside the parentheses while
                    // setOnClickListener is chained on it.
                    @Override
                    public final void doClick(View clicked) {
                        target.clickChatTitle();
                    }
                });
        (this.homepageButton = Utils.findRequiredView(view, R.id.btn_zhuye, "method 'gotoHomepage'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View clicked) {
                        // Taps on the btn_zhuye view go to gotoHomepage.
                        target.gotoHomepage();
                    }
                });
        (this.reportButton = Utils.findRequiredView(view, R.id.btn_jubao, "method 'reportUser'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View clicked) {
                        // Taps on the btn_jubao view go to reportUser.
                        target.reportUser();
                    }
                });
        (this.backButton = Utils.findRequiredView(view, R.id.left_btn, "method 'clickBackBtn'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View clicked) {
                        // Taps on the left_btn view go to clickBackBtn.
                        target.clickBackBtn();
                    }
                });
    }

    @Override
    public void unbind() {
        // A local copy is needed because the field is cleared before the activity's view fields
        // are nulled through it.
        IMChatActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first means a second unbind hits the null check and throws, rather
            // than calling setOnClickListener on view references that are already null.
            this.target = null;
            target.rlContainer = null;
            target.viewBg = null;
            target.viewThemeBg = null;
            target.viewInputDecorateTop = null;
            target.smartRefreshLayout = null;
            target.chatRv = null;
            target.friendName = null;
            target.gengduoRL = null;
            target.frameLayout = null;
            target.messageCountNoticeView = null;
            target.ivGamePlaying = null;
            target.networkErrorStateView = null;
            target.showGiftView = null;
            target.rlFriendName = null;
            target.ivRelationLevelSign = null;
            target.viewNewFriendApply = null;
            target.viewAtTip = null;
            target.ivTitleBg = null;
            // Each listener is removed before its reference is dropped, so a view that outlives
            // the binding no longer holds a listener that captures the activity.
            this.viewAtTipView.setOnClickListener(null);
            this.viewAtTipView = null;
            this.chatTitleView.setOnClickListener(null);
            this.chatTitleView = null;
            this.homepageButton.setOnClickListener(null);
            this.homepageButton = null;
            this.reportButton.setOnClickListener(null);
            this.reportButton = null;
            this.backButton.setOnClickListener(null);
            this.backButton = null;
        }
    }
}
