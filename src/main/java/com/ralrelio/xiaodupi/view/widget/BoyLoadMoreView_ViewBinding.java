/*
 * Assigns and clears the progressBar field of a BoyLoadMoreView for ButterKnife.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class BoyLoadMoreView_ViewBinding
  implements Unbinder
{
  private BoyLoadMoreView target;
  
  public BoyLoadMoreView_ViewBinding(BoyLoadMoreView paramBoyLoadMoreView, View paramView)
  {
    this.target = paramBoyLoadMoreView;
    // Fails if progress_bar is missing from the view or is not a ProgressBar.
    paramBoyLoadMoreView.progressBar = Utils.findRequiredViewAsType(paramView, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }
  
  @Override
  public void unbind()
  {
    BoyLoadMoreView localBoyLoadMoreView = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (localBoyLoadMoreView == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localBoyLoadMoreView.progressBar = null;
  }
}
