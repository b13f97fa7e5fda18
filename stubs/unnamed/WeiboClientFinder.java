// Stand-in for the Weibo SDK sign-in classes (the SDK and the Weibo app are not here), under the names the app code uses: finds the Weibo app on the phone.
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class WeiboClientFinder {
    public static ClientInfo find(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            ClientInfo clientInfo = new ClientInfo();
            clientInfo.packageName = info.packageName;
            clientInfo.supportApi = info.versionCode;
            return clientInfo;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static final class ClientInfo {
        public String packageName;
        public int supportApi;

        public boolean isLegal() {
            return packageName != null && supportApi > 0;
        }
    }
}
