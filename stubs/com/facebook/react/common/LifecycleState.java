// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; where the host activity is in its life.
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE, BEFORE_RESUME, RESUMED
}
