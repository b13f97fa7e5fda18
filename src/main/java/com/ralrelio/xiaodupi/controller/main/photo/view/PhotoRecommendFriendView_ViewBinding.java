/*
 * Finds PhotoRecommendFriendView's five bound views under a source view and assigns them to its
 * fields. The background layout also gets a debounced click listener that calls clickFriend.
 * unbind, allowed once, nulls those fields and removes the listener.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class PhotoRecommendFriendView_ViewBinding implements Unbinder {
    private PhotoRecommendFriendView target;

    private View viewBgRl;

    public PhotoRecommendFriendView_ViewBinding(final PhotoRecommendFriendView target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field and method if the id is not found under
        // source.
        view = Utils.findRequiredView(source, R.id.rl_background_photo_recommend, "field 'bgRl' and method 'clickFriend'");
        // The background must be a RelativeLayout, or castView throws.
        target.bgRl = Utils.castView(view, R.id.rl_background_photo_recommend, "field 'bgRl'", RelativeLayout.class);
        viewBgRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFriend();
            }
        });
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar_photo_recommend, "field 'avatarIv'", RoundedImageView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view_photo_recommend, "field 'nameView'", VipNameView.class);
        target.constellationIv = Utils.findRequiredViewAsType(source, R.id.iv_constellation_photo_recommend, "field 'constellationIv'", ImageView.class);
        target.signatureTv = Utils.findRequiredViewAsType(source, R.id.tv_signature_photo_recommend, "field 'signatureTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled; a second call
        // throws.
        PhotoRecommendFriendView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgRl = null;
        target.avatarIv = null;
        target.nameView = null;
        target.constellationIv = null;
        target.signatureTv = null;

        // Only the background had a listener, so it is the only view cleared here.
        viewBgRl.setOnClickListener(null);
        viewBgRl = null;
    }
}
