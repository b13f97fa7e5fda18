// Stand-in for the iFlytek speech SDK, whose recogniser is a native library and a cloud service that are not here: lets the app's code run; told when the recogniser is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
