package com.ralrelio.xiaodupi.utils.tinker;

import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;

import java.io.File;

import unnamed.PatchResult;
import unnamed.TinkerCleaner;
import unnamed.TinkerLog;

/**
 * 继承自DefaultTinkerResultService的示例服务
 */
public class SampleResultService extends DefaultTinkerResultService {
    // callback with the patch result; on success the stored version is updated
    @Override
    public final void a(final PatchResult result) {
        if (result == null) {
            TinkerLog.e(TAG, "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());
        if (result.isSuccess) {
            SampleApplicationLike.updataVersion(getApplicationContext());
        }
        TinkerCleaner.cleanPatch(getApplicationContext());
        if (result.isSuccess) {
            a(new File(result.patchPath));
            if (!b(result)) {
                TinkerLog.i(TAG, "I have already install the newly patch version!");
            }
        }

    }

    private static final String TAG = "Tinker.SampleResultService";
}
