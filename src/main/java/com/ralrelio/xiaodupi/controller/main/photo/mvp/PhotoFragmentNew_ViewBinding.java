/*
 * Butter Knife binding that copies the views of an inflated PhotoFragmentNew layout into the
 * fragment's fields and clears them again. The constructor finds each view by its resource id in
 * source and casts it to the field's type. It also keeps the fragment so that unbind can null
 * those same fields later.
 */
package com.ralrelio.xiaodupi.controller.main.photo.mvp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.BannerViewWithSchool;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoTabView;

import unnamed.R;

public class PhotoFragmentNew_ViewBinding implements Unbinder {
    private PhotoFragmentNew target;

    /**
     * Every lookup is required, so Butter Knife throws here if any of the seven ids is missing
     * from source or its view has another type. This stops a bad layout from leaving a null field
     * behind.
     */
    public PhotoFragmentNew_ViewBinding(PhotoFragmentNew target, View source) {
        this.target = target;
        target.refreshOuter = Utils.findRequiredViewAsType(source, R.id.refresh_outer, "field 'refreshOuter'", SmartRefreshLayout.class);
        target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", BannerViewWithSchool.class);
        target.refreshInter = Utils.findRequiredViewAsType(source, R.id.refresh_inter, "field 'refreshInter'", SmartRefreshLayout.class);
        target.photoTabView = Utils.findRequiredViewAsType(source, R.id.view_photo_tab, "field 'photoTabView'", PhotoTabView.class);
        target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", RecyclerView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'frameLayout'", FrameLayout.class);
        target.behaviorContent = Utils.findRequiredViewAsType(source, R.id.behavior_content, "field 'behaviorContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PhotoFragmentNew target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, which marks this binding as used
        // up.
        this.target = null;
        target.refreshOuter = null;
        target.viewBanner = null;
        target.refreshInter = null;
        target.photoTabView = null;
        target.rvPhotoList = null;
        target.frameLayout = null;
        target.behaviorContent = null;
    }
}
