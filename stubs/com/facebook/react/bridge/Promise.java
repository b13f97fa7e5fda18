// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; the answer to a JavaScript call.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String message);
}
