/*
 * Binds the views of CommonEventsActivity to its fields and wires the friend avatar click, in the
 * form ButterKnife generates. The constructor looks up each id under the source view and assigns
 * it to the target, failing if a required view is missing or has the wrong type. unbind reverses
 * this and can run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class CommonEventsActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fields; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private CommonEventsActivity target;

    /**
     * Kept so unbind can remove the click listener attached in the constructor.
     */
    private View userHeadRightView;

    public CommonEventsActivity_ViewBinding(final CommonEventsActivity target, View source) {
        this.target = target;

        View view;
        target.UserHeadLeft = Utils.findRequiredViewAsType(source, R.id.commonevents_user_head_left, "field 'UserHeadLeft'", RoundedAvatarView.class);
        target.UserNameLeft = Utils.findRequiredViewAsType(source, R.id.commonevents_user_name_left, "field 'UserNameLeft'", VipNameView.class);
        // The right avatar is both a bound field and a click target, so it is found as a plain
        // View first, then cast for the field, then given a listener.
        view = Utils.findRequiredView(source, R.id.commonevents_user_head_right, "field 'UserHeadRight' and method 'clickUserHeadRight'");
        target.UserHeadRight = Utils.castView(view, R.id.commonevents_user_head_right, "field 'UserHeadRight'", RoundedAvatarView.class);
        userHeadRightView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens the profile only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUserHeadRight();
            }
        });
        target.UserNameRight = Utils.findRequiredViewAsType(source, R.id.commonevents_user_name_right, "field 'UserNameRight'", VipNameView.class);
        target.llFriendEvents = Utils.findRequiredViewAsType(source, R.id.ll_commonevents_friend_events, "field 'llFriendEvents'", LinearLayout.class);
        target.llReceiveInteractionEvents = Utils.findRequiredViewAsType(source, R.id.ll_commonevents_receive_interaction_events, "field 'llReceiveInteractionEvents'", LinearLayout.class);
        target.llGiveInteractionEvents = Utils.findRequiredViewAsType(source, R.id.ll_commonevents_give_interaction_events, "field 'llGiveInteractionEvents'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
        target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", ScrollView.class);
        target.LvFill = Utils.findRequiredViewAsType(source, R.id.commonevents_lv_fill, "field 'LvFill'", XDPTextView.class);
        target.LvText = Utils.findRequiredViewAsType(source, R.id.commonevents_lv_text, "field 'LvText'", XDPTextView.class);
        target.LvImg = Utils.findRequiredViewAsType(source, R.id.commonevents_lv_img, "field 'LvImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommonEventsActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.UserHeadLeft = null;
        target.UserNameLeft = null;
        target.UserHeadRight = null;
        target.UserNameRight = null;
        target.llFriendEvents = null;
        target.llReceiveInteractionEvents = null;
        target.llGiveInteractionEvents = null;
        target.topBar = null;
        target.allView = null;
        target.LvFill = null;
        target.LvText = null;
        target.LvImg = null;

        // Detaching the listener removes the view's reference back to the activity through target.
        userHeadRightView.setOnClickListener(null);
        userHeadRightView = null;
    }
}
