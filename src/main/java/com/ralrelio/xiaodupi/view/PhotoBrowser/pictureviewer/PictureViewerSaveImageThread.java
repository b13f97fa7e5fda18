/*
 * Runs a photo save off the main thread. The thread reads the activity's current file and builds a
 * name of the form "xiaodupi" + millisecond time + ".jpg". It creates the screenshot directory and
 * an empty target file, copies the photo, and notifies the media scanner. Only after all of this
 * succeeds does it post the toast and popup dismissal to the main thread.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import android.os.Looper;

import java.io.File;
import java.io.IOException;

import unnamed.BitmapUtils;
import unnamed.FileUtil;
import unnamed.MainThreadHandler;
import unnamed.R;
import unnamed.ToastUtils;

/**
 * Copies the current photo into the screenshot directory on a worker thread, then dismisses the
 * settings popup on the main thread.
 */
final class PictureViewerSaveImageThread extends Thread {

  PictureViewerSaveImageThread(PictureViewerActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    // The returned looper is ignored. Calling prepare on a thread that already has a looper would
    // throw, and a fresh Thread has none.
    Looper.myLooper();
    // A looper is prepared for this worker thread; the toast itself is shown on the main thread
    Looper.prepare();
    // Read on this worker thread, so it is whatever file the activity reports at the moment the
    // thread runs, not when the save was requested.
    File sourceFile = activity.getCurrentFile();
    StringBuilder nameBuilder = new StringBuilder();
    nameBuilder.append("xiaodupi");
    // A millisecond timestamp in the name keeps successive saves from overwriting each other.
    nameBuilder.append(System.currentTimeMillis());
    nameBuilder.append(".jpg");
    String fileName = nameBuilder.toString();
    // With no current file, nothing is saved and no toast is shown, but the looper still starts.
    if (sourceFile != null) {
      try {
        StringBuilder pathBuilder = new StringBuilder();
        // The directory string is joined to the name with no separator added, so
        // BitmapUtils.SCREENSHOT_DIR must already end in one.
        pathBuilder.append(BitmapUtils.SCREENSHOT_DIR);
        pathBuilder.append(fileName);
        String targetPath = pathBuilder.toString();
        File targetDir = new File(BitmapUtils.SCREENSHOT_DIR);
        if (!targetDir.exists()) {
          // mkdirs creates any missing parent folders as well; its result is not checked, so a
          // failure shows up later as an IOException.
          targetDir.mkdirs();
        }
        File targetFile = new File(targetPath);
        if (!targetFile.exists()) {
          // The empty file is created first, then filled by copyFile.
          targetFile.createNewFile();
        }
        FileUtil.copyFile(sourceFile, targetFile);
        // The media scanner is notified so the copied image shows up in the gallery.
        BitmapUtils.notifyMediaScanner(targetPath, activity);
        // The popup is a view, so it must be dismissed on the main thread rather than on this
        // worker.
        MainThreadHandler.get().post(new Runnable() {

          @Override
          public final void run() {
            ToastUtils.INSTANCE.showToast(activity.getString(R.string.save_image_toast));
            if (activity.settingsPopup != null) {
              activity.settingsPopup.dismiss();
            }
          }
        });
      } catch (IOException e) {
        // On any IOException the stack trace is printed and nothing is posted, so no toast appears
        // and the popup stays open.
        e.printStackTrace();
      }
    }
  }

  final PictureViewerActivity activity;
}
