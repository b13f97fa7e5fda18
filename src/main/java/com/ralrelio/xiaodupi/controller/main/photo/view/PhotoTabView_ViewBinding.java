/*
 * Binds PhotoTabView's annotated fields to views in the source tree and sends clicks on the four
 * titles and the banner to its click methods. The constructor does every lookup at once; Utils
 * throws when a required view is missing or has the wrong type, and the given text names the field
 * or method in that error. Each click goes through a DebouncingOnClickListener, which drops a
 * click that arrives too soon after one it has just handled. unbind undoes the bindings and may
 * run only once.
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

public class PhotoTabView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as cleared.
     */
    private PhotoTabView target;
    /**
     * These view references are kept only so unbind can detach their click listeners.
     */
    private View viewFriendTitle;
    private View viewLookTitle;
    private View viewMengxinTitle;
    private View viewShishiTitle;
    private View viewNoNewPhoto;

    public PhotoTabView_ViewBinding(final PhotoTabView target, View source) {
        this.target = target;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        // Looks the view up once and uses it both for the field and for the click listener; the
        // text appears only in the error raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.friend_title, "field 'friendTitleView' and method 'clickFriend'");
        target.friendTitleView = Utils.castView(view, R.id.friend_title, "field 'friendTitleView'", PhotoTitleItemView.class);
        this.viewFriendTitle = view;
        // Each listener holds the target, so the view keeps it reachable until unbind removes the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFriend();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.look_title, "field 'lookTitleView' and method 'clickLook'");
        target.lookTitleView = Utils.castView(view1, R.id.look_title, "field 'lookTitleView'", PhotoTitleItemView.class);
        this.viewLookTitle = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLook();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.mengxin_title, "field 'mengXinTitleView' and method 'clickMengxin'");
        target.mengXinTitleView = Utils.castView(view2, R.id.mengxin_title, "field 'mengXinTitleView'", PhotoTitleItemView.class);
        this.viewMengxinTitle = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMengxin();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.shishi_title, "field 'shiShiTitleView' and method 'clickShishi'");
        target.shiShiTitleView = Utils.castView(view3, R.id.shishi_title, "field 'shiShiTitleView'", PhotoTitleItemView.class);
        this.viewShishiTitle = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShishi();
            }
        });
        // Bound only as fields; this class attaches no click handler to the message view or
        // layout.
        target.newMessageView = Utils.findRequiredViewAsType(source, R.id.new_message_view, "field 'newMessageView'", NewMessageView.class);
        target.newMessageLayout = Utils.findRequiredViewAsType(source, R.id.new_message_layout, "field 'newMessageLayout'", LinearLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.no_new_photo_view, "field 'noNewPhotoView' and method 'clickNoNewPhotoView'");
        target.noNewPhotoView = Utils.castView(view4, R.id.no_new_photo_view, "field 'noNewPhotoView'", RelativeLayout.class);
        this.viewNoNewPhoto = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNoNewPhotoView();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before nulling the field, so the rest of the method can
        // still clear the target's fields.
        PhotoTabView target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rootView = null;
            target.friendTitleView = null;
            target.lookTitleView = null;
            target.mengXinTitleView = null;
            target.shiShiTitleView = null;
            target.newMessageView = null;
            target.newMessageLayout = null;
            target.noNewPhotoView = null;
            // Removing the listeners drops each view's reference to the target.
            this.viewFriendTitle.setOnClickListener(null);
            this.viewFriendTitle = null;
            this.viewLookTitle.setOnClickListener(null);
            this.viewLookTitle = null;
            this.viewMengxinTitle.setOnClickListener(null);
            this.viewMengxinTitle = null;
            this.viewShishiTitle.setOnClickListener(null);
            this.viewShishiTitle = null;
            this.viewNoNewPhoto.setOnClickListener(null);
            this.viewNoNewPhoto = null;
        }
    }
}
