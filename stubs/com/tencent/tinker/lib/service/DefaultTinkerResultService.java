// Stand-in for the Tinker hot-patch SDK, which is not here: the service told the result of a patch attempt.
package com.tencent.tinker.lib.service;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;

public class DefaultTinkerResultService extends IntentService {
    public static final String RESULT_EXTRA = "result_extra";

    public DefaultTinkerResultService() {
        super("DefaultTinkerResultService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onPatchResult((PatchResult) intent.getSerializableExtra(RESULT_EXTRA));
        }
    }

    /**
     * Empty here; on success the SDK's default deletes the raw patch file and may restart the
     * process.
     */
    public void onPatchResult(PatchResult result) {
    }

    public void deleteRawPatchFile(File rawFile) {
        if (rawFile != null && rawFile.exists()) {
            rawFile.delete();
        }
    }

    /** Whether the process must restart to load the patch: never, as no patch is loaded here. */
    public boolean checkIfNeedKill(PatchResult result) {
        return false;
    }
}
