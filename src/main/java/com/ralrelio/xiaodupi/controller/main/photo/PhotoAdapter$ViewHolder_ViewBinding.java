/*
 * Fills a photo grid cell's holder with its image, add layout and add icon, found by id in the
 * cell view, and sets them to null again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.R;

public class PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhotoAdapter.ViewHolder target;

    /**
     * PhotoAdapter.getView creates this binding through ButterKnife.bind once per newly inflated
     * cell. Recycled cells reuse the holder from the view tag instead.
     */
    public PhotoAdapter$ViewHolder_ViewBinding(PhotoAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.image_view, "field 'imageView'", RoundImageView.class);
        viewHolder.addLayout = Utils.findRequiredViewAsType(view, R.id.add_layout, "field 'addLayout'", RelativeLayout.class);
        viewHolder.addImg = Utils.findRequiredViewAsType(view, R.id.add_img, "field 'addImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            // A second unbind throws, because target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.imageView = null;
        viewHolder.addLayout = null;
        viewHolder.addImg = null;
    }
}
