/*
 * Connects ShareActivity's view fields to the views of its inflated layout and clears them again.
 * ButterKnife.bind(this) in ShareActivity.onCreate creates it, with the activity's content view as
 * the source.
 */
package com.ralrelio.share.shareKit.view;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Each view is looked up by resource id and cast to its field's type.
   * Utils.findRequiredViewAsType throws if a view is absent or of another type, so the layout must
   * contain all eight ids.
   */
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.pictureView = Utils.findRequiredViewAsType(source, R.id.picture_view, "field 'pictureView'", PercentRelativeLayout.class);
    target.imgCamera = Utils.findRequiredViewAsType(source, R.id.img_camera1, "field 'imgCamera'", ImageView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
