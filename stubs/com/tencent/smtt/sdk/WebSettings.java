// Stand-in for the Tencent X5 WebView SDK, whose browser core is native code that is not here: runs on the system WebView; a WebView's settings, those of the system WebView here.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.IX5WebSettings;

/** The app reads these fields directly under the names below; the SDK's own names are not public. */
public class WebSettings {
    public boolean useX5;
    public IX5WebSettings x5Settings;
    public android.webkit.WebSettings systemSettings;

    WebSettings(android.webkit.WebSettings systemSettings) {
        this.systemSettings = systemSettings;
    }

    public void setSupportZoom(boolean support) {
        systemSettings.setSupportZoom(support);
    }
}
