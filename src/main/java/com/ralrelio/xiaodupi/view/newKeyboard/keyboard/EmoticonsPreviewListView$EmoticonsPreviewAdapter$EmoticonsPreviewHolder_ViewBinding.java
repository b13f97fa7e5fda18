/*
 * Wires the views of one preview list item into its holder's fields and clears them again on
 * unbind.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import unnamed.R;

public class EmoticonsPreviewListView$EmoticonsPreviewAdapter$EmoticonsPreviewHolder_ViewBinding implements Unbinder {
  private EmoticonsPreviewListView.EmoticonsPreviewAdapter.EmoticonsPreviewHolder target;

  /**
   * Looks up both views in the item layout by id; a missing or wrongly typed view makes the lookup
   * throw, with the field named in the message.
   */
  public EmoticonsPreviewListView$EmoticonsPreviewAdapter$EmoticonsPreviewHolder_ViewBinding(EmoticonsPreviewListView.EmoticonsPreviewAdapter.EmoticonsPreviewHolder target,
      View source) {
    this.target = target;

    target.gifPreview = Utils.findRequiredViewAsType(source, R.id.gif_preview, "field 'gifPreview'", XdpRoundImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmoticonsPreviewListView.EmoticonsPreviewAdapter.EmoticonsPreviewHolder target = this.target;
    // Unbinding is allowed once; a second call throws because the target reference has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifPreview = null;
    target.ivVoice = null;
  }
}
