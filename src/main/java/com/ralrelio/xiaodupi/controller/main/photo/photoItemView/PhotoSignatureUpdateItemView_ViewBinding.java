/*
 * Binds PhotoSignatureUpdateItemView's signature content view on top of the base item binding and
 * releases it before the parent does.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.contentView.SignatureUpdateView;

import unnamed.R;

/**
 * 改签名
 *
 */

public class PhotoSignatureUpdateItemView_ViewBinding extends PhotoBaseItemView_ViewBinding {
    private PhotoSignatureUpdateItemView target;

    public PhotoSignatureUpdateItemView_ViewBinding(PhotoSignatureUpdateItemView target, View source) {
        super(target, source);
        this.target = target;

        // This throws when the view is absent or is not a SignatureUpdateView.
        target.signatureUpdateView = Utils.findRequiredViewAsType(source, R.id.view_signature_update, "field 'signatureUpdateView'", SignatureUpdateView.class);
    }

    @Override
    public void unbind() {
        PhotoSignatureUpdateItemView target = this.target;
        // Clearing target first turns a repeated unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signatureUpdateView = null;

        // Base fields are released after this level's.
        super.unbind();
    }
}
