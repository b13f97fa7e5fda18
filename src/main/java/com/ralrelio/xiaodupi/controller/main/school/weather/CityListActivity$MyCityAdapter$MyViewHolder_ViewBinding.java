/*
 * Binds a city row's logo and check-mark image views into its holder. A tap on the logo calls
 * clickCity through a debouncing listener that drops a rapid repeat click. The logo view is kept
 * so unbind can detach that listener; unbind clears the fields and fails on a second call.
 */
package com.ralrelio.xiaodupi.controller.main.school.weather;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class CityListActivity$MyCityAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CityListActivity.MyCityAdapter.MyViewHolder target;

    private View cityLogoView;

    public CityListActivity$MyCityAdapter$MyViewHolder_ViewBinding(final CityListActivity.MyCityAdapter.MyViewHolder target, View source) {
        this.target = target;
        View view;
        // One lookup serves both the field and the click method, so a missing view reports both
        // uses in its error.
        view = Utils.findRequiredView(source, R.id.city_logo, "field 'cityLogo' and method 'clickCity'");
        target.cityLogo = Utils.castView(view, R.id.city_logo, "field 'cityLogo'", ImageView.class);
        cityLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.clickCity();
            }
        });
        target.cityChecked = Utils.findRequiredViewAsType(source, R.id.city_checked, "field 'cityChecked'", ImageView.class);
    }

    @Override
    public void unbind() {
        CityListActivity.MyCityAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.cityLogo = null;
        target.cityChecked = null;

        // Detaching the listener stops later taps from reaching a holder whose fields are now
        // null.
        cityLogoView.setOnClickListener(null);
        cityLogoView = null;
    }
}
