/*
 * ButterKnife-style binding that connects a city row's views to a
 * CitySearchActivity.SearchCityAdapter.CityViewHolder. The constructor finds the city name text
 * view and the split line in the inflated row and assigns them to the holder's fields. It also
 * routes clicks on the city name to clickCity(). unbind() reverses this once, and a second call
 * throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.weather;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class CitySearchActivity$SearchCityAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private CitySearchActivity.SearchCityAdapter.CityViewHolder target;
  private View cityNameView;

  /**
   * Fails fast through Utils.findRequiredView if either id is missing from source, so the row
   * layout must contain both city_name and split_line.
   */
  public CitySearchActivity$SearchCityAdapter$CityViewHolder_ViewBinding(final CitySearchActivity.SearchCityAdapter.CityViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.city_name, "field 'cityName' and method 'clickCity'");
    target.cityName = Utils.castView(view, R.id.city_name, "field 'cityName'", XDPTextView.class);
    // Kept so unbind() can detach the click listener after the holder's field has been nulled.
    cityNameView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCity();
      }
    });
    target.splitLine = Utils.findRequiredView(source, R.id.split_line, "field 'splitLine'");
  }

  @Override
  public void unbind() {
    CitySearchActivity.SearchCityAdapter.CityViewHolder target = this.target;
    // A null target means unbind() already ran, so a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
    target.splitLine = null;

    cityNameView.setOnClickListener(null);
    cityNameView = null;
  }
}
