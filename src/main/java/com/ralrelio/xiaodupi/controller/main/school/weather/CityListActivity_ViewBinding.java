/*
 * Looks up the activity's current-city text, hot-city grid and title image, and wires the search
 * view to searchCity through a debouncing click listener. Each lookup fails if its view is missing
 * or of the wrong type. The search view is kept so unbind can detach its listener.
 */
package com.ralrelio.xiaodupi.controller.main.school.weather;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.CustomGridView;

import unnamed.R;

public class CityListActivity_ViewBinding implements Unbinder {
    private CityListActivity target;

    private View searchView;

    public CityListActivity_ViewBinding(final CityListActivity target, View source) {
        this.target = target;
        target.currentCityText = Utils.findRequiredViewAsType(source, R.id.current_city_text, "field 'currentCityText'", XDPTextView.class);
        target.hotCityView = Utils.findRequiredViewAsType(source, R.id.hot_city_view, "field 'hotCityView'", CustomGridView.class);
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
        View tv_search;
        // The search view has no field of its own; it is looked up only to attach the click
        // handler.
        tv_search = Utils.findRequiredView(source, R.id.tv_search, "method 'searchCity'");
        searchView = tv_search;
        tv_search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.searchCity();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because target is already null. Otherwise the fields are cleared
        // and the search listener is removed, so no later tap reaches the unbound activity.
        CityListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.currentCityText = null;
        target.hotCityView = null;
        target.titleImg = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
