// Stand-in for the Tencent X5 WebView SDK, whose browser core is native code that is not here: runs on the system WebView; cookies of the WebView, kept by the system CookieManager.
package com.tencent.smtt.sdk;

import java.util.HashMap;
import java.util.Map;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();
    /** Cookies set before the browser core was ready (the app clears it under this name). */
    public Map<String, String> cookieMap = new HashMap<>();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public String getCookie(String url) {
        // Always reads the system CookieManager; the SDK reads the X5 core's cookies once that
        // core is loaded.
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }

    public static void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
