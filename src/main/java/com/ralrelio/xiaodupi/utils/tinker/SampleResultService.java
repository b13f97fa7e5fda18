/*
 * Receives the outcome of a Tinker patch install. On success it records the new version through
 * SampleApplicationLike.updataVersion, deletes the downloaded raw patch file and calls
 * checkIfNeedKill. On failure it calls TinkerInstaller.cleanPatch. A null result is only logged.
 */
package com.ralrelio.xiaodupi.utils.tinker;

import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;


/**
 * 继承自DefaultTinkerResultService的示例服务
 */
public class SampleResultService extends DefaultTinkerResultService {
    // callback with the patch result; on success the stored version is updated
    @Override
    public final void onPatchResult(final PatchResult result) {
        // Nothing else runs for a null result, so neither the version update nor the patch cleanup
        // happens.
        if (result == null) {
            TinkerLog.e(TAG, "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());
        if (result.isSuccess) {
            SampleApplicationLike.updataVersion(getApplicationContext());
        } else {
            TinkerInstaller.cleanPatch(getApplicationContext());
        }
        if (result.isSuccess) {
            deleteRawPatchFile(new File(result.patchPath));
            // A false return from checkIfNeedKill only produces a log line; no other branch
            // follows it.
            if (!checkIfNeedKill(result)) {
                TinkerLog.i(TAG, "I have already install the newly patch version!");
            }
        }

    }

    private static final String TAG = "Tinker.SampleResultService";
}
