/*
 * Connects ProfessionFinishView's fields to the views with matching ids in a source view. It
 * routes the button's click to serveProfession and clears those references again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ProfessionFinishView_ViewBinding implements Unbinder {
  private ProfessionFinishView target;

  private View professionBtnView;

  public ProfessionFinishView_ViewBinding(ProfessionFinishView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.contentViewImg = Utils.findRequiredViewAsType(source, R.id.content_view_img, "field 'contentViewImg'", ImageView.class);
    target.professionCondition = Utils.findRequiredViewAsType(source, R.id.profession_condition, "field 'professionCondition'", XDPTextView.class);
    View view;
    // The button is kept in professionBtnView so that unbind can detach the click listener set
    // here.
    view = Utils.findRequiredView(source, R.id.profession_btn, "field 'professionBtn' and method 'serveProfession'");
    target.professionBtn = Utils.castView(view, R.id.profession_btn, "field 'professionBtn'", Button.class);
    professionBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call serveProfession twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.serveProfession();
      }
    });
    target.professionLockLayout = Utils.findRequiredViewAsType(source, R.id.profession_lock_layout, "field 'professionLockLayout'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfessionFinishView target = this.target;
    // A second unbind call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentViewImg = null;
    target.professionCondition = null;
    target.professionBtn = null;
    target.professionLockLayout = null;

    professionBtnView.setOnClickListener(null);
    professionBtnView = null;
  }
}
