// Stand-in for the Weibo SDK sign-in classes (the SDK and the Weibo app are not here), under the names the app code uses: its log.
package unnamed;

import android.util.Log;

public final class SdkLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
