/*
 * Looks up the five views RoundedAvatarView needs by id in the given source, cast to the expected
 * types, and stores them in the target's fields; unbind clears those fields and the target
 * reference. Each lookup fails if the id is missing or the view has another type.
 */
package com.ralrelio.component.base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.DpRoundedImageView;
import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.R;

public class RoundedAvatarView_ViewBinding implements Unbinder {

    private RoundedAvatarView target;

    public RoundedAvatarView_ViewBinding(RoundedAvatarView target, View source) {
        this.target = target;
        target.ivUserHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_user_head_bg, "field 'ivUserHeadBg'", ImageView.class);
        // The head view must be a DpRoundedImageView, matching the field's declared type.
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", DpRoundedImageView.class);

        target.llCertificateName = Utils.findRequiredViewAsType(source, R.id.ll_certificate_name, "field 'llCertificateName'", LinearLayout.class);
        target.ivCertificateName = Utils.findRequiredViewAsType(source, R.id.iv_certificate, "field 'ivCertificateName'", ImageView.class);
        target.certificateName = Utils.findRequiredViewAsType(source, R.id.certificate_name, "field 'certificateName'", MagicTextView.class);
    }

    @Override
    public void unbind() {
        RoundedAvatarView target = this.target;
        // Unbinding twice throws IllegalStateException, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserHeadBg = null;
        target.ivUserHead = null;

        target.llCertificateName = null;
        target.ivCertificateName = null;
        target.certificateName = null;
    }

}
