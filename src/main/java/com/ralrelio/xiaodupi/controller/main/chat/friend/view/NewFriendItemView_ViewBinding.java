/*
 * Connects every bound field of NewFriendItemView to its view in the inflated row and sends taps
 * on the voice sign icon to clickVoiceSign. unbind reverses this once: it clears the stored target
 * first, nulls each bound field and removes the single click listener, so a second call throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.SwipeMenuLayout;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class NewFriendItemView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here means the bindings are already released.
     */
    private NewFriendItemView target;
    /**
     * The voice sign icon, kept only so unbind can remove its listener.
     */
    private View clickView;

    public NewFriendItemView_ViewBinding(NewFriendItemView target, View source) {
        this.target = target;

        // Every view is required: a missing id or a view of another type makes construction fail
        // with a message quoting the field, so changing an id or a view class in the layout means
        // changing it here too.
        target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", RelativeLayout.class);
        target.roundedAvatarView = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", VipNameView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", ScaleButton.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
        target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.wrap_layout, "field 'wrapLayout'", LinearLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.commonLayout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'commonLayout'", LinearLayout.class);
        target.leftCommonLayout = Utils.findRequiredViewAsType(source, R.id.left_common_layout, "field 'leftCommonLayout'", LinearLayout.class);
        target.rightCommonLayout = Utils.findRequiredViewAsType(source, R.id.right_common_layout, "field 'rightCommonLayout'", LinearLayout.class);
        // The icon is found as a plain View and then cast for ivVoiceSign, because the same view
        // also gets the click listener.
        View voiceSignView = Utils.findRequiredView(source, R.id.iv_voice_sign, "field 'ivVoiceSign' and method 'clickVoiceSign'");
        target.ivVoiceSign = Utils.castView(voiceSignView, R.id.iv_voice_sign, "field 'ivVoiceSign'", ImageView.class);
        clickView = voiceSignView;
        // The debouncing listener lets only one of several rapid taps through, so a double tap
        // does not toggle playback twice.
        voiceSignView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickVoiceSign();
            }
        });
        target.signTV = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'signTV'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        NewFriendItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allView = null;
        target.roundedAvatarView = null;
        target.titleText = null;
        target.btn = null;
        target.swipeLayout = null;
        target.btnDelete = null;
        target.wrapLayout = null;
        target.contentLayout = null;
        target.commonLayout = null;
        target.leftCommonLayout = null;
        target.rightCommonLayout = null;
        target.ivVoiceSign = null;
        target.signTV = null;

        // The listener holds the target captured by the constructor, so removing it lets the row
        // be released even though the field above is already cleared.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
