// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; makes the maps handed to JavaScript.
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }
}
