/*
 * Binds the avatar-update view of PhotoAvatarUpdateItemView on top of the base item bindings, and
 * clears it again on unbind. The subclass field is cleared before the base fields.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.contentView.AvatarUpdateView;

import unnamed.R;

public class PhotoAvatarUpdateItemView_ViewBinding extends PhotoBaseItemView_ViewBinding {
    private PhotoAvatarUpdateItemView target;

    public PhotoAvatarUpdateItemView_ViewBinding(PhotoAvatarUpdateItemView target, View source) {
        super(target, source);

        this.target = target;

        // A missing view_avatar_update view makes this lookup throw, naming the field in the
        // message.
        target.avatarUpdateView = Utils.findRequiredViewAsType(source, R.id.view_avatar_update, "field 'avatarUpdateView'", AvatarUpdateView.class);
    }

    @Override
    public void unbind() {
        PhotoAvatarUpdateItemView target = this.target;
        // A second unbind fails instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarUpdateView = null;

        super.unbind();
    }
}
