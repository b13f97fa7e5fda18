// Stand-in for the OPPO (ColorOS) push SDK, which is not here (no push service reaches this host): lets the app's code run; a pushed message.
package com.coloros.mcssdk.mode;

public class SptDataMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
