/*
 * Extends the parent binding. The super constructor binds the inherited fields before contentImg
 * is looked up, and unbind clears contentImg first and then lets the parent clear its own fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import unnamed.R;

public class XDPImageBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    private XDPImageBaseView target;

    public XDPImageBaseView_ViewBinding(XDPImageBaseView target, View source) {
        super(target, source);

        this.target = target;

        target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        XDPImageBaseView target = this.target;
        // A repeated unbind throws here, before reaching the parent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentImg = null;

        super.unbind();
    }
}
