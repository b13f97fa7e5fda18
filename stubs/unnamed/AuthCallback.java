// Stand-in for the Weibo SDK sign-in classes (the SDK and the Weibo app are not here), under the names the app code uses: the answer of a Weibo sign-in.
package unnamed;

import android.os.Bundle;

public interface AuthCallback {
    void onComplete(Bundle values);

    void onCancel();

    void onError(WeiboSdkError error);
}
