/*
 * Looks up the six child views of a PhotoSquareOneItemView in the source view, stores them in its
 * fields and routes taps on the no-new-photo banner to clickLook. unbind reverses both steps,
 * nulling the fields and removing the click listener.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.NewMessageView;

import unnamed.R;

public class PhotoSquareOneItemView_ViewBinding implements Unbinder {
    private PhotoSquareOneItemView target;
    /**
     * Kept so that unbind can remove the click listener from the banner.
     */
    private View clickLookView;

    public PhotoSquareOneItemView_ViewBinding(final PhotoSquareOneItemView target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.friendTitleView = Utils.findRequiredViewAsType(source, R.id.friend_title, "field 'friendTitleView'", PhotoTitleItemView.class);
        target.lookTitleView = Utils.findRequiredViewAsType(source, R.id.look_title, "field 'lookTitleView'", PhotoTitleItemView.class);
        target.newMessageView = Utils.findRequiredViewAsType(source, R.id.new_message_view, "field 'newMessageView'", NewMessageView.class);
        target.newMessageLayout = Utils.findRequiredViewAsType(source, R.id.new_message_layout, "field 'newMessageLayout'", LinearLayout.class);
        // One lookup serves both the field and the click handler: the banner is found once and
        // then cast to RelativeLayout.
        View view = Utils.findRequiredView(source, R.id.no_new_photo_view, "field 'noNewPhotoView' and method 'clickLook'");
        target.noNewPhotoView = Utils.castView(view, R.id.no_new_photo_view, "field 'noNewPhotoView'", RelativeLayout.class);
        this.clickLookView = view;
        // The debouncing listener ignores taps that follow too closely on one another, so a quick
        // double tap does not run clickLook twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLook();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoSquareOneItemView target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.friendTitleView = null;
        target.lookTitleView = null;
        target.newMessageView = null;
        target.newMessageLayout = null;
        target.noNewPhotoView = null;

        this.clickLookView.setOnClickListener(null);
        this.clickLookView = null;
    }
}
