/*
 * Permission callback whose onPermissionDenied opens PhotoPickerActivity for multiple selection
 * under request code 100, so the result comes back to the activity's onActivityResult under that
 * code. count is subtracted from the activity's maximum to size the pick.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.content.Intent;

import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;

import java.util.List;

import unnamed.PermissionCallback;

/**
 * Runs the photo picker once the storage permissions are granted (PermissionRequest calls the
 * grant callback through onPermissionDenied too).
 */
final class PhotoHandlePickPhotosPermissionCallback implements PermissionCallback {
    final int count;
    final PhotoHandleActivity activity;

    PhotoHandlePickPhotosPermissionCallback(PhotoHandleActivity photoHandleActivity, int n) {
        this.activity = photoHandleActivity;
        this.count = n;
    }

    @Override
    public final void onPermissionDenied(List<String> list) {
        // The picker may only add what is left, for example a maximum of 9 with 3 already present
        // allows 6 more.
        int maxPhotoCount = this.activity.maxPhotoCount - this.count;
        Intent intent = new Intent(this.activity, PhotoPickerActivity.class);
        // The action and extra keys are plain strings, so they must match exactly what
        // PhotoPickerActivity reads.
        intent.setAction("ACTION_MULTIPLE_PICK");
        intent.putExtra("MAX_NUM", maxPhotoCount);
        // Custom emotions are offered only when no photos are present yet.
        intent.putExtra("CustomEmotionEnable", this.count <= 0);
        intent.putExtra("EXTRA_SUPPORT_JOINT_MODE", true);
        intent.putExtra("isFromPhotoHandle", true);
        intent.putExtra("SupportEmotion", true);
        this.activity.startActivityForResult(intent, 100);
    }
}
