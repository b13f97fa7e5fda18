// Stand-in for the iFlytek speech SDK, whose recogniser is a native library and a cloud service that are not here: lets the app's code run; an error of the recogniser.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
