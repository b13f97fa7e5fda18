// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; the application context given to native modules.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    private Activity currentActivity;

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    /**
     * Gives only the Activity passed to the constructor, or null, unlike React Native, which
     * tracks the resumed activity.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
