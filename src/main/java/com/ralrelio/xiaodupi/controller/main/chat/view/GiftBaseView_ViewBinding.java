/*
 * Extends the base chat message binding with the five views of a gift bubble. The parent binds the
 * shared views first, then content_layout, the gift name, the gift view, the member name and the
 * role view are stored on the target. unbind clears them once and then hands over to the parent.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class GiftBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    private GiftBaseView target;

    public GiftBaseView_ViewBinding(GiftBaseView target, View source) {
        super(target, source);

        this.target = target;

        // Each id must be present with the listed type in whichever gift layout the view inflates,
        // or binding throws.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
        target.giftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'giftName'", TextView.class);
        target.dpGiftView = Utils.findRequiredViewAsType(source, R.id.dp_gift_view, "field 'dpGiftView'", DPGiftView.class);
        target.groupMemberName = Utils.findRequiredViewAsType(source, R.id.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    }

    @Override
    public void unbind() {
        GiftBaseView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this level's target first makes a second unbind fail here before it reaches the
        // parent.
        this.target = null;

        target.contentLayout = null;
        target.giftName = null;
        target.dpGiftView = null;
        target.groupMemberName = null;
        target.tvRole = null;

        super.unbind();
    }
}
