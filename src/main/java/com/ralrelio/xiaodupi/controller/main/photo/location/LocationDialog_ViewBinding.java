/*
 * Binds LocationDialog's views by id and routes clicks on the root, the back button and the
 * confirm button to its handlers through debouncing listeners. unbind later clears every field it
 * set and detaches those listeners. It must be constructed once per view, and unbind may be called
 * only once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;

import unnamed.R;

public class LocationDialog_ViewBinding implements Unbinder {
    private LocationDialog target;
    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View locationRLView;
    private View locationBackBtnView;
    private View locationSureBtnView;

    public LocationDialog_ViewBinding(final LocationDialog target, View source) {
        this.target = target;

        // findRequiredView fails with this description if the id is missing from the layout; the
        // text names both the field and the click method.
        View localView = Utils.findRequiredView(source, R.id.location_rl, "field 'locationRL' and method 'clickRoot'");
        target.locationRL = Utils.castView(localView, R.id.location_rl, "field 'locationRL'", RelativeLayout.class);
        locationRLView = localView;
        // Debouncing listeners drop rapid repeat taps, so a double tap on confirm does not run
        // clickLocationSure twice.
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickRoot();
            }
        });

        localView = Utils.findRequiredView(source, R.id.location_back_btn, "field 'locationBackBtn' and method 'clickLocationBack'");
        target.locationBackBtn = Utils.castView(localView, R.id.location_back_btn, "field 'locationBackBtn'", ScaleButton.class);
        locationBackBtnView = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickLocationBack();
            }
        });

        localView = Utils.findRequiredView(source, R.id.location_sure_btn, "field 'locationSureBtn' and method 'clickLocationSure'");
        target.locationSureBtn = Utils.castView(localView, R.id.location_sure_btn, "field 'locationSureBtn'", ScaleButton.class);
        locationSureBtnView = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.clickLocationSure();
            }
        });

        // These three views have no click bindings, so a typed lookup is all they need.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EmoticonsEditText.class);
        target.rvLocationList = Utils.findRequiredViewAsType(source, R.id.rv_location_list, "field 'rvLocationList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocationDialog localTarget = this.target;
        // A second unbind throws, because target was nulled the first time.
        if (localTarget == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        localTarget.locationRL = null;
        localTarget.locationBackBtn = null;
        localTarget.locationSureBtn = null;
        localTarget.tvLocation = null;
        localTarget.etLocation = null;
        localTarget.rvLocationList = null;

        // Removing the listeners drops the references the views hold back to the dialog.
        this.locationRLView.setOnClickListener(null);
        this.locationRLView = null;

        this.locationBackBtnView.setOnClickListener(null);
        this.locationBackBtnView = null;

        this.locationSureBtnView.setOnClickListener(null);
        this.locationSureBtnView = null;
    }
}
