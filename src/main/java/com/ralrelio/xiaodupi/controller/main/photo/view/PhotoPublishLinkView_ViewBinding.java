/*
 * Assigns PhotoPublishLinkView's annotated fields from views found under a source view and
 * installs debounced click listeners for its three click handlers. iv_image and
 * btn_delete_music_link are both fields and click targets, while view_link_info_bg is only a click
 * target. unbind clears the target's fields and the listeners and may run once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.R;

public class PhotoPublishLinkView_ViewBinding implements Unbinder {
    private PhotoPublishLinkView target;

    private View viewIvImage;
    private View viewBtnDeleteMusicLink;
    private View viewLinkInfoBg;

    public PhotoPublishLinkView_ViewBinding(final PhotoPublishLinkView target, View source) {
        this.target = target;

        View view;
        // When the id is absent, the exception message names both the field and the method that
        // need it.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivimage' and method 'clickMusicControl'");
        // castView throws IllegalStateException if the found view is not a RoundImageView, so the
        // layout's view type must match the field type.
        target.ivimage = Utils.castView(view, R.id.iv_image, "field 'ivimage'", RoundImageView.class);
        viewIvImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMusicControl();
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call, with the same
        // failure rules.
        target.tvMusicLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_link_title, "field 'tvMusicLinkTitle'", TextView.class);
        target.tvMusicLinkDesc = Utils.findRequiredViewAsType(source, R.id.tv_music_link_desc, "field 'tvMusicLinkDesc'", TextView.class);
        // The field is a plain View, so any view type in the layout is accepted.
        target.viewMusicControl = Utils.findRequiredView(source, R.id.view_music_control, "field 'viewMusicControl'");
        view = Utils.findRequiredView(source, R.id.btn_delete_music_link, "field 'btnDeleteMusicLink' and method 'clickDelete'");
        target.btnDeleteMusicLink = Utils.castView(view, R.id.btn_delete_music_link, "field 'btnDeleteMusicLink'", ScaleButton.class);
        viewBtnDeleteMusicLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_link_info_bg, "method 'clickLink'");
        viewLinkInfoBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLink();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is kept so the fields can still be cleared after this.target has been
        // nulled.
        PhotoPublishLinkView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivimage = null;
        target.tvMusicLinkTitle = null;
        target.tvMusicLinkDesc = null;
        target.viewMusicControl = null;
        target.btnDeleteMusicLink = null;

        // Listeners are removed from the stored views so clicks no longer reach the target.
        viewIvImage.setOnClickListener(null);
        viewIvImage = null;
        viewBtnDeleteMusicLink.setOnClickListener(null);
        viewBtnDeleteMusicLink = null;
        viewLinkInfoBg.setOnClickListener(null);
        viewLinkInfoBg = null;
    }
}
