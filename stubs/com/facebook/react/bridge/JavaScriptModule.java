// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; a JavaScript module callable from Java.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
