// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; a map handed over from JavaScript.
package com.facebook.react.bridge;

public interface ReadableMap {
    boolean hasKey(String name);

    String getString(String name);
}
