/*
 * Binding for the recommended-friend bubble. The parent binding runs first for the base fields,
 * then four more views are assigned and a long-click listener is wired. unbind undoes this in
 * reverse: it clears the fields, removes the listener, and then lets the parent clear its own
 * bindings.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ChatRecommendFriendBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {

    /**
     * This class keeps its own typed reference, separate from the parent binding's, so its unbind
     * can tell when it has already been called.
     */
    private ChatRecommendFriendBaseView target;

    private View contentLayoutView;

    public ChatRecommendFriendBaseView_ViewBinding(final ChatRecommendFriendBaseView target, View source) {
        super(target, source);

        this.target = target;

        target.userHeadIV = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIV'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'tvUserName'", VipNameView.class);
        target.constellationIV = Utils.findRequiredViewAsType(source, R.id.iv_constellation, "field 'constellationIV'", ImageView.class);
        // The view is looked up once and reused both as the contentLayout field and as the
        // long-click source; castView throws if it is not a RelativeLayout.
        View view = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout' and method 'longClickAvatar'");
        target.contentLayout = Utils.castView(view, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
        // Kept so unbind can remove the listener even after the target's fields have been cleared.
        contentLayoutView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                // Returns the target's result, so a true return consumes the long press.
                return target.longClickAvatar();
            }
        });
    }


    @Override
    public void unbind() {
        ChatRecommendFriendBaseView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userHeadIV = null;
        target.tvUserName = null;
        target.constellationIV = null;
        target.contentLayout = null;


        contentLayoutView.setOnLongClickListener(null);
        contentLayoutView = null;

        // The parent unbind runs last, after this level's fields and listener are released.
        super.unbind();
    }
}
