/*
 * Wires the views of a ProfessionDoingCardFragment's layout into its fields and sends taps on the
 * profession button to startProfession. The constructor looks up each required id in the source
 * view and casts it to the field's type. It also keeps the clickable view separately so unbind can
 * detach its listener. unbind may run only once: after it, every bound field is null, and a second
 * call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ProfessionDoingCardFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private ProfessionDoingCardFragment target;

  /**
   * Kept so unbind can remove the click listener even after target.chooseBtn has been nulled.
   */
  private View chooseBtnView;

  public ProfessionDoingCardFragment_ViewBinding(final ProfessionDoingCardFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // type, so the layout must contain every id used here.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.imgBgCording = Utils.findRequiredViewAsType(source, R.id.img_bg_cording, "field 'imgBgCording'", ImageView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    target.indicatorText = Utils.findRequiredViewAsType(source, R.id.indicator_text, "field 'indicatorText'", XDPTextView.class);
    target.professionName = Utils.findRequiredViewAsType(source, R.id.profession_name, "field 'professionName'", XDPTextView.class);
    target.professionIntro = Utils.findRequiredViewAsType(source, R.id.profession_intro, "field 'professionIntro'", XDPTextView.class);
    // The button is fetched untyped first so the same view can both be cast into the field and
    // receive the click listener; the description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.profession_btn, "field 'chooseBtn' and method 'startProfession'");
    target.chooseBtn = Utils.castView(view, R.id.profession_btn, "field 'chooseBtn'", ScaleButton.class);
    chooseBtnView = view;
    // The debouncing listener ignores taps that land before the main thread has finished with the
    // previous one, so a quick double tap calls startProfession once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startProfession();
      }
    });
    target.professionLockLayout = Utils.findRequiredViewAsType(source, R.id.profession_lock_layout, "field 'professionLockLayout'", ImageView.class);
    target.professionContentImg = Utils.findRequiredViewAsType(source, R.id.profession_content_img, "field 'professionContentImg'", ImageView.class);
    target.llrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llrice'", LinearLayout.class);
    target.tvProfessionPrice = Utils.findRequiredViewAsType(source, R.id.tv_profession_price, "field 'tvProfessionPrice'", XDPTextView.class);
    target.doingProgressLayout = Utils.findRequiredViewAsType(source, R.id.doing_progress_layout, "field 'doingProgressLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", XDPTextView.class);
    target.firstProgress = Utils.findRequiredViewAsType(source, R.id.first_progress, "field 'firstProgress'", ProfessionProgressView.class);
  }

  @Override
  public void unbind() {
    ProfessionDoingCardFragment target = this.target;
    // Guards against a second unbind: target is cleared before the fields are nulled, so a repeat
    // call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.imgBgCording = null;
    target.imgHeader = null;
    target.indicatorText = null;
    target.professionName = null;
    target.professionIntro = null;
    target.chooseBtn = null;
    target.professionLockLayout = null;
    target.professionContentImg = null;
    target.llrice = null;
    target.tvProfessionPrice = null;
    target.doingProgressLayout = null;
    target.progressLayout = null;
    target.progressText = null;
    target.firstProgress = null;

    // Detaching the listener drops the anonymous class's reference to target, so the fragment is
    // no longer held by its button.
    chooseBtnView.setOnClickListener(null);
    chooseBtnView = null;
  }
}
