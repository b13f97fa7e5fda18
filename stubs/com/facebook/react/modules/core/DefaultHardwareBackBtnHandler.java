// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; what Back does when the JavaScript app does not take it.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
