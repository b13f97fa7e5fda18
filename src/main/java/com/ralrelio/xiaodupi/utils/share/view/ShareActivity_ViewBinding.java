/*
 * Connects the fields of ShareActivity marked @BindView to the views with the matching ids under a
 * root view. unbind sets those fields back to null.
 */
package com.ralrelio.xiaodupi.utils.share.view;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Each lookup fails at once if the id is missing from source or the view has a different type.
   * The string names the field in that error.
   */
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.pictureView = Utils.findRequiredViewAsType(source, R.id.picture_view, "field 'pictureView'", PercentRelativeLayout.class);
    target.imgCamera = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    target.imgCamera2 = Utils.findRequiredViewAsType(source, R.id.img_camera2, "field 'imgCamera2'", ImageView.class);
    target.imgShadow = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'imgShadow'", ImageView.class);
    target.pictureBaseView = Utils.findRequiredViewAsType(source, R.id.picture_base_view, "field 'pictureBaseView'", PercentRelativeLayout.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", ShareView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", PercentRelativeLayout.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. ShareActivity's static bitmap and listener are left for
    // its onDestroy to handle.
    target.pictureView = null;
    target.imgCamera = null;
    target.imgCamera2 = null;
    target.imgShadow = null;
    target.pictureBaseView = null;
    target.shareView = null;
    target.cameraView = null;
    target.ivContent = null;
  }
}
