package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.share.api.shareKit.shareService.IModuleShareShareService;

public final class ShareManager {
  private static final Object LOCK = new Object();
  private static IModuleShareShareService shareService = null;

  // Lazily resolves the share service through ARouter (double-checked locking).
  public static IModuleShareShareService getShareService() {
    if (shareService == null) {
      synchronized (LOCK) {
        if (shareService == null) {
          // Written inside the lock, so concurrent first callers resolve the route only once.
          shareService = (IModuleShareShareService) ARouter.getInstance().build("/moduleShare/ShareService").navigation();
        }
      }
    }
    return shareService;
  }
}
