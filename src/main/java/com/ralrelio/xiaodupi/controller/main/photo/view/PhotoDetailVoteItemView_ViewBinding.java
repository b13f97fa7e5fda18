/*
 * Binds a PhotoDetailVoteItemView's avatar, vote text, user name and create-time views from a
 * source view into the target's fields. It also routes avatar taps to the target's clickUserHead
 * through a debouncing listener. The constructor does every lookup, and unbind clears all of it
 * exactly once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class PhotoDetailVoteItemView_ViewBinding implements Unbinder {
    private PhotoDetailVoteItemView target;

    /**
     * Kept only so unbind can detach the click listener from the avatar view.
     */
    private View viewRoundedUserHead;

    public PhotoDetailVoteItemView_ViewBinding(final PhotoDetailVoteItemView target, View source) {
        this.target = target;

        View view;
        // Found once as a plain View because the same view serves both the roundedAvatarView field
        // and the clickUserHead handler; it is then cast to RoundedAvatarView. A missing id or
        // wrong type throws here.
        view = Utils.findRequiredView(source, R.id.rounded_user_head, "field 'roundedAvatarView' and method 'clickUserHead'");
        target.roundedAvatarView = Utils.castView(view, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        viewRoundedUserHead = view;
        // The debouncing listener drops repeat clicks that arrive before its re-enable runs on the
        // main thread, so a double tap opens the user only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUserHead();
            }
        });
        target.voteContent = Utils.findRequiredViewAsType(source, R.id.vote_content, "field 'voteContent'", XDPTextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", VipNameView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        PhotoDetailVoteItemView target = this.target;
        // A second unbind lands here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundedAvatarView = null;
        target.voteContent = null;
        target.tvUserName = null;
        target.tvCreateTime = null;

        viewRoundedUserHead.setOnClickListener(null);
        viewRoundedUserHead = null;
    }
}
