/*
 * Fills the view fields of a FriendItemView from a source view, and clears them again on unbind.
 * The constructor looks up eleven fields by resource id. unbind nulls the same eleven fields.
 * unbind may run only once: it resets target to null, so a second call fails the null check and
 * throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.SwipeMenuLayout;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class FriendItemView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind. It is null afterwards, and unbind uses that null to
     * detect a repeated call.
     */
    private FriendItemView target;

    public FriendItemView_ViewBinding(FriendItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type. The quoted field text is the label used in that error.
        target.roundedAvatarView = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", VipNameView.class);
        target.subTitleFirst = Utils.findRequiredViewAsType(source, R.id.sub_title_first, "field 'subTitleFirst'", TextView.class);
        target.subTitleSecond = Utils.findRequiredViewAsType(source, R.id.sub_title_second, "field 'subTitleSecond'", TextView.class);

        // The field subLayout is bound to the ll_level id, so field name and id differ here.
        target.subLayout = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'subLayout'", RelativeLayout.class);
        // The plain lookup is used because separateLine is declared as a bare View and needs no
        // cast.
        target.separateLine = Utils.findRequiredView(source, R.id.separate_line, "field 'separateLine'");
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", ScaleButton.class);
        target.chartArrow = Utils.findRequiredViewAsType(source, R.id.chart_arrow, "field 'chartArrow'", ImageView.class);

        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
        target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.wrap_layout, "field 'wrapLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local first lets the fields still be cleared after this.target is reset.
        FriendItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Resetting before the field clears means any later call hits the already-cleared check
        // above.
        this.target = null;

        target.roundedAvatarView = null;
        target.titleText = null;
        target.subTitleFirst = null;
        target.subTitleSecond = null;

        target.subLayout = null;
        target.separateLine = null;
        target.btn = null;
        target.chartArrow = null;

        target.swipeLayout = null;
        target.btnDelete = null;
        target.wrapLayout = null;
    }
}
