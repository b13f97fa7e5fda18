// Stand-in for the Tinker hot-patch SDK, which is not here: the outcome of one patch attempt.
package com.tencent.tinker.lib.service;

import java.io.Serializable;

public class PatchResult implements Serializable {
    public boolean isSuccess;
    public String patchPath;

    @Override
    public String toString() {
        return "PatchResult{isSuccess=" + isSuccess + ", patchPath=" + patchPath + "}";
    }
}
