// Stand-in for the iFlytek speech SDK, whose recogniser is a native library and a cloud service that are not here: lets the app's code run; the SDK's set-up.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    /**
     * params are ignored, and nothing is set up here.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
