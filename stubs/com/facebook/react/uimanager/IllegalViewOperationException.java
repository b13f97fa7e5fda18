// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; an error of a view operation.
package com.facebook.react.uimanager;

public class IllegalViewOperationException extends RuntimeException {
    public IllegalViewOperationException(String msg) {
        super(msg);
    }
}
