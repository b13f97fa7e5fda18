/*
 * Binds four views of the today-cosplay fragment on top of whatever the parent binding wires, and
 * clears them again on unbind. The constructor lets the parent bind first, then looks up each
 * field by id in the source view; ButterKnife's required lookups throw if an id is absent or has
 * the wrong type. Unbind clears this class's fields before handing off to the parent, and may run
 * only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class TodayCosplayFragment_ViewBinding extends BaseCosplayFragment_ViewBinding {
  private com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.TodayCosplayFragment target;

  public TodayCosplayFragment_ViewBinding(
      com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.TodayCosplayFragment target,
      View source) {
    // The parent must bind its own fields before this subclass adds the fragment-specific ones.
    super(target, source);

    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_fragment_layout, "field 'headerLayout'", RelativeLayout.class);
    target.backCosplayBtn = Utils.findRequiredViewAsType(source, R.id.back_cosplay_fragment_btn, "field 'backCosplayBtn'", ScaleButton.class);
    target.todayCosplayBtn = Utils.findRequiredViewAsType(source, R.id.all_cosplay_fragment_btn, "field 'todayCosplayBtn'", ScaleButton.class);
    target.friendCosplayBtn = Utils.findRequiredViewAsType(source, R.id.friend_cosplay_fragment_btn, "field 'friendCosplayBtn'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.TodayCosplayFragment target =
          this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored target first means a second unbind hits the exception above instead of
    // running the cleanup again.
    this.target = null;

    target.headerLayout = null;
    target.backCosplayBtn = null;
    target.todayCosplayBtn = null;
    target.friendCosplayBtn = null;

    // The parent clears its bindings last, after this subclass's fields are released.
    super.unbind();
  }
}
