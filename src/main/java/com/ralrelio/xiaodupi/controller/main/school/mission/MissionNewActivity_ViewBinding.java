/*
 * Connects MissionNewActivity's view fields to the views of an inflated layout and wires eight
 * clickable views to handler methods on the activity. The constructor looks up each view by id in
 * the given source, casts it to the field's declared type and stores it on the target. For
 * clickable views it also keeps the view in a private field of its own and attaches a debounced
 * listener that calls the activity. unbind undoes this: it clears the target's fields, then
 * removes each stored listener, and it may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.school.mission.view.MissionAwardProgressView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignProgressView;
import com.ralrelio.xiaodupi.view.PercentLinearLayout;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class MissionNewActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null and relies on that null to detect a second
     * unbind call.
     */
    private MissionNewActivity target;

    /**
     * Each clickable view is kept here, apart from the target's fields, so unbind can detach its
     * listener; the back and share buttons have no target field, so these are the only references
     * to them.
     */
    private View titleTVView;
    private View userRightHeadView;
    private View missionBottomBtnView;
    private View btnSignBagView;
    private View weekSignLLView;
    private View todayDateTVView;
    private View backBtnView;
    private View shareBtnView;

    /**
     * Every lookup is required: a missing id makes the lookup throw, and a view of another type
     * makes the cast throw, with the quoted field or method description in the message. source
     * must hold every id used below, or construction stops part-way with the earlier fields
     * already set on the target.
     */
    public MissionNewActivity_ViewBinding(MissionNewActivity target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both
        // for any error message.
        view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTV' and method 'intoMissionMap'");
        target.titleTV = Utils.castView(view, R.id.title_tv, "field 'titleTV'", XDPTextView.class);
        titleTVView = view;
        // The debouncing listener drops further clicks, on this or any other debounced view, until
        // a re-enable step posted at the first click has run on the main thread, so a quick double
        // tap calls intoMissionMap once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the constructor's target parameter rather than the field,
                // so only detaching the listener in unbind lets go of the activity.
                target.intoMissionMap();
            }
        });
        target.tvDpFestival = Utils.findRequiredViewAsType(source, R.id.tv_dp_festival, "field 'tvDpFestival'", XDPTextView.class);
        target.rlDpFestival = Utils.findRequiredViewAsType(source, R.id.rl_dp_festival, "field 'rlDpFestival'", RelativeLayout.class);
        target.missionCardLayout = Utils.findRequiredViewAsType(source, R.id.mission_card_layout, "field 'missionCardLayout'", RelativeLayout.class);
        target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", RelativeLayout.class);
        target.userLeftHead = Utils.findRequiredViewAsType(source, R.id.user_head_left, "field 'userLeftHead'", RoundedAvatarView.class);
        target.userLeftName = Utils.findRequiredViewAsType(source, R.id.user_name_left, "field 'userLeftName'", VipNameView.class);
        // Of the two avatars, only the right one is clickable; the left avatar and both name views
        // are display-only fields.
        view = Utils.findRequiredView(source, R.id.user_head_right, "field 'userRightHead' and method 'clickTaskHead'");
        target.userRightHead = Utils.castView(view, R.id.user_head_right, "field 'userRightHead'", RoundedAvatarView.class);
        userRightHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTaskHead();
            }
        });
        target.userRightName = Utils.findRequiredViewAsType(source, R.id.user_name_right, "field 'userRightName'", VipNameView.class);
        target.missionContentIV = Utils.findRequiredViewAsType(source, R.id.mission_content_img, "field 'missionContentIV'", ImageView.class);
        target.missionFinishedTV = Utils.findRequiredViewAsType(source, R.id.mission_finished_tv, "field 'missionFinishedTV'", XDPTextView.class);
        target.missionContentTV = Utils.findRequiredViewAsType(source, R.id.mission_content_tv, "field 'missionContentTV'", XDPTextView.class);
        target.missionAwardProgressView = Utils.findRequiredViewAsType(source, R.id.award_progress_view, "field 'missionAwardProgressView'", MissionAwardProgressView.class);
        target.missionTimeLayout = Utils.findRequiredViewAsType(source, R.id.mission_time_layout, "field 'missionTimeLayout'", LinearLayout.class);
        target.missionTimeTV = Utils.findRequiredViewAsType(source, R.id.mission_time_tv, "field 'missionTimeTV'", TimerTextView.class);
        view = Utils.findRequiredView(source, R.id.mission_bottom_btn, "field 'missionBottomBtn' and method 'clickBottomBtn'");
        target.missionBottomBtn = Utils.castView(view, R.id.mission_bottom_btn, "field 'missionBottomBtn'", ScaleButton.class);
        missionBottomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBottomBtn();
            }
        });
        target.missionExtraAwardKuangLayout = Utils.findRequiredViewAsType(source, R.id.mission_extra_award_kuang_layout, "field 'missionExtraAwardKuangLayout'", RelativeLayout.class);
        target.missionExtraAwardLayout = Utils.findRequiredViewAsType(source, R.id.mission_extra_award_layout, "field 'missionExtraAwardLayout'", RelativeLayout.class);
        target.missionExtraAwardOne = Utils.findRequiredViewAsType(source, R.id.mission_extra_award_one, "field 'missionExtraAwardOne'", RelativeLayout.class);
        target.missionExtraAwardTwo = Utils.findRequiredViewAsType(source, R.id.mission_extra_award_two, "field 'missionExtraAwardTwo'", RelativeLayout.class);
        target.missionExtraAwardOneIV = Utils.findRequiredViewAsType(source, R.id.mission_extra_award_one_iv, "field 'missionExtraAwardOneIV'", ImageView.class);
        target.missionExtraAwardTwoIV = Utils.findRequiredViewAsType(source, R.id.mission_extra_award_two_iv, "field 'missionExtraAwardTwoIV'", ImageView.class);
        target.missionShareLayout = Utils.findRequiredViewAsType(source, R.id.mission_share_layout, "field 'missionShareLayout'", PercentLinearLayout.class);
        target.missionShareTimeTV = Utils.findRequiredViewAsType(source, R.id.mission_share_time_tv, "field 'missionShareTimeTV'", XDPTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sign_in_gift_bag, "field 'btnSignBag' and method 'giftBagClick'");
        target.btnSignBag = Utils.castView(view, R.id.btn_sign_in_gift_bag, "field 'btnSignBag'", ScaleButton.class);
        btnSignBagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.giftBagClick();
            }
        });
        // The week row and today's date label below both route to clickSign, so a tap on either
        // runs the same handling.
        view = Utils.findRequiredView(source, R.id.week_sign_ll, "field 'weekSignLL' and method 'clickSign'");
        target.weekSignLL = Utils.castView(view, R.id.week_sign_ll, "field 'weekSignLL'", LinearLayout.class);
        weekSignLLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSign();
            }
        });
        // Second view bound to clickSign, with its own listener and its own stored view so unbind
        // can clear it separately.
        view = Utils.findRequiredView(source, R.id.today_date_tv, "field 'todayDateTV' and method 'clickSign'");
        target.todayDateTV = Utils.castView(view, R.id.today_date_tv, "field 'todayDateTV'", XDPTextView.class);
        todayDateTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSign();
            }
        });
        target.signProgressView = Utils.findRequiredViewAsType(source, R.id.sign_progress_view, "field 'signProgressView'", SignProgressView.class);
        // Bound as a plain View with no cast, so a view of any type with this id is accepted.
        target.ballLightView = Utils.findRequiredView(source, R.id.ball_light_view, "field 'ballLightView'");
        target.giftBagBadgeIV = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_gift_bag_new, "field 'giftBagBadgeIV'", ImageView.class);
        // Only a click handler is bound here; the activity keeps no field for the back button.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBack'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        // Likewise listener-only: share runs on click, and shareBtnView is the sole reference kept
        // to this button.
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'share'");
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
    }

    @Override
    public void unbind() {
        MissionNewActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops only the activity's references to the views; the views themselves
        // stay in the layout.
        target.rootLayout = null;
        target.titleTV = null;
        target.tvDpFestival = null;
        target.rlDpFestival = null;
        target.missionCardLayout = null;
        target.userInfoLayout = null;
        target.userLeftHead = null;
        target.userLeftName = null;
        target.userRightHead = null;
        target.userRightName = null;
        target.missionContentIV = null;
        target.missionFinishedTV = null;
        target.missionContentTV = null;
        target.missionAwardProgressView = null;
        target.missionTimeLayout = null;
        target.missionTimeTV = null;
        target.missionBottomBtn = null;
        target.missionExtraAwardKuangLayout = null;
        target.missionExtraAwardLayout = null;
        target.missionExtraAwardOne = null;
        target.missionExtraAwardTwo = null;
        target.missionExtraAwardOneIV = null;
        target.missionExtraAwardTwoIV = null;
        target.missionShareLayout = null;
        target.missionShareTimeTV = null;
        target.btnSignBag = null;
        target.weekSignLL = null;
        target.todayDateTV = null;
        target.signProgressView = null;
        target.ballLightView = null;
        target.giftBagBadgeIV = null;

        // Removing listeners matters beyond nulling fields: each listener holds the activity, so a
        // view that outlives the activity would otherwise keep it reachable.
        titleTVView.setOnClickListener(null);
        titleTVView = null;
        userRightHeadView.setOnClickListener(null);
        userRightHeadView = null;
        missionBottomBtnView.setOnClickListener(null);
        missionBottomBtnView = null;
        btnSignBagView.setOnClickListener(null);
        btnSignBagView = null;
        weekSignLLView.setOnClickListener(null);
        weekSignLLView = null;
        todayDateTVView.setOnClickListener(null);
        todayDateTVView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
    }
}
