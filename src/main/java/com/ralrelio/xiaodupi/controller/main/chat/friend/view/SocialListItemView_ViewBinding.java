/*
 * Binds the avatar, name and relation views of a SocialListItemView into its fields, and sends
 * clicks on the head layout to its clickHead method. The constructor needs the item's root view,
 * and unbind undoes both steps. Unbind works only once, because it clears target and a second call
 * throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class SocialListItemView_ViewBinding implements Unbinder {
    private SocialListItemView target;
    /**
     * Kept so that unbind can remove the click listener set in the constructor.
     */
    private View headLayout;

    public SocialListItemView_ViewBinding(SocialListItemView target, View view) {
        this.target = target;

        // The quoted description goes into the exception message if the id is absent or the view
        // has the wrong type.
        target.userHeadView = Utils.findRequiredViewAsType(view, R.id.user_head_view, "field 'userHeadView'", RoundedAvatarView.class);
        target.userNameTV = Utils.findRequiredViewAsType(view, R.id.user_name_tv, "field 'userNameTV'", VipNameView.class);
        target.relationNameTV = Utils.findRequiredViewAsType(view, R.id.tv_relation_name, "field 'relationNameTV'", TextView.class);
        // The local parameter is reused to hold the head layout, so the three lookups above must
        // run before this line reassigns it.
        view = Utils.findRequiredView(view, R.id.layout_head, "method 'clickHead'");
        headLayout = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has finished posting, so fast double taps call clickHead once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickHead();
            }
        });
    }

    @Override
    public void unbind() {
        SocialListItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userHeadView = null;
        target.userNameTV = null;
        target.relationNameTV = null;

        // The anonymous listener holds the bound item, so it is removed before the reference is
        // dropped.
        headLayout.setOnClickListener((View.OnClickListener) null);
        headLayout = null;
    }
}
