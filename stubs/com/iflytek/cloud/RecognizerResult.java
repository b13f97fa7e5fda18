// Stand-in for the iFlytek speech SDK, whose recogniser is a native library and a cloud service that are not here: lets the app's code run; a recognised text.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
