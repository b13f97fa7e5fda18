// Stand-in for the Weibo SDK sign-in classes (the SDK and the Weibo app are not here), under the names the app code uses: the app key, redirect page and scope of a sign-in.
package unnamed;

import android.content.Context;

public class AuthConfig {
    public final Context context;
    public final String appKey;
    public final String redirectUrl;
    public final String scope;

    public AuthConfig(Context context, String appKey, String redirectUrl, String scope) {
        this.context = context;
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
