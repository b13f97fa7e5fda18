/*
 * Binds the search EditText and the hint text view of a SearchBoxView by id and nulls both on
 * unbind; a second unbind throws IllegalStateException because target was cleared the first time.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class SearchBoxView_ViewBinding implements Unbinder {
  private SearchBoxView target;

  public SearchBoxView_ViewBinding(SearchBoxView target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Fails if tv_hint is missing or is not an XDPTextView.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    SearchBoxView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvHint = null;
  }
}
