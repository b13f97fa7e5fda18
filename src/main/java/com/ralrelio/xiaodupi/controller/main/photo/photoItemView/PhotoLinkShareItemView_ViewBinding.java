/*
 * Extends the text item's binding. The parent constructor binds the inherited views first, then
 * this one binds share_view. unbind clears shareView before delegating, and it throws if called
 * twice.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoLinkShareView;

public class PhotoLinkShareItemView_ViewBinding extends PhotoTextItemView_ViewBinding {
  private PhotoLinkShareItemView target;

  public PhotoLinkShareItemView_ViewBinding(PhotoLinkShareItemView target, View source) {
    super(target, source);

    this.target = target;

    // A layout without a share_view view makes this required lookup fail while the binding is
    // being built.
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", PhotoLinkShareView.class);
  }

  @Override
  public void unbind() {
    PhotoLinkShareItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareView = null;

    super.unbind();
  }
}
