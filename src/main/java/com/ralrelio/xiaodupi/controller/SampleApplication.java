/*
 * Holds no logic, only the constructor arguments for its superclass.
 */
package com.ralrelio.xiaodupi.controller;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * The application named in the manifest: the patch loader's application wrapper, which in the
 * original build its annotation tool generated. It creates SampleApplicationLike, which holds the
 * app's start code, and hands it the application's calls. 7 = dex, library and resource patches
 * all enabled.
 */
public class SampleApplication extends TinkerApplication {
    public SampleApplication() {
        // The class is named here by string, so renaming or moving SampleApplicationLike means
        // changing this text too.
        super(7, "com.ralrelio.xiaodupi.controller.SampleApplicationLike");
    }
}
