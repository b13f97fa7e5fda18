// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; a Java module callable from JavaScript.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
