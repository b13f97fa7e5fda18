/*
 * Binds BannerViewWithSchool's extra fields and click handlers to views in the inflated layout, on
 * top of the base bindings made by the superclass constructor. unbind reverses the work: it clears
 * this class's fields and listeners first, and the superclass then clears the base ones.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.BannerShortcutsView;

import unnamed.R;

public class BannerViewWithSchool_ViewBinding extends BannerView_ViewBinding {
    private BannerViewWithSchool target;

    private View publishBannerView;
    private View notificationBannerView;

    public BannerViewWithSchool_ViewBinding(final BannerViewWithSchool target, View source) {
        // Runs first, so dpViewPager, pageControl and the other base fields are bound before any
        // subclass field.
        super(target, source);

        this.target = target;

        target.schoolView = Utils.findRequiredViewAsType(source, R.id.school_view,
                "field 'schoolView'", SchoolView.class);
        target.bannerShortcutsView = Utils.findRequiredViewAsType(source,
                R.id.banner_short_cuts_view, "field 'bannerShortcutsView'", BannerShortcutsView.class);
        View view;
        // findRequiredView throws if the id is absent, so the layout must contain every view
        // looked up here.
        view = Utils.findRequiredView(source, R.id.btn_publish_banner, "field 'btnPublish' and " +
                "method 'clickPublish'");
        target.btnPublish = Utils.castView(view, R.id.btn_publish_banner,
                "field 'btnPublish'", ScaleButton.class);
        // Kept so that unbind can detach the listener later.
        publishBannerView = view;
        // The debouncing listener filters out rapid repeat taps before it forwards to the target's
        // click method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickPublish();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_notification_banner, "method " +
                "'clickNotification'");
        notificationBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickNotification();
            }
        });
    }

    @Override
    public void unbind() {
        BannerViewWithSchool target = this.target;
        // A second call to unbind throws here instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.schoolView = null;
        target.bannerShortcutsView = null;
        target.btnPublish = null;

        publishBannerView.setOnClickListener(null);
        publishBannerView = null;
        notificationBannerView.setOnClickListener(null);
        notificationBannerView = null;

        super.unbind();
    }
}
