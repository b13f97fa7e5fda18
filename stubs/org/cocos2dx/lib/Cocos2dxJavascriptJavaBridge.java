// Stand-in for the Cocos2d-x engine, which is not here (its native core and scripts are not built): lets the app's code run; calls into the game's scripts, which do not run here.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /** No script engine runs here: the call is logged and reports failure (1). */
    public static int evalString(String value) {
        Log.w("Cocos2dxJavascriptJavaBridge", "no script engine, not run: " + value);
        return 1;
    }
}
