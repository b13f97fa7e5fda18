/*
 * Drag-end listener of the photo pager that shows the "no more pictures" toast.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import com.ralrelio.xiaodupi.view.PhotoBrowser.MyViewPager;

import unnamed.ToastUtils;

/**
 * Shows a toast when the user drags past the last photo and no more pages remain to load.
 */
final class PictureViewerNoMorePhotosDragListener implements MyViewPager.OnDragFinishListener {

  PictureViewerNoMorePhotosDragListener(PictureViewerActivity activity) {

    this.activity = activity;
  }

  /**
   * All three conditions must hold: offset above 0 means the finger moved left, the current page
   * is the last one, and the activity's isFinish flag is set; a leftward drag on any earlier page
   * shows nothing.
   */
  @Override
  public final void onDragFinish(int position, int offset) {
    // Swiping further from the last photo
    if (offset > 0 && (position == PictureViewerActivity.pageCount(activity) - 1) && activity.isFinish) {
      ToastUtils.INSTANCE.showToast("没有更多图片啦");
    }
  }

  final PictureViewerActivity activity;
}
