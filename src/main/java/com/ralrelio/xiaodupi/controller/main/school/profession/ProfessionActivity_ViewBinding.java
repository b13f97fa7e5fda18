/*
 * Connects a ProfessionActivity to its layout. The constructor looks up the title image, content
 * frame and title text by id and stores them in the activity's fields. It wires the right button
 * so a click calls myProfession through a listener that ignores rapid repeat clicks. unbind
 * reverses this by nulling the fields and detaching the listener, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.R;

public class ProfessionActivity_ViewBinding implements Unbinder {
  private ProfessionActivity activity;

  /**
   * Kept so unbind can detach the click listener set in the constructor.
   */
  private View rightButton;

  public ProfessionActivity_ViewBinding(final ProfessionActivity activity, View source) {
    this.activity = activity;

    activity.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
    activity.professionContent = Utils.findRequiredViewAsType(source, R.id.profession_content, "field 'professionContent'", FrameLayout.class);
    activity.professionTitle = Utils.findRequiredViewAsType(source, R.id.profession_title, "field 'professionTitle'", MagicTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'myProfession'");
    rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        activity.myProfession();
      }
    });
  }

  @Override
  public void unbind() {
    ProfessionActivity activity = this.activity;
    // Clearing the target first makes a repeated unbind fail here instead of touching fields
    // twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titleImg = null;
    activity.professionContent = null;
    activity.professionTitle = null;

    rightButton.setOnClickListener(null);
    rightButton = null;
  }
}
