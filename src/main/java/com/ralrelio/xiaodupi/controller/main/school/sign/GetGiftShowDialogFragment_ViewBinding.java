/*
 * Binds the gift image and count text views of GetGiftShowDialogFragment from source and clears
 * both fields in unbind. Binding fails at once if either id is missing or has the wrong type, and
 * a second unbind throws because target is already null.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class GetGiftShowDialogFragment_ViewBinding implements Unbinder {
    private GetGiftShowDialogFragment target;

    public GetGiftShowDialogFragment_ViewBinding(GetGiftShowDialogFragment target, View source) {
        this.target = target;

        target.giftIV = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'giftIV'", ImageView.class);
        target.giftNumberTV = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'giftNumberTV'", TextView.class);
    }

    @Override
    public void unbind() {
        GetGiftShowDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giftIV = null;
        target.giftNumberTV = null;
    }
}
