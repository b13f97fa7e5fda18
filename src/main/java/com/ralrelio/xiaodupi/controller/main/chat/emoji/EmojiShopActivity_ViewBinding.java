/*
 * Connects the shop activity's search field, clear button and no-data view, wires the clear and
 * mine buttons to clickClear and clickMine, and releases all of them in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class EmojiShopActivity_ViewBinding implements Unbinder {
  private EmojiShopActivity target;

  private View clearEditView;

  private View mineView;

  /**
   * Each required view is looked up in source; the clear button is both a field and a click
   * target, while the mine button is only a click target.
   */
  public EmojiShopActivity_ViewBinding(final EmojiShopActivity target, View source) {
    this.target = target;

    View view;
    target.searchET = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'searchET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_edit_btn, "field 'clearEditBtn' and method 'clickClear'");
    target.clearEditBtn = Utils.castView(view, R.id.clear_edit_btn, "field 'clearEditBtn'", ScaleButton.class);
    clearEditView = view;
    // A debouncing listener ignores repeated taps that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_btn, "method 'clickMine'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMine();
      }
    });
  }

  @Override
  public void unbind() {
    EmojiShopActivity target = this.target;
    // Unbinding a second time throws; the first call nulls the fields, which the activity's null
    // checks on noDataView depend on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchET = null;
    target.clearEditBtn = null;
    target.noDataView = null;

    // Listeners are detached before the view references are dropped, so the views no longer point
    // back to the activity.
    clearEditView.setOnClickListener(null);
    clearEditView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
