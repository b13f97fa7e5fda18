// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; a map handed over to JavaScript.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);
}
