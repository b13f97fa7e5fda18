/*
 * Gives screens one entry point for sharing and third-party login, with each public instance
 * method forwarding to a share service found through ARouter at "/moduleShare/ShareService",
 * directly or through another overload. The service is looked up on first use and kept in a static
 * field. The many share, showShare and showShareDialog overloads funnel into a few service
 * methods, chosen by argument list. Platform state lives in the service, not here: setPlatform
 * writes it and getPlatform reads it back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.share.api.shareKit.shareService.IModuleShareShareService;

import java.util.List;

public final class ShareManager {
  /**
   * Guards only the first lookup of shareService.
   */
  private static final Object LOCK = new Object();
  /**
   * Stays null until getShareService first runs. If navigation returns null, the next call looks
   * it up again.
   */
  private static IModuleShareShareService shareService = null;

  // Lazily resolves the share service through ARouter (double-checked locking).
  public static IModuleShareShareService getShareService() {
    if (shareService == null) {
      synchronized (LOCK) {
        // Re-checked inside the lock so two threads that both passed the first check do not both
        // navigate.
        if (shareService == null) {
          // The cast throws ClassCastException if the route yields an object of another type.
          shareService = (IModuleShareShareService) ARouter.getInstance().build("/moduleShare/ShareService").navigation();
        }
      }
    }
    return shareService;
  }

  /**
   * Built eagerly; the class has no instance fields, so every caller shares the same forwarder.
   */
  private static final ShareManager INSTANCE = new ShareManager();

  /** The screens' entry to sharing and third-party login; each call goes to the share service. */
  public static ShareManager getInstance() {
    return INSTANCE;
  }

  /**
   * Passes the context straight to initShareContext; nothing is kept here.
   */
  public void init(Context context) {
    getShareService().initShareContext(context);
  }

  /**
   * setListener, addListener and setJsBridge all route here, so each makes the same single
   * setShareMode call with the given listener.
   */
  public void setShareListener(ShareListener listener) {
    getShareService().setShareMode(listener);
  }

  public void setListener(ShareListener listener) {
    setShareListener(listener);
  }

  public void addListener(ShareListener listener) {
    setShareListener(listener);
  }

  public void setJsBridge(ShareListener listener) {
    setShareListener(listener);
  }

  /**
   * Counterpart of setPlatform; it reads the service's getShareInfo, while setPlatform writes
   * through setShareInfo.
   */
  public LoginPlatform getPlatform() {
    return getShareService().getShareInfo();
  }

  /** The platform whose handler gets the next activity or "ShareResult" result. */
  public void setPlatform(LoginPlatform platform) {
    getShareService().setShareInfo(platform);
  }

  /**
   * Alias of setPlatform.
   */
  public void initPlatform(LoginPlatform platform) {
    setPlatform(platform);
  }

  /**
   * Asks the service's createDispatcher for the platform's handler; getShareHandler is an alias.
   */
  public ShareHandler getHandler(LoginPlatform platform) {
    return getShareService().createDispatcher(platform);
  }

  public ShareHandler getShareHandler(LoginPlatform platform) {
    return getHandler(platform);
  }

  /** Drops what the platform keeps from the last login (the Weibo token). */
  public void logout(LoginPlatform platform) {
    getShareService().saveShareInfo(platform);
  }

  /**
   * Passes the three result values unchanged to the service's handleActivityResult.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    getShareService().handleActivityResult(requestCode, resultCode, data);
  }

  /** Third-party login; false when the platform's app is missing. */
  public boolean share(Activity activity, LoginPlatform platform, ShareHandler.ShareEventListener listener) {
    return getShareService().tryShareWithCallback(activity, platform, listener);
  }

  /**
   * Link share through shareLink, with no target list, listener or model.
   */
  public void share(Activity activity, String title, String content, String description, int iconId, String url) {
    getShareService().shareLink(activity, title, content, description, iconId, url);
  }

  /**
   * The same content limited to the given targets, through shareToTargets.
   */
  public void share(Activity activity, String title, String content, String description, int iconId, String url, List<ShareType> types) {
    getShareService().shareToTargets(activity, title, content, description, iconId, url, types);
  }

  /**
   * This overload takes no description; it passes the listener and a single target to
   * shareWithMode.
   */
  public void share(Activity activity, String title, String content, int iconId, String url, ShareListener listener, ShareType type) {
    getShareService().shareWithMode(activity, title, content, iconId, url, listener, type);
  }

  /**
   * Model-and-bitmap forms: these 11 arguments go to shareWithModel, adding music and style
   * selects shareWithModelAndFlag, and adding copyText as well selects shareWithModelAndTag.
   */
  public void share(Activity activity, String title, String content, String description, int iconId, String url, IModel model, Bitmap bitmap, List<ShareType> types, boolean flag, String source) {
    getShareService().shareWithModel(activity, title, content, description, iconId, url, model, bitmap, types, flag, source);
  }

  public void share(Activity activity, String title, String content, String description, int iconId, String url, IModel model, Bitmap bitmap, List<ShareType> types, boolean flag, String source, boolean music, int style) {
    getShareService().shareWithModelAndFlag(activity, title, content, description, iconId, url, model, bitmap, types, flag, source, music, style);
  }

  /**
   * copyText comes between music and style in the argument order.
   */
  public void share(Activity activity, String title, String content, String description, int iconId, String url, IModel model, Bitmap bitmap, List<ShareType> types, boolean flag, String source, boolean music, String copyText, int style) {
    getShareService().shareWithModelAndTag(activity, title, content, description, iconId, url, model, bitmap, types, flag, source, music, copyText, style);
  }

  /**
   * Single-target share with source and copyText, through shareToTarget; the overloads above
   * without a type take a list of targets instead.
   */
  public void share(Activity activity, String title, String content, String description, int iconId, String url, ShareType type, String source, String copyText) {
    getShareService().shareToTarget(activity, title, content, description, iconId, url, type, source, copyText);
  }

  /**
   * showShare, showImageShare, shareWithOptions and the content-carrying showShareDialog overloads
   * only choose one of the share overloads above by argument list.
   */
  public void showShare(Activity activity, String title, String content, String description, int iconId, String url, IModel model, Bitmap bitmap, List<ShareType> types, boolean flag, String source) {
    share(activity, title, content, description, iconId, url, model, bitmap, types, flag, source);
  }

  public void showShare(Activity activity, String title, String content, String description, int iconId, String url, IModel model, Bitmap bitmap, List<ShareType> types, boolean flag, String source, boolean music, int style) {
    share(activity, title, content, description, iconId, url, model, bitmap, types, flag, source, music, style);
  }

  public void showImageShare(Activity activity, String title, String content, String description, int iconId, String url, IModel model, Bitmap bitmap, List<ShareType> types, boolean flag, String source, boolean music, int style) {
    share(activity, title, content, description, iconId, url, model, bitmap, types, flag, source, music, style);
  }

  public void showShareDialog(Activity activity, String title, String content, String description, int iconId, String url, List<ShareType> types) {
    share(activity, title, content, description, iconId, url, types);
  }

  /**
   * The one showShareDialog that calls the service directly: it passes only the targets and a
   * ShareActionListener, with no content.
   */
  public void showShareDialog(FragmentActivity activity, List<ShareType> types, ShareActionListener listener) {
    getShareService().shareWithListener(activity, types, listener);
  }

  public void showShareDialog(Activity activity, String title, String content, String description, int iconId, String url, IModel model, Bitmap bitmap, List<ShareType> types, boolean flag, String source, boolean music, int style) {
    share(activity, title, content, description, iconId, url, model, bitmap, types, flag, source, music, style);
  }

  public void showShareDialog(Activity activity, String title, String content, String description, int iconId, String url, IModel model, Bitmap bitmap, List<ShareType> types, boolean flag, String source, boolean music, String copyText, int style) {
    share(activity, title, content, description, iconId, url, model, bitmap, types, flag, source, music, copyText, style);
  }

  public void shareWithOptions(Activity activity, String title, String content, String description, int iconId, String url, IModel model, Bitmap bitmap, List<ShareType> types, boolean flag, String source, boolean music, String copyText, int style) {
    share(activity, title, content, description, iconId, url, model, bitmap, types, flag, source, music, copyText, style);
  }

  public void shareToPlatform(Activity activity, String title, String content, String description, int iconId, String url, ShareType type, String source, String copyText) {
    share(activity, title, content, description, iconId, url, type, source, copyText);
  }

  /**
   * Ends in the same shareToTarget call as shareToPlatform.
   */
  public void shareTo(Activity activity, String title, String content, String description, int iconId, String url, IModel model, Bitmap bitmap, ShareType type, String source, String copyText) {
    share(activity, title, content, description, iconId, url, type, source, copyText);
  }
}
