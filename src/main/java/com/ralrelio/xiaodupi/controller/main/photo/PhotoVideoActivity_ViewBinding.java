/*
 * Binds PhotoVideoActivity's error view and list for ButterKnife and routes clicks on right_btn to
 * clickShare. unbind clears both fields and the click listener, and throws if it is called a
 * second time.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.NetworkErrorView;

public class PhotoVideoActivity_ViewBinding implements Unbinder {
  private PhotoVideoActivity target;

  private View shareButton;

  public PhotoVideoActivity_ViewBinding(final PhotoVideoActivity target, View source) {
    this.target = target;

    target.networkErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_view, "field 'networkErrorView'", NetworkErrorView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    shareButton = Utils.findRequiredView(source, R.id.right_btn, "method 'clickShare'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls clickShare only once.
    shareButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickShare();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkErrorView = null;
    target.recyclerView = null;

    // The listener is removed because it holds a reference to the target activity.
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
