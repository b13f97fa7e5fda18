/*
 * Connects PhotoVideoView's annotated fields and click methods to views found under source, and
 * undoes that in unbind. The constructor looks up each id as required, so a layout missing any of
 * them fails at binding time rather than later. The card area and the more button are kept in
 * fields so that unbind can detach their listeners. Once unbind runs the binding is spent, and a
 * second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class PhotoVideoView_ViewBinding implements Unbinder {
  private PhotoVideoView target;

  /**
   * Kept only so unbind can remove the listeners it set on these views.
   */
  private View viewContent;
  private View viewMore;

  public PhotoVideoView_ViewBinding(final PhotoVideoView target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the id is absent or has another type.
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", ImageView.class);
    target.rvBilling = Utils.findRequiredViewAsType(source, R.id.rv_billing, "field 'rvBilling'", RecyclerView.class);
    target.ivBilling = Utils.findRequiredViewAsType(source, R.id.iv_billing, "field 'ivBilling'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'skipUrl'");
    viewContent = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not route the url
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.skipUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'skipMore'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.skipMore();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoVideoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later unbind call hits the check above.
    this.target = null;

    // After this the view's fields are null, and its own methods that use them would throw.
    target.contentTitle = null;
    target.contentImg = null;
    target.rvBilling = null;
    target.ivBilling = null;
    target.ivBg = null;

    // Removing the listeners frees the anonymous classes, each of which holds the view.
    viewContent.setOnClickListener(null);
    viewContent = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
