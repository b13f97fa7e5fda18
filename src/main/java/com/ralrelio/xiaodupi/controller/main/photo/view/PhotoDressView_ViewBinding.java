/*
 * Looks up PhotoDressView's picture, rotate handle, delete handle, user-name label and sticker
 * container in a source view and stores them in the target's fields. unbind nulls them again.
 * There are no click bindings here; touch handling belongs to whoever uses the sticker.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.R;

public class PhotoDressView_ViewBinding implements Unbinder {
    private PhotoDressView target;

    /**
     * Every lookup is required, so a layout missing any of the five ids, or holding a view of the
     * wrong type, fails right here in the constructor.
     */
    public PhotoDressView_ViewBinding(PhotoDressView target, View source) {
        this.target = target;

        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivPicture'", ImageView.class);
        target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", MagicTextView.class);
        target.stickerLayout = Utils.findRequiredViewAsType(source, R.id.sticker_layout, "field 'stickerLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PhotoDressView target = this.target;
        // Throws on a second call, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPicture = null;
        target.ivRotate = null;
        target.ivDelete = null;
        target.userName = null;
        target.stickerLayout = null;
    }
}
