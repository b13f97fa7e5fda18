/*
 * Checks whether DuPiKill can start at once, and starts it. isReady stops at the first unmet
 * condition, and launch assumes that check passed. Both find the game folder through gameDir, so
 * they always agree on where it is.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralrelio.xiaodupi.controller.cocos2dxgame.DuPiKillActivity;

import java.io.File;

import org.cocos2dx.lib.utils.SoFileUtils;

/**
 * Opens DuPiKill straight away when nothing has to be prepared first: the Cocos engine library is
 * there and current, the game is downloaded (where DuPiKillLoadingActivity unpacks it) with no
 * version or patch update pending, and the device is online, which the game needs. Otherwise
 * the callers open DuPiKillLoadingActivity, which prepares these.
 */
public final class DuPiKillManager {
    private static final DuPiKillManager INSTANCE = new DuPiKillManager();

    private DuPiKillManager() {
    }

    public static DuPiKillManager getInstance() {
        return INSTANCE;
    }

    private static File gameDir(Context context) {
        return new File(AppStorage.getStorageDir(context), "duPiKill");
    }

    public boolean isReady(Context context) {
        // Each update flag defaults to false, so a flag that was never set never blocks the
        // launch.
        return SoFileUtils.hasSoFile(context, "libcocos2djs")
                && !PreferenceUtils.get(context, "needUpdateCocosSo", false)
                && !PreferenceUtils.get(context, "DuPiKillGameVersionUpdate", false)
                && !PreferenceUtils.get(context, "DuPiKillGameMendUpdate", false)
                && gameDir(context).exists()
                && NetworkState.isNetworkConnected(context);
    }

    /** As DuPiKillLoadingActivity starts the game once it is ready. */
    public void launch(Context context) {
        // Sets the share platform to none before the game starts.
        ShareManager.getInstance().setPlatform((LoginPlatform) null);
        File dir = gameDir(context);
        // Stamps the folder with the launch time.
        dir.setLastModified(System.currentTimeMillis());
        Intent intent = new Intent(context, DuPiKillActivity.class);
        // A trailing slash is added, e.g. ".../duPiKill/".
        intent.putExtra("DuPiKillGameFilePath", dir.toString() + "/");
        // A context that is not an Activity, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
