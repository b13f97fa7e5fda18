// Stand-in for the Weibo SDK sign-in classes (the SDK and the Weibo app are not here), under the names the app code uses: fetches the app's id from the Weibo server, which is not reachable here, so it fetches nothing.
package unnamed;

import android.content.Context;

public final class AppIdTask {
    private AppIdTask() {
    }

    public static AppIdTask getInstance(Context context, String appKey) {
        return new AppIdTask();
    }

    public void start() {
    }
}
