/*
 * Fills the four view fields of a MyProfessionItemView by looking up each id in a source view and
 * casting it to the field's type, and clears them again on unbind. It keeps the target only until
 * unbind, so a second unbind is refused.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.R;

public class MyProfessionItemView_ViewBinding implements Unbinder {
    private MyProfessionItemView target;

    /**
     * Each lookup fails with an exception naming the field if the id is absent or the view has
     * another type, so a layout change shows up at bind time.
     */
    public MyProfessionItemView_ViewBinding(MyProfessionItemView target, View source) {
        this.target = target;

        target.roundImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'roundImageView'", RoundImageView.class);
        target.stateImg = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'stateImg'", ImageView.class);
        target.professionName = Utils.findRequiredViewAsType(source, R.id.my_profession_name, "field 'professionName'", TextView.class);
        target.professionLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'professionLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyProfessionItemView target = this.target;
        // The target is dropped on the first unbind, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundImageView = null;
        target.stateImg = null;
        target.professionName = null;
        target.professionLayout = null;
    }
}
