/*
 * Opens a share sheet for the activity's screenshot through ShareManager's single instance. It
 * lists the share targets, registers a ShareActionListener that holds this runnable, and then
 * shows the dialog in the image style. Because it is a Runnable, it can be posted to run once the
 * screenshot exists.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.ShareManager;
import unnamed.ShareStyle;
import unnamed.ShareType;

/**
 * Opens the share dialog for the current screenshot, offering QQ, QQ zone, WeChat, WeChat group,
 * Weibo, in-app photo posting and saving.
 */
final class FriendSocialShareScreenshotRunnable implements Runnable {
    /**
     * The activity whose screenShot is shared and over which the dialog opens.
     */
    final FriendSocialActivity activity;

    FriendSocialShareScreenshotRunnable(FriendSocialActivity friendSocialActivity) {
        this.activity = friendSocialActivity;
    }

    @Override
    public final void run() {
        // The targets are passed to showShareDialog in this order.
        List<ShareType> arrayList = new ArrayList<>();
        arrayList.add(ShareType.QQ);
        arrayList.add(ShareType.QQ_ZONE);
        arrayList.add(ShareType.WECHAT);
        arrayList.add(ShareType.WECHAT_GROUP);
        arrayList.add(ShareType.WEIBO);
        arrayList.add(ShareType.PHOTO);
        arrayList.add(ShareType.SAVE);
        // The listener is set on the shared ShareManager before the dialog is shown, so clicks
        // from this dialog reach this screen's handler.
        ShareManager.getInstance().setShareListener(new ShareActionListener(this));
        // The shared payload is this.activity.screenShot with the image share style, so the
        // screenshot must be captured before this runnable runs.
        ShareManager.getInstance().showShareDialog(this.activity, "", "", "", R.drawable.icon_rect, "", null, this.activity.screenShot, arrayList, true, "share_type_friend_social", true, ShareStyle.IMAGE);
    }
}
