/*
 * Fills the eleven view fields of a FriendListItemView from a source view by resource id, and
 * clears all eleven on unbind. FriendListItemView calls ButterKnife.bind(this), so the row is both
 * target and source. unbind works once only; a repeated call finds target null and throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class FriendListItemView_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. The null value is how a second unbind is detected.
     */
    private FriendListItemView target;

    public FriendListItemView_ViewBinding(FriendListItemView target, View source) {
        this.target = target;

        // separateLine is a bare View, so it takes the untyped lookup with no cast.
        target.separateLine = Utils.findRequiredView(source, R.id.separate_line, "field 'separateLine'");
        // Each typed lookup throws when the id is missing or the found view is not the requested
        // class. The quoted field label is used in that error.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", VipNameView.class);
        target.subTitleFirst = Utils.findRequiredViewAsType(source, R.id.sub_title_first, "field 'subTitleFirst'", TextView.class);
        target.subTitleSecond = Utils.findRequiredViewAsType(source, R.id.sub_title_second, "field 'subTitleSecond'", TextView.class);
        target.roundedAvatarView = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
        // Field names do not always match ids, as here with arrowIV and iv_friend_list_arrow.
        // Renaming either side means updating this line.
        target.arrowIV = Utils.findRequiredViewAsType(source, R.id.iv_friend_list_arrow, "field 'arrowIV'", ImageView.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
        target.llIntimate = Utils.findRequiredViewAsType(source, R.id.ll_intimate, "field 'llIntimate'", LinearLayout.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.ivShiftOut = Utils.findRequiredViewAsType(source, R.id.iv_shift_out, "field 'ivShiftOut'", ScaleButton.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can still be nulled after this.target is cleared.
        FriendListItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind throws at the check above.
        this.target = null;

        target.separateLine = null;
        target.titleText = null;
        target.subTitleFirst = null;
        target.subTitleSecond = null;
        target.roundedAvatarView = null;
        target.ivStar = null;
        target.arrowIV = null;
        target.tvRelation = null;
        target.llIntimate = null;
        target.ivCheck = null;
        target.ivShiftOut = null;
    }
}
