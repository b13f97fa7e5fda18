/*
 * Pairs a share target with the requesting Activity. The Activity is held weakly, so the request
 * alone does not keep it alive.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ShareRequest {
  public SharePlatform platform;
  public WeakReference<Activity> activityRef;

  public ShareRequest(Activity activity) {
    // Targets QQ until a caller sets the public field.
    this.platform = SharePlatform.QQ;
    this.activityRef = new WeakReference<>(activity);
  }

  /**
   * Outcome callback; onError receives a message string.
   */
  public interface Callback {
    void onSuccess();

    void onError(String s);
  }
}
