// Stand-in for the Tencent X5 WebView SDK, whose browser core is native code that is not here: runs on the system WebView; calls a static method of the X5 core by name. (The app reaches this SDK internal under this name.)
package com.tencent.smtt.sdk;

import java.lang.reflect.InvocationTargetException;

public class MethodInvoker {
    /** Null when the class or method is not there. */
    public Object invoke(String className, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            return Class.forName(className).getMethod(methodName, parameterTypes).invoke(null, args);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }
}
