// Stand-in for the iFlytek speech SDK, whose recogniser is a native library and a cloud service that are not here: lets the app's code run; a recogniser with no engine: each recognition ends with an error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** The SDK's code for a missing engine. */
    public static final int ERROR_ENGINE_NOT_SUPPORTED = 21001;
    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean listening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    // This is always the error code here; the SDK reports 0 once its engine is
                    // ready.
                    listener.onInit(ERROR_ENGINE_NOT_SUPPORTED);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        listening = true;
        // Nothing is recorded: the listener gets only this error, later on the main thread, unless
        // cancel() runs first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listening) {
                    listening = false;
                    listener.onError(new SpeechError(ERROR_ENGINE_NOT_SUPPORTED, "speech recognition is not available"));
                }
            }
        });
        return 0;
    }

    public void cancel() {
        listening = false;
    }
}
