// Stand-in for the Tencent X5 WebView SDK, whose browser core is native code that is not here: runs on the system WebView; the loader of the X5 core, which never loads here. (The app reaches these SDK internals under these names; the SDK's own are not public.)
package com.tencent.smtt.sdk;

public class TbsCoreManager {
    private static final TbsCoreManager INSTANCE = new TbsCoreManager();
    private final WebCoreProxy webCoreProxy = new WebCoreProxy();

    public static TbsCoreManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return false;
    }

    public WebCoreProxy getWebCoreProxy() {
        return webCoreProxy;
    }

    public static class WebCoreProxy {
        public final MethodInvoker invoker = new MethodInvoker();
    }
}
