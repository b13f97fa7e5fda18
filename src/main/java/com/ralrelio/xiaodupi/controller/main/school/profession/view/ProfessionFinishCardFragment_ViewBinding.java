/*
 * Binds every view field of a ProfessionFinishCardFragment from its inflated layout and sends taps
 * on the profession button to takeProfession. The button view is also kept here so unbind can
 * remove its listener after the fields are nulled. unbind succeeds only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ProfessionFinishCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ProfessionFinishCardFragment target;

  private View professionBtnView;

  public ProfessionFinishCardFragment_ViewBinding(final ProfessionFinishCardFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or names another view type, so
    // binding fails at once rather than later on a null field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.indicatorText = Utils.findRequiredViewAsType(source, R.id.indicator_text, "field 'indicatorText'", XDPTextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    target.imgBgCording = Utils.findRequiredViewAsType(source, R.id.img_bg_cording, "field 'imgBgCording'", ImageView.class);
    target.professionFinishSign = Utils.findRequiredViewAsType(source, R.id.profession_finish_sign, "field 'professionFinishSign'", ImageView.class);
    target.professionName = Utils.findRequiredViewAsType(source, R.id.profession_name, "field 'professionName'", XDPTextView.class);
    target.professionContentImg = Utils.findRequiredViewAsType(source, R.id.profession_content_img, "field 'professionContentImg'", ImageView.class);
    target.profession_tumb = Utils.findRequiredViewAsType(source, R.id.profession_tumb, "field 'profession_tumb'", ImageView.class);
    target.professionAward = Utils.findRequiredViewAsType(source, R.id.profession_award, "field 'professionAward'", XDPTextView.class);
    target.professionTimeConsuming = Utils.findRequiredViewAsType(source, R.id.profession_time_consuming, "field 'professionTimeConsuming'", XDPTextView.class);
    // Fetched untyped first so the same view can be cast into professionBtn and also get the click
    // listener.
    view = Utils.findRequiredView(source, R.id.profession_btn, "field 'professionBtn' and method 'takeProfession'");
    target.professionBtn = Utils.castView(view, R.id.profession_btn, "field 'professionBtn'", Button.class);
    professionBtnView = view;
    // Debouncing ignores taps that arrive before the main thread has finished the previous one, so
    // a double tap does not reach the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeProfession();
      }
    });
  }

  @Override
  public void unbind() {
    ProfessionFinishCardFragment target = this.target;
    // Throws on a repeat call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.indicatorText = null;
    target.imgHeader = null;
    target.imgBgCording = null;
    target.professionFinishSign = null;
    target.professionName = null;
    target.professionContentImg = null;
    target.profession_tumb = null;
    target.professionAward = null;
    target.professionTimeConsuming = null;
    target.professionBtn = null;

    // Detaching the listener releases the anonymous class's reference to target.
    professionBtnView.setOnClickListener(null);
    professionBtnView = null;
  }
}
