// Stand-in for the Weibo SDK sign-in classes (the SDK and the Weibo app are not here), under the names the app code uses: the token a sign-in hands back (uid, access_token, expires_in in seconds).
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public class AccessToken {
    public String uid = "";
    public String token = "";
    public long expiresTime;

    public static AccessToken fromBundle(Bundle values) {
        AccessToken accessToken = new AccessToken();
        if (values != null) {
            accessToken.uid = values.getString("uid", "");
            accessToken.token = values.getString("access_token", "");
            String expiresIn = values.getString("expires_in");
            if (!TextUtils.isEmpty(expiresIn)) {
                accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
            }
        }
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    @Override
    public String toString() {
        return "uid: " + uid + ", expires: " + expiresTime;
    }
}
