/*
 * Connects a CommonTwoBtnDialog to the views under a given source view, and later undoes that
 * connection. The constructor looks up five required views by id and stores them in the dialog's
 * fields. It then gives the root_view element a debouncing click listener that calls the dialog's
 * clickBack. unbind clears the five fields and the listener, and it can succeed only once for each
 * binding instance.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class CommonTwoBtnDialog_ViewBinding implements Unbinder {
  private CommonTwoBtnDialog target;

  private View rootView;

  public CommonTwoBtnDialog_ViewBinding(CommonTwoBtnDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ScaleButton.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ScaleButton.class);
    target.tipsContentTV = Utils.findRequiredViewAsType(source, R.id.tips_content_tv, "field 'tipsContentTV'", XDPTextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root_view, "method 'clickBack'");
    // The root view is kept here so that unbind can detach the listener from the same view
    // instance.
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @SuppressWarnings("unchecked")
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CommonTwoBtnDialog target = this.target;
    // target is set to null on the first unbind, so any second call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.tipsContentTV = null;
    target.mainLayout = null;
    target.imageIV = null;

    // Removing the listener drops the anonymous listener's hold on the dialog.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
