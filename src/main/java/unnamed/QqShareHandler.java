/*
 * Share handler for LoginPlatform.QQ. isInstalled checks the device for the platform app's
 * package, while share and onShareParamsReady never send anything and always report the platform
 * as unavailable. share also calls notifyDismiss. onShareParamsReady lets the base class take the
 * parameters first, then marks the share finished with false, but only for ShareType.QQ or
 * QQ_ZONE.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

/**
 * QQ and QZone login and sharing. They run through the QQ connect SDK, which is not part of this
 * build: the handler finds QQ by its package, and when asked to log in or share it reports QQ as
 * unavailable and the share as not done.
 */
public final class QqShareHandler extends ShareHandler {

    public QqShareHandler(Context context) {
        super(context);
    }

    @Override
    public boolean isInstalled() {
        // A null from contextRef means no context is left to ask, and that is reported as not
        // installed.
        Context context = contextRef.get();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void share() {
        onShareUnavailable(LoginPlatform.QQ);
        notifyDismiss();
    }

    @Override
    public void onShareStart() {
    }

    @Override
    public void onShareParamsReady(String title, String content, String description, int iconId, String url, ShareType type, Bitmap bitmap) {
        super.onShareParamsReady(title, content, description, iconId, url, type, bitmap);
        if (type == ShareType.QQ || type == ShareType.QQ_ZONE) {
            onShareUnavailable(LoginPlatform.QQ);
            onShareFinished(false);
        }
    }

    @Override
    public void onActivityDestroy() {
    }
}
