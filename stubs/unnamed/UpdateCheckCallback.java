package unnamed;

import android.content.Context;

/**
 * Stand-in for the market (Baidu/91) auto-update SDK, which no registry serves and whose server is not rebuilt:
 * passes the server's answer of a check on to the checker.
 */
public class UpdateCheckCallback {
    private final UpdateChecker checker;
    private final Context context;

    public UpdateCheckCallback(UpdateChecker checker, Context context, int ignoredVersionCode) {
        this.checker = checker;
        this.context = context;
    }

    public void onResponse(String result) {
        checker.handleResult(context, null, result);
    }
}
