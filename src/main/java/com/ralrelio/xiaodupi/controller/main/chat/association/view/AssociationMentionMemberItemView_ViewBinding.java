/*
 * Extends the friend row binding with the two extra fields of AssociationMentionMemberItemView, so
 * binding and unbinding cover both the inherited and the added views.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView_ViewBinding;

import unnamed.R;

public class AssociationMentionMemberItemView_ViewBinding extends FriendListItemView_ViewBinding {
    private AssociationMentionMemberItemView target;

    public AssociationMentionMemberItemView_ViewBinding(AssociationMentionMemberItemView target,
                                                        View source) {
        // The base binding runs first and binds the inherited fields from the same root.
        super(target, source);
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.RlLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'RlLevel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AssociationMentionMemberItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.RlLevel = null;

        // This class's own fields are cleared before the base unbind clears the inherited ones; a
        // second call throws above, before reaching this line.
        super.unbind();
    }
}
