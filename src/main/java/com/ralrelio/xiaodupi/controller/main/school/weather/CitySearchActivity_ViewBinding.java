/*
 * ButterKnife-style binding for CitySearchActivity. It looks up the search field, result list,
 * title image and clear icon by id and assigns them to the activity's fields. It wires clicks on
 * the clear icon to cancleSearch(). unbind() nulls those fields and removes the listener, and it
 * may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.weather;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class CitySearchActivity_ViewBinding implements Unbinder {
  private CitySearchActivity target;
  private View cancleSearchView;

  /**
   * Each lookup goes through findRequiredView, so the activity's layout must contain all four ids
   * or binding fails immediately.
   */
  public CitySearchActivity_ViewBinding(final CitySearchActivity target, View source) {
    this.target = target;

    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'editTextSearch'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancle_search, "field 'cancleSearch' and method 'cancleSearch'");
    target.cancleSearch = Utils.castView(view, R.id.cancle_search, "field 'cancleSearch'", ImageView.class);
    // Held so unbind() can remove the click listener from the view itself after the activity's
    // field is cleared.
    cancleSearchView = view;
    // Debounced, so a quick double tap on the clear icon calls cancleSearch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancleSearch();
      }
    });
  }

  @Override
  public void unbind() {
    CitySearchActivity target = this.target;
    // Guards against double unbinding: after the first call the target is null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextSearch = null;
    target.listView = null;
    target.titleImg = null;
    target.cancleSearch = null;

    cancleSearchView.setOnClickListener(null);
    cancleSearchView = null;
  }
}
