/*
 * Assigns and later clears the two ButterKnife-bound view fields of a BaseRoundProgressMaskView.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class BaseRoundProgressMaskView_ViewBinding
  implements Unbinder
{
  private BaseRoundProgressMaskView target;
  
  public BaseRoundProgressMaskView_ViewBinding(BaseRoundProgressMaskView paramBaseRoundProgressMaskView, View paramView)
  {
    this.target = paramBaseRoundProgressMaskView;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name appears in the error.
    paramBaseRoundProgressMaskView.progressImg = Utils.findRequiredViewAsType(paramView, R.id.progress_img, "field 'progressImg'", ImageView.class);
    paramBaseRoundProgressMaskView.particleParentView = Utils.findRequiredViewAsType(paramView, R.id.particle_parent, "field 'particleParentView'", RelativeLayout.class);
  }
  
  @Override
  public void unbind()
  {
    BaseRoundProgressMaskView localBaseRoundProgressMaskView = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (localBaseRoundProgressMaskView == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is released before the fields, so the binding keeps no reference once unbinding
    // is done.
    this.target = null;
    localBaseRoundProgressMaskView.progressImg = null;
    localBaseRoundProgressMaskView.particleParentView = null;
  }
}
