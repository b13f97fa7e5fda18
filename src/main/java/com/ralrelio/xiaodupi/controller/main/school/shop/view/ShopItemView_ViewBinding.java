/*
 * Connects a ShopItemView to its inflated children. The constructor finds each required view by
 * id, checks its type and stores it in the matching field of the target, and it routes clicks on
 * bg to onViewClicked. unbind clears those fields and the click listener, and it may run only
 * once.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.R;

public class ShopItemView_ViewBinding implements Unbinder {
    private ShopItemView target;

    /**
     * Kept so unbind can still remove the click listener after the target's bg field has been
     * cleared.
     */
    private View bgView;

    public ShopItemView_ViewBinding(final ShopItemView target,
                                    View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.hotHorizontalList = Utils.findRequiredViewAsType(source, R.id.hot_horizontal_list, "field 'hotHorizontalList'", RecyclerView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", MagicTextView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'descText'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedAvatarView.class);
        // bg is first looked up untyped, so the same View can be cast into the field and also
        // given the listener.
        view = Utils.findRequiredView(source, R.id.bg, "field 'bg' and method 'onViewClicked'");
        target.bg = Utils.castView(view, R.id.bg, "field 'bg'", ImageView.class);
        bgView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the first one has
        // finished being handled, so a quick double tap opens the shop once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
        target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.wrap_layout, "field 'wrapLayout'", RelativeLayout.class);
        target.ivFriendDecorate = Utils.findRequiredViewAsType(source, R.id.iv_friend_decorate, "field 'ivFriendDecorate'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShopItemView target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotHorizontalList = null;
        target.shopName = null;
        target.descText = null;
        target.avatar = null;
        target.bg = null;
        target.emptyImg = null;
        target.wrapLayout = null;
        target.ivFriendDecorate = null;

        bgView.setOnClickListener(null);
        bgView = null;
    }
}
