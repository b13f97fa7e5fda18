// Stand-in for the Weibo SDK, which is not here (nor the Weibo app): lets the app's code run; its helpers.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
