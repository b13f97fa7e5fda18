/*
 * Looks up the four views of the emoticon cell in the inflated layout and assigns them to the
 * cell's fields; unbind nulls them again. Each lookup throws if its id is missing or the view has
 * another type, so a layout mismatch shows up at construction rather than at the first setData.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class CustomItemView_ViewBinding implements Unbinder {
    private CustomItemView target;

    public CustomItemView_ViewBinding(CustomItemView target, View source) {
        this.target = target;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.checkStatusImg = Utils.findRequiredViewAsType(source, R.id.check_status_img, "field 'checkStatusImg'", ImageView.class);
        target.voiceIV = Utils.findRequiredViewAsType(source, R.id.voice_iv, "field 'voiceIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail on the check above
        // instead of nulling the fields twice.
        this.target = null;

        target.imageView = null;
        target.rootView = null;
        target.checkStatusImg = null;
        target.voiceIV = null;
    }
}
