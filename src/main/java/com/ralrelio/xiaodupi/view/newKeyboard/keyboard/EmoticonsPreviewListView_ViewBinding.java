/*
 * Binds the recycler and the width-limited container of the preview list view by id and sets both
 * to null on unbind, throwing if unbind is called twice.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.MaxWidthLayout;

import unnamed.R;

public class EmoticonsPreviewListView_ViewBinding implements Unbinder {
  private EmoticonsPreviewListView target;

  /**
   * Each lookup throws an exception naming the field when the layout lacks the id or the view
   * found has another type.
   */
  public EmoticonsPreviewListView_ViewBinding(EmoticonsPreviewListView target, View source) {
    this.target = target;

    target.rvEmoticonsPreview = Utils.findRequiredViewAsType(source, R.id.rv_emoticons_preview, "field 'rvEmoticonsPreview'", RecyclerView.class);
    target.maxWidthLayout = Utils.findRequiredViewAsType(source, R.id.max_width_layout, "field 'maxWidthLayout'", MaxWidthLayout.class);
  }

  @Override
  public void unbind() {
    EmoticonsPreviewListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEmoticonsPreview = null;
    target.maxWidthLayout = null;
  }
}
