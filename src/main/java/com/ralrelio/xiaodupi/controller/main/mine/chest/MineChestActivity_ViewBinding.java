/*
 * Connects MineChestActivity's view fields to the views in a layout and sends taps on three
 * buttons to its methods, and unbind undoes all of it. The constructor looks up each required view
 * by id under source and casts it to the field's type. Debouncing listeners forward taps to
 * saveCloth, clickLeftBtn and clickGoMallBtn. The three tapped views are kept in fields so that
 * unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.chest.view.SuitListSpinner;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;

import unnamed.R;

public class MineChestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MineChestActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewSaveBtn;

  /**
   * left_btn has no matching activity field, so this reference is the only one the binding holds.
   */
  private View viewLeftBtn;

  private View viewGoMallBtn;

  public MineChestActivity_ViewBinding(final MineChestActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.clothTypePicker = Utils.findRequiredViewAsType(source, R.id.cloth_type_picker, "field 'clothTypePicker'", RecyclerView.class);
    target.girlView = Utils.findRequiredViewAsType(source, R.id.mine_body, "field 'girlView'", GirlView.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
    target.llClothesCount = Utils.findRequiredViewAsType(source, R.id.ll_total_count, "field 'llClothesCount'", LinearLayout.class);
    target.tvClothesCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvClothesCount'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.loading_image_view, "field 'ivLoading'", ImageView.class);
    // save_btn is looked up once and serves both as the saveBtn field and as the view that
    // triggers saveCloth.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'saveCloth'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", ScaleButton.class);
    viewSaveBtn = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls saveCloth
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveCloth();
      }
    });
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.suitListSpinner = Utils.findRequiredViewAsType(source, R.id.suit_list_spinner, "field 'suitListSpinner'", SuitListSpinner.class);
    target.flEditorShade = Utils.findRequiredViewAsType(source, R.id.fl_editor_shade, "field 'flEditorShade'", FrameLayout.class);
    // Only the click is bound for this view; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.left_btn, "method 'clickLeftBtn'");
    viewLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLeftBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_mall_btn, "method 'clickGoMallBtn'");
    viewGoMallBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGoMallBtn();
      }
    });
  }

  @Override
  public void unbind() {
    MineChestActivity target = this.target;
    // A second call fails here, before any field of an already cleared activity is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clothTypePicker = null;
    target.girlView = null;
    target.titleImg = null;
    target.llClothesCount = null;
    target.tvClothesCount = null;
    target.ivLoading = null;
    target.saveBtn = null;
    target.ivLight = null;
    target.suitListSpinner = null;
    target.flEditorShade = null;

    // Listeners are removed so the detached views can no longer call into the activity.
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewGoMallBtn.setOnClickListener(null);
    viewGoMallBtn = null;
  }
}
