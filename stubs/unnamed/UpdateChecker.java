package unnamed;

import android.content.Context;

/**
 * Stand-in for the market (Baidu/91) auto-update SDK, which no registry serves and whose server is not rebuilt:
 * hands the answer of a check (from the server or the local cache) to its listener.
 */
public class UpdateChecker {
    public UpdateListener listener;

    /** error is null when the check got an answer. */
    public void handleResult(Context context, Object error, String result) {
        if (error == null && listener != null) {
            listener.onUpdateResult(result);
        }
    }
}
