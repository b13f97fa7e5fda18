// Stand-in for the Weibo SDK sign-in classes (the SDK and the Weibo app are not here), under the names the app code uses: a sign-in through the Weibo app (single sign-on) or Weibo's web page. The Weibo app answers nothing
// here and the web page cannot be reached, so a sign-in ends as cancelled.
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class SsoLoginHandler {
    public enum AuthMode {
        ALL, SsoOnly, WebOnly
    }

    public final Activity activity;
    public final AuthConfig authConfig;
    public final WeiboClientFinder.ClientInfo clientInfo;
    public final WebAuthHandler webAuthHandler = new WebAuthHandler();
    public int requestCode;
    public AuthCallback authListener;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            activity.getApplicationContext().unbindService(this);
            webAuthHandler.authorize(authListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public SsoLoginHandler(Activity activity, AuthConfig authConfig) {
        this.activity = activity;
        this.authConfig = authConfig;
        this.clientInfo = WeiboClientFinder.find(activity);
    }

    public final class WebAuthHandler {
        public void authorize(AuthCallback listener) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
}
