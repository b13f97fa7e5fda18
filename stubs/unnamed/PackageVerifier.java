// Stand-in for the Weibo SDK sign-in classes (the SDK and the Weibo app are not here), under the names the app code uses: checks that an answer comes from the real Weibo app; without Weibo's signing key here, none does.
package unnamed;

import android.content.Context;

public final class PackageVerifier {
    public static boolean isValidPackage(Context context, String packageName) {
        return false;
    }
}
