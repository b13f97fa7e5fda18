/*
 * Binds PhotoNicknameUpdateItemView's nickname content view on top of the base item binding, and
 * releases it in reverse order on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.contentView.NicknameUpdateView;

import unnamed.R;

/**
 * 改昵称
 *
 */

public class PhotoNicknameUpdateItemView_ViewBinding extends PhotoBaseItemView_ViewBinding {
    private PhotoNicknameUpdateItemView target;

    public PhotoNicknameUpdateItemView_ViewBinding(PhotoNicknameUpdateItemView target, View source) {
        super(target, source);
        this.target = target;

        // This throws if the bound layout has no such view or the view is not a
        // NicknameUpdateView.
        target.nicknameUpdateView = Utils.findRequiredViewAsType(source, R.id.view_nick_name_update, "field 'nicknameUpdateView'", NicknameUpdateView.class);
    }

    @Override
    public void unbind() {
        PhotoNicknameUpdateItemView target = this.target;
        // Nulling target before releasing fields makes a second unbind throw here, before it
        // reaches the parent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nicknameUpdateView = null;

        // The parent is released last, after this level's field.
        super.unbind();
    }
}
