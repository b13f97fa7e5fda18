// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; a native view type.
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();
}
