// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; a map to hand over to JavaScript.
package com.facebook.react.bridge;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {
    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }
}
