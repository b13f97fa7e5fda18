/*
 * ButterKnife binder for SettingItemView. The constructor looks up each child by id in the source
 * view, assigns it to the row's fields, and wires a click on avatar_img to clickAvatarImg. unbind
 * reverses all of this. copyButton and context are not bound here.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.switchbutton.SwitchButton;

import unnamed.R;

public class SettingItemView_ViewBinding implements Unbinder {
    private SettingItemView target;

    /**
     * The avatar view is kept so that unbind can remove the click listener attached to it.
     */
    private View avatarClickView;

    public SettingItemView_ViewBinding(final SettingItemView target, View source) {
        this.target = target;

        target.iconImage = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImage'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchButton'", SwitchButton.class);
        target.badgeImg = Utils.findRequiredViewAsType(source, R.id.badge_img, "field 'badgeImg'", ImageView.class);
        target.avatarBadgeIV = Utils.findRequiredViewAsType(source, R.id.avatar_badge_img, "field 'avatarBadgeIV'", ImageView.class);
        target.phoneBadgeIV = Utils.findRequiredViewAsType(source, R.id.phone_badge_img, "field 'phoneBadgeIV'", ImageView.class);
        target.rightAndBadgeLayout = Utils.findRequiredViewAsType(source, R.id.right_arrow_and_badge_layout, "field 'rightAndBadgeLayout'", LinearLayout.class);
        target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", TextView.class);
        View view;
        // Required lookups throw if the id is missing from the layout. The avatar is fetched once
        // as a plain View and then cast, because the same view also receives the click listener.
        view = Utils.findRequiredView(source, R.id.avatar_img, "field 'avatarImg' and method 'clickAvatarImg'");
        target.avatarImg = Utils.castView(view, R.id.avatar_img, "field 'avatarImg'", ImageView.class);
        avatarClickView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAvatarImg();
            }
        });
        target.contentRl = Utils.findRequiredViewAsType(source, R.id.rl_content_item_setting, "field 'contentRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SettingItemView target = this.target;
        // Unbinding twice throws. The field is cleared first so the guard holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconImage = null;
        target.titleText = null;
        target.switchButton = null;
        target.badgeImg = null;
        target.avatarBadgeIV = null;
        target.phoneBadgeIV = null;
        target.rightAndBadgeLayout = null;
        target.tipsText = null;
        target.avatarImg = null;
        target.contentRl = null;

        // Detaching the listener stops clicks from calling into a row whose fields are now null.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
    }
}
