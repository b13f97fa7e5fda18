/*
 * Acts on the option picked in a share menu for the activity's screenShot. For SAVE it writes the
 * image to a file. For PHOTO it writes the file and opens PhotoPublishActivity with it. After
 * either completes, onShareEnd posts a share report to the server.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.content.Intent;
import android.net.Uri;

import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.BitmapUtils;
import unnamed.R;
import unnamed.ShareListener;
import unnamed.ShareType;

final class ShareActionListener implements ShareListener {
    final FriendSocialShareScreenshotRunnable runnable;

    ShareActionListener(FriendSocialShareScreenshotRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onShareTypeClicked(ShareType shareType) {
        // Both branches name the file "screenShot" plus the current milliseconds plus ".jpg", so
        // 12345 gives "screenShot12345.jpg". Any other share type skips both checks and does
        // nothing.
        String str2 = "screenShot";
        String str3 = ".jpg";
        if (shareType == ShareType.SAVE) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(str2);
            stringBuilder2.append(System.currentTimeMillis());
            stringBuilder2.append(str3);
            // Unlike PHOTO, this passes a toast string and SCREENSHOT_DIR. onShareEnd then runs
            // without checking the returned path.
            BitmapUtils.saveBitmap(this.runnable.activity.screenShot, this.runnable.activity, stringBuilder2.toString(), this.runnable.activity.getString(R.string.save_image_toast), BitmapUtils.SCREENSHOT_DIR, false);
            onShareEnd(ShareType.SAVE);
        } else if (shareType == ShareType.PHOTO) {
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(str2);
            stringBuilder3.append(System.currentTimeMillis());
            String str4 = stringBuilder3.toString();
            StringBuilder stringBuilder4 = new StringBuilder();
            stringBuilder4.append(str4);
            stringBuilder4.append(str3);
            String saveBitmap = BitmapUtils.saveBitmap(this.runnable.activity.screenShot, this.runnable.activity, stringBuilder4.toString(), null, null, false);
            // A null path skips both the publish screen and the share report.
            if (saveBitmap != null) {
                Uri fromFile = Uri.fromFile(new File(saveBitmap));
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(fromFile.toString());
                Intent intent = new Intent(this.runnable.activity, PhotoPublishActivity.class);
                intent.putStringArrayListExtra("PHOTO_PATH_LIST", arrayList);
                this.runnable.activity.startActivity(intent);
                onShareEnd(ShareType.PHOTO);
            }
        }
    }

    @Override
    public final void onShareEnd(ShareType shareType) {
        // shareType is ignored, so every call posts the same request with null arguments.
        new ApiClient().post("xdpAchievement/achievementDailyShareUpdate", null, null);
    }
}
