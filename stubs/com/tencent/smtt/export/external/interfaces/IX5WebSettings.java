// Stand-in for the Tencent X5 WebView SDK, whose browser core is native code that is not here: runs on the system WebView; the X5 core's settings, never present here.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebSettings {
    String getUserAgentString();
}
